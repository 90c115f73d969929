package app.klaviyo;

import android.util.Base64;

import com.google.gson.Gson;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Marketing track and identify calls: a payload is sent as base64 JSON in the data parameter of a
 * GET request, on a background thread, and its answer is not read back.
 */
public final class KlaviyoClient {

    private KlaviyoClient() {
    }

    /** An event payload named {@code event}; callers add its properties. */
    public static JSONObject createEvent(String event) throws Exception {
        JSONObject payload = new JSONObject();
        payload.put("event", event);
        return payload;
    }

    /** The object's fields as a JSON object. */
    public static JSONObject toProperties(Object properties) throws Exception {
        return new JSONObject(new Gson().toJson(properties));
    }

    public static String buildTrackUrl(JSONObject event) {
        return System.getProperty("klaviyo.url", "https://a.klaviyo.com") + "/api/track?data=" + encode(event);
    }

    /** Base64 of the payload's JSON, made safe for a query string. */
    public static String encode(JSONObject payload) {
        String json = String.valueOf(payload);
        String base64 = Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        try {
            return URLEncoder.encode(base64, "UTF-8");
        } catch (Exception e) {
            return base64;
        }
    }

    public static void sendRequest(final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(30000);
                    connection.setReadTimeout(30000);
                    InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
                    if (in != null) {
                        while (in.read() != -1) {
                            // drain
                        }
                        in.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }).start();
    }
}
