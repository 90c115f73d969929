/*
 * Closes a blog dialog and, only if the user confirmed, opens the chosen blog content: kind 0
 * opens the blog screen with the id and name from args, and any other kind opens the article
 * detail screen with the article id.
 */
package app.callbacks;

import android.app.AlertDialog;
import android.content.Intent;

import com.belrito.base.activity.BlogArticleDetailActivity;
import com.belrito.base.activity.CommonBlogActivity;
import com.belrito.base.activity.BelritoBaseActivity;

public final class BlogArticleRunnable implements Runnable {
    public final BelritoBaseActivity activity;
    public final android.app.AlertDialog dialog;
    public final boolean confirmed;
    public final Object[] args;
    public final int kind;

    public BlogArticleRunnable(BelritoBaseActivity activity, android.app.AlertDialog dialog, boolean confirmed, Object[] args, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.dialog = dialog;
        this.confirmed = confirmed;
        this.args = args;
    }

    @Override
    public void run() {
        // Both branches dismiss the dialog first, so it closes whether or not anything opens.
        if (kind != 0) {
            dialog.dismiss();
            // When confirmed, args must hold the article id at index 0.
            if (confirmed) {
                this.activity.getContext()
                        .startActivity(new Intent(this.activity.getContext(), BlogArticleDetailActivity.class)
                                .putExtra("articleId", (String) args[0]));
            }
        } else {
            dialog.dismiss();
            // Two elements are required; with fewer, or with null args, nothing opens.
            if (confirmed && args != null && args.length > 1) {
                Intent intent = new Intent(activity, CommonBlogActivity.class);
                intent.putExtra("blogId", (String) args[0]);
                intent.putExtra("blogName", (String) args[1]);
                activity.startActivity(intent);
            }
        }
    }
}
