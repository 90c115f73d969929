package buttons;

import android.view.View;

import app.callbacks2.ActionClickListener;

import com.belrito.theme8.fragment.Theme8CategoryFragment;

/** The empty list's "start browsing" button: goes back to browsing the store. */
public class NoProductClickListener implements View.OnClickListener {
    public final Theme8CategoryFragment fragment;

    public NoProductClickListener(Theme8CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        new ActionClickListener(fragment).onClick(v);
    }
}
