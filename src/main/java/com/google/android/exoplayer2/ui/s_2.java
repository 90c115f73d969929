package com.google.android.exoplayer2.ui;

import android.view.View;
import android.widget.ListView;

/**
 * R8-merged click lambdas (the app's own code, placed here by R8); kind selects the action, target
 * is its input. Kind 0: the drawer's logo taps the menu's first entry.
 */
public final class s_2 implements View.OnClickListener {
    public final int kind;
    public final Object target;

    private s_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public s_2(ListView menuList) {
        this(0, menuList);
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
            default:
                ListView menuList = (ListView) target;
                menuList.performItemClick(menuList.getAdapter().getView(0, null, null), 0,
                        menuList.getAdapter().getItemId(0));
        }
    }
}
