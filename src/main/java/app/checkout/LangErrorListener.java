/*
 * Handles a failed translation request. It reports the error with the request parameters and tag
 * under a service label chosen by mode, then calls the callback with false and prints the stack
 * trace.
 */
package app.checkout;

import app.callback.ErrorReporter;
import app.callback.ResultCallback2;

import org.json.JSONObject;

/**
 * Reports a failed translation request and signals failure to the callback.
 */
public final class LangErrorListener implements com.android.volley.Response.ErrorListener {
    public final int mode;
    public final JSONObject params;
    public final String tag;
    public final ResultCallback2 callback;

    public LangErrorListener(JSONObject params, String tag, ResultCallback2 callback, int mode) {
        this.mode = mode;
        this.params = params;
        this.tag = tag;
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError e) {
        switch (mode) {
            case 0:
                // Mode 0 uses this label; every other mode uses the one in the default branch.
                ErrorReporter.report(this.params, e, "Weglot", this.tag, null);
                // The callback must be non-null, or this call throws before the stack trace is
                // printed.
                this.callback.onResult(false);
                e.printStackTrace();
                break;
            default:
                ErrorReporter.report(this.params, e, "LangShop", this.tag, null);
                this.callback.onResult(false);
                e.printStackTrace();
                break;
        }
    }
}
