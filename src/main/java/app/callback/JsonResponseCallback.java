/*
 * Turns a Volley JSON request's outcome into a ResultCallback2 call: a response becomes
 * onResult(true, json), and any error becomes onResult(false) with no extra arguments.
 */
package app.callback;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

public final class JsonResponseCallback implements Response.ErrorListener, Response.Listener {
    public final ResultCallback2 callback;

    public JsonResponseCallback(ResultCallback2 callback, int kind) {
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        this.callback.onResult(false);
    }

    @Override
    public final void onResponse(Object obj) {
        // The request must deliver a JSONObject, otherwise this cast throws.
        this.callback.onResult(true, (JSONObject) obj);
    }
}
