package androidx.appcompat.widget;

import android.view.View;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonBasketActivity;
import com.belrito.base.activity.CommonReviewListActivity;
import com.belrito.theme8.activity.Theme8MainActivity;

import adapter.MenuAdapter;
import app.callbacks2.FooterWebViewClient;
import app.checkout.AlertDialogBuilder;
import app.checkout.CheckoutWebViewClient;
import app.checkout.ResultListener;
import app.checkout.WebViewTask;
import app.links.UrlOpenAction;

/**
 * R8-merged lambdas (the app's own code, placed here by R8); kind selects the action, target is
 * its input. Kind 0: the drawer home's menu is loaded, so the drawer list gets its adapter. Kind 1:
 * the basket's checkout is ready and has no gift cards to add, so checkout goes on. Kind 2: a review
 * page answered, so the review list's progress goes. Kind 3: the web checkout is done, so the basket
 * and its checkout are forgotten and the thank-you dialog shows, whose OK leaves checkout. Kind 4: the
 * update dialog's button opens the store page. Kind 5: the search failed, so the list hears an empty
 * answer. Kind 6: a footer page starts loading, so its progress shows.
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

    public a_2(CommonReviewListActivity activity) {
        this(2, activity);
    }

    public a_2(CheckoutWebViewClient client) {
        this(3, client);
    }

    public a_2(String url) {
        this(4, url);
    }

    public a_2(ResultListener listener) {
        this(5, listener);
    }

    public a_2(FooterWebViewClient client) {
        this(6, client);
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                ((CommonBasketActivity) target).proceedToCheckout();
                break;
            case 2:
                ((CommonReviewListActivity) target).progressBar.setVisibility(View.GONE);
                break;
            case 3: {
                CheckoutWebViewClient client = (CheckoutWebViewClient) target;
                BelritoApplication.instance.clearBasket();
                new AlertDialogBuilder(client.activity).showWithAction(new WebViewTask(client, 1));
                client.finished = true;
                break;
            }
            case 4:
                new UrlOpenAction((String) target, 1).run();
                break;
            case 5:
                ((ResultListener) target).onResult(null, null, null, null, null, 0);
                break;
            case 6:
                ((FooterWebViewClient) target).fragment.progressBar.setVisibility(View.VISIBLE);
                break;
            case 0:
            default:
                Theme8MainActivity activity = (Theme8MainActivity) target;
                activity.menuAdapter = new MenuAdapter(activity.getActivityContext(), activity.menuItems);
                activity.menuList.setAdapter(activity.menuAdapter);
        }
    }
}
