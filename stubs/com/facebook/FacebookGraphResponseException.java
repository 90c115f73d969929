/*
 * Stand-in for the social SDK's graph-response exception (not part of the app).
 */
package com.facebook;

import app.graph.GraphResult;

public class FacebookGraphResponseException extends FacebookException {
    public final GraphResult response;

    public FacebookGraphResponseException(GraphResult response, String message) {
        super(message);
        this.response = response;
    }
}
