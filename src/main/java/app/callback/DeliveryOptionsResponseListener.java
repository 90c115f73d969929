/*
 * Handles a Volley JSON response in one of two modes chosen by kind. Kind 0 extracts the
 * deliveryOptions array into a List via Gson. Any other kind forwards the raw JSONObject with
 * true.
 */
package app.callback;

import com.android.volley.Response;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

public final class DeliveryOptionsResponseListener implements Response.Listener {
    public final int kind;
    public final ResultCallback2 callback;

    public DeliveryOptionsResponseListener(ResultCallback2 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override // com.android.volley.Response.Listener
    public final void onResponse(Object obj) {
        switch (kind) {
            case 0:
                ResultCallback2 callback = this.callback;
                JSONObject response = (JSONObject) obj;
                try {
                    if (response.has("deliveryOptions")) {
                        // The Type is read from DeliveryOptionsType's b field and given to Gson
                        // for the list conversion.
                        Type type = new DeliveryOptionsType().b;
                        callback.onResult(true, (List) new Gson().fromJson(response.get("deliveryOptions").toString(), type));
                    } else {
                        // A response lacking the key is reported in full and answered with false;
                        // a read or parse error is reported the same way and also gives false.
                        ErrorReporter.report("", response, "Shopify", "getDeliveryOptions", null);
                        callback.onResult(false);
                    }
                } catch (Exception ex) {
                    ErrorReporter.report("", ex, "Shopify", "getDeliveryOptions", null);
                    callback.onResult(false);
                }
                break;
            default:
                this.callback.onResult(true, (JSONObject) obj);
                break;
        }
    }
}
