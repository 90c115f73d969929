package androidx.appcompat.widget;

import com.belrito.theme8.activity.Theme8MainActivity;

import adapter.MenuAdapter;

/**
 * R8-merged lambdas (the app's own code, placed here by R8); kind selects the action, target is
 * its input. Kind 0: the drawer home's menu is loaded, so the drawer list gets its adapter.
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

    @Override
    public void run() {
        switch (kind) {
            case 0:
            default:
                Theme8MainActivity activity = (Theme8MainActivity) target;
                activity.menuAdapter = new MenuAdapter(activity.getActivityContext(), activity.menuItems);
                activity.menuList.setAdapter(activity.menuAdapter);
        }
    }
}
