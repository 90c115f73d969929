package androidx.core.widget;

import android.view.View;

import com.belrito.base.activity.CustomizeProductDetailActivity;
import com.belrito.base.activity.chat.ChatScreen;
import com.belrito.base.fragment.CommonOrderFragment;

import app.callback.ResultCallback2;
import app.callbacks.AddressWebViewClient;
import app.callbacks2.FooterWebViewClient;

/**
 * R8 lambda (the app's own code, placed here by R8): Runnables; kind selects the action, target is its input.
 * Kind 0: a chat message was added, so the list scrolls to it. Kind 1: the customizer's error dialog was closed,
 * so its loading dialog goes. Kind 2: the address screen's pickup click ran, so the overlay shows while the web
 * checkout moves on. Kind 3: the customer has no orders, so the empty view shows. Kind 4: the customer info was
 * sent, so the callback hears success. Kind 5: the footer page finished loading, so its progress goes.
 */
public final class b_2 implements Runnable {
    public final int kind;
    public final Object target;

    private b_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public b_2(ChatScreen screen) {
        this(0, screen);
    }

    public b_2(CustomizeProductDetailActivity activity) {
        this(1, activity);
    }

    public b_2(AddressWebViewClient client) {
        this(2, client);
    }

    public b_2(CommonOrderFragment fragment) {
        this(3, fragment);
    }

    public b_2(ResultCallback2 callback) {
        this(4, callback);
    }

    public b_2(FooterWebViewClient client) {
        this(5, client);
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                ChatScreen screen = (ChatScreen) target;
                screen.recyclerView.scrollToPosition(screen.messageAdapter.getItemCount() - 1);
                return;
            }
            case 1:
                ((CustomizeProductDetailActivity) target).progressDialog.dismiss();
                return;
            case 2:
                ((AddressWebViewClient) target).activity.progressBar.setVisibility(View.VISIBLE);
                return;
            case 3: {
                CommonOrderFragment fragment = (CommonOrderFragment) target;
                fragment.progressBar.setVisibility(View.GONE);
                fragment.emptyView.setVisibility(View.VISIBLE);
                return;
            }
            case 4:
                ((ResultCallback2) target).onResult(true);
                return;
            default:
                ((FooterWebViewClient) target).fragment.progressBar.setVisibility(View.GONE);
        }
    }
}
