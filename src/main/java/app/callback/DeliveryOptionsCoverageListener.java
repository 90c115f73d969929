/*
 * Interprets a Volley JSON response about delivery coverage and forwards the verdict to a
 * ResultCallback2. The kind constructor argument is accepted but not stored.
 */
package app.callback;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

public final class DeliveryOptionsCoverageListener implements Response.ErrorListener, Response.Listener {
    public final ResultCallback2 callback;

    public DeliveryOptionsCoverageListener(ResultCallback2 callback, int kind) {
        this.callback = callback;
    }

    @Override // com.android.volley.Response.Listener
    public void onResponse(Object obj) {
        ResultCallback2 callback = this.callback;
        JSONObject response = (JSONObject) obj;
        // Both premium.amount and payment_responsible.type must be present. A missing key throws
        // into the catch, and then the callback is called with false.
        try {
            String amount = response.getJSONObject("premium").getString("amount");
            // A payment_responsible.type of no_coverage yields false; any other type yields true
            // with premium.amount as a string.
            if (response.getJSONObject("payment_responsible").getString("type").equals("no_coverage")) {
                callback.onResult(false);
            } else {
                callback.onResult(true, amount);
            }
        } catch (Exception unused) {
            callback.onResult(false);
        }
    }

    @Override // com.android.volley.Response.ErrorListener
    public void onErrorResponse(VolleyError volleyError) {
        ResultCallback2 callback = this.callback;
        VolleyError error = volleyError;
        // Network errors are reported with an empty context string and then answered with false,
        // just as parse failures are.
        ErrorReporter.report("", error, "Shopify", "getDeliveryOptions", null);
        callback.onResult(false);
    }
}
