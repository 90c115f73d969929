package com.google.android.exoplayer2.ui;

import android.view.View;
import android.widget.ListView;

import com.belrito.base.activity.CommonChooseAdressActivity;

import app.callbacks.AddressNavigationTask;

/**
 * R8-merged click lambdas (the app's own code, placed here by R8); kind selects the action, target
 * is its input. Kind 0: the drawer's logo taps the menu's first entry. Kind 1: the address screen's
 * next button goes on to the next checkout screen.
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

    public s_2(CommonChooseAdressActivity activity) {
        this(1, activity);
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 1:
                new AddressNavigationTask((CommonChooseAdressActivity) target, 1).run();
                break;
            case 0:
            default:
                ListView menuList = (ListView) target;
                menuList.performItemClick(menuList.getAdapter().getView(0, null, null), 0,
                        menuList.getAdapter().getItemId(0));
        }
    }
}
