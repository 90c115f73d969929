package androidx.core.widget;

import android.app.Activity;
import android.view.View;

import com.belrito.base.activity.CommonCheckoutActivity;

import app.callbacks2.WebViewValueCallback;
import app.checkout.AlertDialogBuilder;
import app.checkout.ResultListener;
import app.events.CheckoutStepEvent;

/**
 * R8 lambda (the app's own code, placed here by R8): Runnables; kind selects the action, target is its input.
 * Kind 0: the dialog was closed, so its screen closes too. Kind 1: the category came back without products, so
 * the list hears an empty answer. Kind 2: pickup is selected in the web checkout, so the overlay goes and the
 * shipping step is reported.
 */
public final class a_2 implements Runnable {
    public final int kind;
    public final Object target;

    private a_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public a_2(AlertDialogBuilder builder) {
        this(0, builder);
    }

    public a_2(ResultListener listener) {
        this(1, listener);
    }

    public a_2(WebViewValueCallback callback) {
        this(2, callback);
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                ((Activity) ((AlertDialogBuilder) target).context).finish();
                return;
            case 1:
                ((ResultListener) target).onResult(null, null, null, null, null, 0);
                return;
            default: {
                WebViewValueCallback callback = (WebViewValueCallback) target;
                ((CommonCheckoutActivity) callback.owner.outer.fragment.getActivity()).progressLayout.setVisibility(View.GONE);
                org.greenrobot.eventbus.EventBus.getDefault().post(new CheckoutStepEvent("shipping"));
            }
        }
    }
}
