/*
 * Stand-in for the event-logging library's HTTP backend under a renamed class (not part of the
 * app): the upload request and answer, the read timeout and the payload encoder.
 */
package transport;

import java.net.URL;

public class TransportBackend {
    public int readTimeout;
    public Object dataEncoder;

    public static final class HttpRequest {
        public final URL url;
        public final Object payload;
        public final String apiKey;

        public HttpRequest(URL url, Object payload, String apiKey) {
            this.url = url;
            this.payload = payload;
            this.apiKey = apiKey;
        }
    }

    public static final class HttpResponse {
        public final int code;
        public final URL redirectUrl;
        public final long nextRequestWaitMillis;

        public HttpResponse(int code, URL redirectUrl, long nextRequestWaitMillis) {
            this.code = code;
            this.redirectUrl = redirectUrl;
            this.nextRequestWaitMillis = nextRequestWaitMillis;
        }
    }
}
