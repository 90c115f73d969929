package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.belrito.base.activity.CommonChooseAdressActivity;
import com.belrito.base.adapter.CommonBasketAdapter2;
import com.belrito.base.util.AppUtils;

/**
 * R8 lambda (the app's own code, placed here by R8): click listeners; kind selects the action, target is its
 * input. Kind 0: the address screen's add row opens the address form empty (from the account, marked so).
 * Kind 1: the empty basket's "go shopping" button closes the basket.
 */
public final class e_2 implements View.OnClickListener {
    public final int kind;
    public final Object target;

    private e_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public e_2(CommonChooseAdressActivity activity) {
        this(0, activity);
    }

    public e_2(CommonBasketAdapter2 adapter) {
        this(1, adapter);
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                CommonChooseAdressActivity activity = (CommonChooseAdressActivity) target;
                Intent intent = new Intent(activity, AppUtils.getActivityClass("checkout", false));
                if ("MY_ACCOUNT".equals(activity.from)) {
                    intent.putExtra("fromAccount", true);
                }
                activity.startActivity(intent);
                return;
            }
            default:
                ((Activity) ((CommonBasketAdapter2) target).context).finish();
        }
    }
}
