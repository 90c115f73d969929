/*
 * Stand-in for the storefront SDK (not part of the app): one call to the storefront GraphQL service. e(callback)
 * POSTs the query text on a background thread and hands the callback an app.api.ApiResult: ApiError with the
 * read answer (data and errors) or ApiFailure when the service can't be reached or answers with no JSON.
 */
package p9;

import app.api.ApiResult;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import kotlin.jvm.functions.Function1;
import r9.AbstractResponse;

/**
 * Sends the query text as one POST on the given executor with the given connect and read timeouts,
 * parses the JSON answer, collects each "errors" entry's message and builds the data object
 * through AbstractResponse.create. It then hands the callback an ApiError carrying both, or an
 * ApiFailure when the call throws or the answer holds neither.
 */
public class f_2 {
    private final ExecutorService executor;
    private final String url;
    private final String accessToken;
    private final String query;
    private final Class<?> rootType;
    private final int timeoutMillis;

    public f_2(ExecutorService executor, String url, String accessToken, String query, Class<?> rootType, int timeoutMillis) {
        this.executor = executor;
        this.url = url;
        this.accessToken = accessToken;
        this.query = query;
        this.rootType = rootType;
        this.timeoutMillis = timeoutMillis;
    }

    /** enqueue: runs the call in the background; callback gets the ApiResult. */
    public void e(Function1 callback) {
        executor.execute(() -> callback.invoke(run()));
    }

    private ApiResult run() {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setConnectTimeout(timeoutMillis);
            c.setReadTimeout(timeoutMillis);
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/graphql; charset=utf-8");
            c.setRequestProperty("Accept", "application/json");
            if (accessToken != null) {
                c.setRequestProperty("X-Storefront-Access-Token", accessToken);
            }
            try (OutputStream out = c.getOutputStream()) {
                out.write(query.getBytes(StandardCharsets.UTF_8));
            }
            int status = c.getResponseCode();
            InputStream in = status >= 400 ? c.getErrorStream() : c.getInputStream();
            String body = in == null ? "" : read(in);
            JsonElement json;
            try {
                json = JsonParser.parseString(body);
            } catch (RuntimeException e) {
                json = null;
            }
            if (json == null || !json.isJsonObject()) {
                throw new IOException("HTTP " + status + ": " + body);
            }
            JsonObject root = json.getAsJsonObject();
            List<r9.d_2> errors = new ArrayList<>();
            if (root.has("errors") && root.get("errors").isJsonArray()) {
                for (JsonElement e : root.getAsJsonArray("errors")) {
                    JsonElement m = e.isJsonObject() ? e.getAsJsonObject().get("message") : e;
                    errors.add(new r9.d_2(m == null || m.isJsonNull() ? e.toString() : m.getAsString()));
                }
            }
            AbstractResponse data = null;
            if (root.has("data") && root.get("data").isJsonObject()) {
                data = (AbstractResponse) AbstractResponse.create(rootType, root.getAsJsonObject("data"));
            }
            if (data == null && errors.isEmpty()) {
                throw new IOException("HTTP " + status + ": " + body);
            }
            return new ApiResult.ApiError(new app.api.ApiResponse(data, errors));
        } catch (Exception e) {
            return new ApiResult.ApiFailure(e);
        }
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream s = in) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[8192];
            int n;
            while ((n = s.read(b)) > 0) {
                buf.write(b, 0, n);
            }
            return buf.toString(StandardCharsets.UTF_8.name());
        }
    }
}
