/*
 * Runs on the address screen after an attempt to load addresses ends, with the branch chosen by
 * kind. Kinds 0, 1 and 2 each re-enable the next button, hide the progress bar and show an OK
 * dialog whose text comes from the first argument. If there is no usable first argument, the
 * dialog shows a generic error string. Any other kind fills the address list from args[0] in a
 * vertical layout, then fades in the add-new block with an AddressProgressListener attached to the
 * animation.
 */
package app.callbacks;

import com.belrito.R;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.belrito.base.activity.CommonChooseAdressActivity;

import app.animation.TransitionAnimator;
import app.animation.TransitionType;
import app.checkout.AlertDialogBuilder;

import java.util.ArrayList;

public final class AddressLoadTask implements Runnable {
    /**
     * Selects the branch in run; every value other than 0, 1 and 2 takes the list-filling path.
     */
    public final int kind;
    public final CommonChooseAdressActivity activity;
    /**
     * For the dialog kinds, args[0] is an optional message string. For the list path it must hold
     * the address list, because args[0] is read there with no length or null check.
     */
    public final Object[] args;

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                CommonChooseAdressActivity screen = activity;
                Object[] values = args;
                screen.nextBtn.setEnabled(true);
                screen.progressBar.setVisibility(View.GONE);
                // Example: args of {"Invalid zip"} shows that text, while null, {} or {null} shows
                // the generic error string.
                String message = (values != null && values.length > 0 && values[0] != null ? (String) values[0] : screen.getString(R.string.ann_error_has_occured));
                AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(screen);
                alertDialogBuilder.showMessage(message, screen.getString(R.string.button_title_ok).toUpperCase(), null, false);
                break;
            }
            case 1: {
                CommonChooseAdressActivity screen = activity;
                Object[] values = args;
                screen.nextBtn.setEnabled(true);
                screen.progressBar.setVisibility(View.GONE);
                String message = (values != null && values.length > 0 && values[0] != null ? (String) values[0] : screen.getString(R.string.ann_error_has_occured));
                AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(screen);
                alertDialogBuilder.showMessage(message, screen.getString(R.string.button_title_ok).toUpperCase(), null, false);
                break;
            }
            case 2: {
                CommonChooseAdressActivity screen = activity;
                Object[] values = args;
                screen.nextBtn.setEnabled(true);
                screen.progressBar.setVisibility(View.GONE);
                String message = (values != null && values.length > 0 && values[0] != null ? (String) values[0] : screen.getString(R.string.ann_error_has_occured));
                AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(screen);
                alertDialogBuilder.showMessage(message, screen.getString(R.string.button_title_ok).toUpperCase(), null, false);
                break;
            }
            default:
                CommonChooseAdressActivity activity = this.activity;
        Object[] args = this.args;
        activity.nextBtn.setEnabled(true);
        activity.progressBar.setVisibility(View.GONE);
        activity.addressRecycler.setLayoutManager(new LinearLayoutManager(activity));
        // AddressAdapter is an inner class of the activity, hence the activity.new form, and it
        // receives the list cast from args[0].
        activity.addressRecycler.setAdapter(activity.new AddressAdapter((ArrayList) args[0]));
        TransitionAnimator.Builder builder = TransitionAnimator.create(TransitionType.FadeIn);
        AddressProgressListener listener = new AddressProgressListener(activity);
        // The listener is added to the builder before start, so it is attached when the fade-in on
        // addNewLy begins.
        builder.listeners.add(listener);
        builder.start(activity.addNewLy);
                break;
        }
    }

    public AddressLoadTask(CommonChooseAdressActivity activity, Object[] args, int kind) {
        this.kind = kind;
        // Every kind stores the same two fields; the switch only splits the assignments by kind.
        switch (kind) {
            case 1:
                this.activity = activity;
        this.args = args;
        break;
            case 2:
                this.activity = activity;
        this.args = args;
        break;
            default:
                this.activity = activity;
        this.args = args;
        break;
        }
    }

}
