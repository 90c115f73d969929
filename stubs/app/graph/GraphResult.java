/*
 * Stand-in for the social SDK's graph response under a renamed class (not part of the app): the error or
 * the JSON body of one request.
 */
package app.graph;

import com.facebook.FacebookRequestError;

import org.json.JSONObject;

public class GraphResult {
    public final FacebookRequestError error;
    public final JSONObject jsonObject;

    public GraphResult(JSONObject jsonObject, FacebookRequestError error) {
        this.jsonObject = jsonObject;
        this.error = error;
    }
}
