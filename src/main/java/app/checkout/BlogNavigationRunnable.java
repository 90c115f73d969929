/*
 * Runs on the main thread after a blog lookup finishes. It always dismisses the waiting dialog
 * first, and only on success opens either a single article or a blog listing, optionally finishing
 * the calling activity. The mode field, fixed at construction, decides which screen opens. The two
 * constructors differ only in parameter order: Context before Object[] gives mode 1, and Object[]
 * before Context gives mode 0. DialogCallback chooses between them, so the argument order at that
 * call site decides the destination.
 */
package app.checkout;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import com.belrito.base.activity.BlogArticleDetailActivity;
import com.belrito.base.activity.CommonBlogActivity;
import com.belrito.base.activity.BelritoBaseActivity;

public final class BlogNavigationRunnable implements Runnable {
    public final int mode;
    public final boolean success;
    public final AlertDialog dialog;
    public final Object[] args;
    public final Context context;
    public final Boolean finishOnDone;


    @Override
    public final void run() {
        // Mode 1 reaches the default branch and opens the article screen; mode 0 opens the blog
        // listing.
        switch (mode) {
            default:
                this.dialog.dismiss();
                if (this.success) {
                    Intent intent2 = new Intent(this.context, BlogArticleDetailActivity.class);
                    // args[0] is cast to String and used as the article identifier; this branch
                    // reads it without checking the array length.
                    intent2.putExtra("articleId", (String) this.args[0]);
                    this.context.startActivity(intent2);
                    if (this.context instanceof BelritoBaseActivity && this.finishOnDone) {
                        ((BelritoBaseActivity) this.context).finish();
                    }
                }
                return;
            case 0:
                this.dialog.dismiss();
                if (this.success) {
                    // The listing needs both id and name. For example, args of length 1 skip the
                    // launch, yet the activity below may still be finished.
                    if (this.args != null && this.args.length > 1) {
                        Intent intent = new Intent(this.context, CommonBlogActivity.class);
                        intent.putExtra("blogId", (String) this.args[0]);
                        intent.putExtra("blogName", (String) this.args[1]);
                        this.context.startActivity(intent);
                    }
                    // Finishing only happens when the context is the app's base activity, since a
                    // plain Context has no finish method.
                    if (this.context instanceof BelritoBaseActivity && this.finishOnDone) {
                        ((BelritoBaseActivity) this.context).finish();
                    }
                }
                return;
        }
    }

    public BlogNavigationRunnable(AlertDialog dismissAndApplyRunnable, boolean success, Context context, Object[] args, Boolean finishOnDone) {
        this.mode = 1;
        this.dialog = dismissAndApplyRunnable;
        this.success = success;
        this.context = context;
        this.args = args;
        this.finishOnDone = finishOnDone;
    }

    public BlogNavigationRunnable(AlertDialog dismissAndApplyRunnable, boolean success, Object[] args, Context context, Boolean finishOnDone) {
        this.mode = 0;
        this.args = args;
        this.context = context;
        this.dialog = dismissAndApplyRunnable;
        this.success = success;
        this.finishOnDone = finishOnDone;
    }

}
