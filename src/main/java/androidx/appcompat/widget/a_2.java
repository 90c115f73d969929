package androidx.appcompat.widget;

import com.belrito.base.activity.CommonBasketActivity;
import com.belrito.theme8.activity.Theme8MainActivity;

import adapter.MenuAdapter;

/**
 * R8-merged lambdas (the app's own code, placed here by R8); kind selects the action, target is
 * its input. Kind 0: the drawer home's menu is loaded, so the drawer list gets its adapter. Kind 1:
 * the basket's checkout is ready and has no gift cards to add, so checkout goes on.
 */
public final class a_2 implements Runnable {
    public final int kind;
    public final Object target;

    private a_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public a_2(Theme8MainActivity activity) {
        this(0, activity);
    }

    public a_2(CommonBasketActivity activity) {
        this(1, activity);
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                ((CommonBasketActivity) target).proceedToCheckout();
                break;
            case 0:
            default:
                Theme8MainActivity activity = (Theme8MainActivity) target;
                activity.menuAdapter = new MenuAdapter(activity.getActivityContext(), activity.menuItems);
                activity.menuList.setAdapter(activity.menuAdapter);
        }
    }
}
