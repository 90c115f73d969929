/*
 * Click handler for a showcase item, with two behaviours chosen by kind. Kind 0 runs the item's
 * action at once through AppUtils.openAction, tagged "SHOWCASE". Any other kind stores the action
 * and opens the portrait capture screen through the launcher shared by CommonShowcaseFragment.
 */
package app.checkout;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.belrito.base.activity.CaptureActivityPortrait;
import com.belrito.base.fragment.CommonShowcaseFragment;
import com.belrito.base.util.AppUtils;

import app.model.ShowcaseItem;

public final class ShowcaseClickListener implements View.OnClickListener {
    public final int kind;
    public final ViewGroup container;
    public final ShowcaseItem item;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                {
                    ViewGroup container = this.container;
                    ShowcaseItem item = this.item;
                    AppUtils.openAction(container.getContext(), item.getAction(), null, null, null, null, "SHOWCASE");
                    return;
                }
            default:
                {
                    ViewGroup container = this.container;
                    ShowcaseItem item = this.item;
                    Context context = container.getContext();
                    // The action is kept in a static field and set before the launch, so it
                    // outlives this listener while the capture activity runs.
                    CommonShowcaseFragment.pendingAction = item.getAction();
                    Intent intent = new Intent(context, CaptureActivityPortrait.class);
                    CommonShowcaseFragment.scanLauncher.launch(intent);
                    return;
                }
        }
    }

    public ShowcaseClickListener(ViewGroup container, ShowcaseItem item, int kind) {
        this.kind = kind;
        this.container = container;
        this.item = item;
    }
}
