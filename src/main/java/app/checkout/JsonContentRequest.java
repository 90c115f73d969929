/*
 * Volley JSON-object request that passes method, URL, body and listeners straight to the parent,
 * and returns as its headers the map that k_2.a gives for Content-type set to application/json.
 */
package app.checkout;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.Map;

import org.json.JSONObject;

public class JsonContentRequest extends JsonObjectRequest {

  public JsonContentRequest(int method, String url, JSONObject jsonRequest,
      Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
    super(method, url, jsonRequest, listener, errorListener);
  }

  @Override
  public Map<String, String> getHeaders() {
    return com.appsflyer.internal.k_2.a("Content-type", "application/json");
  }
}
