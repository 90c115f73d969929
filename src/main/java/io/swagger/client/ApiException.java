/*
 * Carries a failed API call. The four-argument constructor records the status, headers and body of
 * an HTTP error, while the Throwable constructor wraps a failure that got no answer.
 */
package io.swagger.client;

import java.util.List;
import java.util.Map;

/**
 * A failed API call: the HTTP status (0 when no response came) and the response body.
 */
public class ApiException extends Exception {
    /**
     * Stays 0 for the no-argument and Throwable constructors, which is how callers tell a failed
     * request from an HTTP error status.
     */
    private int code = 0;
    private Map<String, List<String>> responseHeaders = null;
    private String responseBody = null;

    public ApiException() {
    }

    public ApiException(Throwable throwable) {
        super(throwable);
    }

    public ApiException(String message, int code, Map<String, List<String>> responseHeaders, String responseBody) {
        super(message);
        this.code = code;
        this.responseHeaders = responseHeaders;
        this.responseBody = responseBody;
    }

    public int getCode() {
        return code;
    }

    public String getResponseBody() {
        return responseBody;
    }
}
