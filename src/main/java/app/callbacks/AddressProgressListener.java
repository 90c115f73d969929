package app.callbacks;

import android.view.View;

import com.belrito.base.activity.CommonChooseAdressActivity;

import transition.Transition;
import transition.TransitionListenerAdapter;

/**
 * Only the start callback is overridden. The add-new row becomes visible as soon as the
 * transition begins.
 */
public class AddressProgressListener extends TransitionListenerAdapter {
    public final CommonChooseAdressActivity activity;

    public AddressProgressListener(CommonChooseAdressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Transition transition) {
        activity.addNewLy.setVisibility(View.VISIBLE);
    }
}
