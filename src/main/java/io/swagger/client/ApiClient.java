package io.swagger.client;

import com.fatboyindustrial.gsonjodatime.DateTimeConverter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.joda.time.DateTime;

import app.network.RequestOverrides;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * HTTP client of the backend API: base path, bearer token, default headers, JSON through Gson.
 * The base path comes from the system property {@code backend.basePath}; the app sets no
 * address of its own, so without the property it points at an address that never resolves.
 */
public class ApiClient {
    public static final String BASE_PATH_PROPERTY = "backend.basePath";
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    public String basePath = System.getProperty(BASE_PATH_PROPERTY, "http://backend.invalid");
    public final Map<String, String> defaultHeaderMap = new HashMap<>();
    private String accessToken;
    private final OkHttpClient httpClient = new OkHttpClient();
    private final Gson gson = new GsonBuilder().registerTypeAdapter(DateTime.class, new DateTimeConverter()).create();

    public ApiClient setBasePath(String basePath) {
        this.basePath = basePath;
        return this;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public ApiClient addDefaultHeader(String key, String value) {
        defaultHeaderMap.put(key, value);
        return this;
    }

    public Gson getGson() {
        return gson;
    }

    /** Builds a call of METHOD basePath+path?query with the default headers, the token and a JSON body. */
    public Call buildCall(String method, String path, Map<String, Object> query, Object body) {
        HttpUrl.Builder url = HttpUrl.get(basePath.replaceAll("/+$", "") + path).newBuilder();
        if (query != null) {
            for (Map.Entry<String, Object> e : query.entrySet()) {
                if (e.getValue() != null) {
                    url.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
                }
            }
        }
        Request.Builder request = new Request.Builder().url(url.build());
        for (Map.Entry<String, String> e : defaultHeaderMap.entrySet()) {
            request.header(e.getKey(), e.getValue());
        }
        // The app-wide header overrides (the app name, once the initial data is read) go with every
        // request; an entry without a value has nothing to send.
        for (Map.Entry<String, String> e : new HashMap<>(RequestOverrides.getInstance().overrides.store.get("HEADERS")).entrySet()) {
            if (e.getValue() != null) {
                request.header(e.getKey(), e.getValue());
            }
        }
        if (accessToken != null && !accessToken.isEmpty()) {
            request.header("Authorization", "Bearer " + accessToken);
        }
        RequestBody requestBody = null;
        if (body != null || method.equals("POST") || method.equals("PUT")) {
            requestBody = RequestBody.create(body == null ? "" : gson.toJson(body), JSON);
        }
        request.method(method, requestBody);
        return httpClient.newCall(request.build());
    }

    /**
     * Runs the call on the HTTP client's thread and reports there: onSuccess with the body read as
     * returnType (null for no body), onFailure with the status for a non-2xx answer or 0 when the
     * request failed.
     */
    public <T> void executeAsync(Call call, final Type returnType, final ApiCallback<T> callback) {
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(new ApiException(e), 0, null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                Map<String, List<String>> headers = response.headers().toMultimap();
                int code = response.code();
                String text;
                T result = null;
                ApiException failure = null;
                try {
                    text = response.body() == null ? "" : response.body().string();
                    if (!response.isSuccessful()) {
                        failure = new ApiException(response.message(), code, headers, text);
                    } else if (returnType != null && !text.isEmpty()) {
                        result = gson.fromJson(text, returnType);
                    }
                } catch (Exception e) {
                    text = "";
                    failure = new ApiException(e);
                } finally {
                    response.close();
                }
                RequestBody sent = call.request().body();
                if (sent != null) {
                    try {
                        callback.onUploadProgress(sent.contentLength(), sent.contentLength(), true);
                    } catch (IOException ignored) {
                    }
                }
                callback.onDownloadProgress(text.length(), text.length(), true);
                if (failure != null) {
                    callback.onFailure(failure, code, headers);
                } else {
                    callback.onSuccess(result, code, headers);
                }
            }
        });
    }
}
