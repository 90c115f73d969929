/*
 * Relays a ResultCallback2 result to the main thread for one of two owners, chosen by the
 * constructor. For a SearchQueryListener it posts a SuggestionDispatchTask through the listener's
 * activity. For an AppInitializer it posts a TaskRunnable to a Handler on the main looper.
 */
package app.callbacks;

import android.os.Handler;
import android.os.Looper;

import app.callback.AppInitializer;
import app.callback.ResultCallback2;
import app.dispatch.TaskRunnable;
import app.dispatch2.SuggestionDispatchTask;

/**
 * Relays {@link ResultCallback2} results to the UI thread.
 */
public final class ResultCallbackRelay implements ResultCallback2 {

    public final int mode;
    public final Object target;

    public ResultCallbackRelay(SearchQueryListener target) {
        mode = 0;
        this.target = target;
    }

    public ResultCallbackRelay(AppInitializer target) {
        mode = 1;
        this.target = target;
    }

    @Override
    public void onResult(boolean success, Object[] results) {
        switch (mode) {
            case 0:
                ((SearchQueryListener) this.target).activity.runOnUiThread(new SuggestionDispatchTask(success, results));
                break;
            default:
                AppInitializer target = (AppInitializer) this.target;
                // A new Handler bound to the main looper posts to the UI thread without needing an
                // activity.
                Handler mHandler = new Handler(Looper.getMainLooper());
                mHandler.post(new TaskRunnable(target, success, results));
                break;
        }
    }
}
