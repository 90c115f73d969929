/*
 * Holds four generic slots (owner, value, extra, flag) whose meaning depends on which constructor
 * filled them. Each callback method casts the slots back to the types that its matching
 * constructor stored. onResult2 runs a basket action on the ProductActions activity's UI thread,
 * onResult posts a list update to the main looper, and a(Bitmap) hands the slots and the bitmap to
 * a static call on the owner's type. An instance must only receive the callback that matches its
 * constructor, or the casts fail.
 */
package app.callbacks2;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.checkout.BooleanCallback;
import app.checkout.ResultListener;
import app.checkout.SortStateListener;
import app.callbacks.BasketActionRunnable;

import com.belrito.base.fragment.BaseListFragment;
import com.belrito.base.util.ProductActions;
import com.uxcam.internals.ej;
import com.uxcam.internals.fn;

import java.util.List;

/**
 * Callback adapter shared by unrelated call sites; each constructor
 * below sets it up for one of the implemented callback types.
 */
public final class CallbackAdapter implements
        BooleanCallback, ResultListener, ej{

    /**
     * The object the callback acts on: a BaseListFragment, a ProductActions or an fn, depending on
     * the constructor.
     */
    public final Object owner;

    public final Object value;
    public final Object extra;
    /**
     * Holds apply_initial_sort, isBuyNow or report, depending on the constructor.
     */
    public final boolean flag;

    // BooleanCallback
    @Override
    public void onResult2(boolean refreshWholeList) {
        ((ProductActions) owner)
            .activity.runOnUiThread(new BasketActionRunnable(
                ((ProductActions) owner),
                refreshWholeList,
                flag,
                (String) value,
                (String) extra
            )
        );
    }

    // ResultListener
    @Override
    public void onResult(List items, String addMore_linkURL, Integer totalItems,Boolean isMore, List allTags, int priceRange) {
        // Posting to a Handler on the main looper runs the list update on the UI thread, whichever
        // thread delivered the result.
        new Handler(Looper.getMainLooper()).post(
            new FragmentTaskRunnable(
                    (BaseListFragment) owner,
                    (SortStateListener) value,
                    items,
                    isMore,
                    ((View) extra),
                    flag,
                    addMore_linkURL
            )
        );
    }
    /**
     * ResultListener form: value is the sort listener and extra the loading view, which
     * FragmentTaskRunnable later hides.
     */
    public CallbackAdapter(BaseListFragment origin, SortStateListener listener, View view, boolean apply_initial_sort) {
        owner = origin;
        value = listener;
        extra = view;
        flag = apply_initial_sort;
    }

    // BooleanCallback
    public CallbackAdapter(
            ProductActions owner,
            final boolean isBuyNow,
            final String productId,
            final String variantId
    ) {
        // BooleanCallback form: value and extra carry the product and variant ids as Strings, and
        // onResult2 casts them back.
        super();
        this.owner = owner;
        this.flag = isBuyNow;
        this.value = productId;
        this.extra = variantId;
    }

    // ej
    public CallbackAdapter(fn owner, Activity activity, ej result, boolean report) {
        // Form used by a(Bitmap): value holds the Activity and extra the ej that is passed on with
        // the bitmap.
        super();
        this.owner = owner;
        this.value = activity;
        this.extra = result;
        this.flag = report;
    }

    @Override
    public void a(Bitmap bitmap) {
        fn.c(((fn) owner), (Activity) value, ((ej) extra), flag, bitmap);
    }
}
