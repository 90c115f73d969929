package app.callback;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

import app.net.RequestTags;

/**
 * A JSON suggest request, queued under RequestTags.SUGGEST so that a newer suggest request cancels
 * the earlier ones.
 */
public class SearchJsonRequest extends JsonObjectRequest {
    public SearchJsonRequest(int method, String url, JSONObject jsonRequest, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        setTag(RequestTags.SUGGEST);
    }
}
