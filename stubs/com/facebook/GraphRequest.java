/*
 * Stand-in for the social SDK's graph request (not part of the app): b_2 is its callback under its R8 name.
 */
package com.facebook;

import app.graph.GraphResult;

public class GraphRequest {
    public interface b_2 {
        void b(GraphResult response);
    }
}
