/*
 * Adapts a Volley JSON search request to a ResultCallback2, and its kind picks the labels used
 * when reporting failures. Every response is passed on as onResult(true, json). If the callback
 * throws, the exception is reported and the callback gets onResult(false). Every network error is
 * reported and ends in onResult(false). The two constructors store the same fields and differ only
 * in parameter order.
 */
package app.callback;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

public final class SearchResponseCallback implements Response.Listener, Response.ErrorListener {
    public final ResultCallback2 callback;
    public final String query;
    /**
     * kind is the only field that changes behaviour. Both listener methods switch on it, and any
     * int is accepted, with unknown values going to default.
     */
    public final int kind;

    public SearchResponseCallback(ResultCallback2 callback, String query, int kind) {
        this.kind = kind;
        // Both branches store the same two fields, so kind has no effect during construction.
        switch (kind) {
            case 0:
            case 6:
                this.query = query;
                this.callback = callback;
                return;
            case 2:
            case 4:
            default:
                this.callback = callback;
                this.query = query;
                return;
        }
    }

    /**
     * Takes the first two parameters in swapped order, which keeps this signature distinct from
     * the other constructor. The result is the same.
     */
    public SearchResponseCallback(String query, ResultCallback2 callback, int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
            case 3:
            case 5:
            default:
                this.query = query;
                this.callback = callback;
                return;
        }
    }

    /**
     * Errors always end in onResult(false). Kinds 1, 3, 5 and 7 use fixed search labels. Any
     * other kind reports under "Weglot", with query as the method name and an empty first
     * argument, then prints the stack trace.
     */
    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        switch (this.kind) {
            case 1:
                ErrorReporter.report(this.query, volleyError, "SearchSpring", "searchSpring", (Object[]) null);
                this.callback.onResult(false);
                return;
            case 3:
                ErrorReporter.report(this.query, volleyError, "BoostSearch", "boostSearch", (Object[]) null);
                this.callback.onResult(false);
                return;
            case 5:
                // Kind 5 shares the BoostSearch label with kind 3 but uses its own method label.
                ErrorReporter.report(this.query, volleyError, "BoostSearch", "searhaniseRequest", (Object[]) null);
                this.callback.onResult(false);
                return;
            case 7:
                ErrorReporter.report(this.query, volleyError, "SearchSpring", "searchSpring", (Object[]) null);
                this.callback.onResult(false);
                return;
            default:
                ResultCallback2 callback = this.callback;
                ErrorReporter.report("", volleyError, "Weglot", this.query, (Object[]) null);
                callback.onResult(false);
                // The stack trace is printed only on this default path, and only after the
                // callback has run.
                volleyError.printStackTrace();
                return;
        }
    }

    @Override
    public final void onResponse(Object obj) {
        // The cast to JSONObject sits outside each try, so a response of another type throws to
        // Volley instead of being reported. Each try catches only exceptions thrown by the
        // callback itself.
        switch (this.kind) {
            case 0:
                ResultCallback2 springCallback = this.callback;
                String springQuery = this.query;
                JSONObject springJson = (JSONObject) obj;
                try {
                    springCallback.onResult(true, springJson);
                    return;
                } catch (Exception e) {
                    ErrorReporter.report(springQuery, e, "SearchSpring", "searchSpring", (Object[]) null);
                    springCallback.onResult(false);
                    return;
                }
            case 2:
                ResultCallback2 boostCallback = this.callback;
                String boostQuery = this.query;
                JSONObject boostJson = (JSONObject) obj;
                try {
                    boostCallback.onResult(true, boostJson);
                    return;
                } catch (Exception e) {
                    ErrorReporter.report(boostQuery, e, "BoostSearch", "boostSearch", (Object[]) null);
                    boostCallback.onResult(false);
                    return;
                }
            case 4:
                ResultCallback2 searchaniseCallback = this.callback;
                String searchaniseQuery = this.query;
                JSONObject searchaniseJson = (JSONObject) obj;
                try {
                    searchaniseCallback.onResult(true, searchaniseJson);
                    return;
                } catch (Exception e) {
                    // Kind 4 reports under the BoostSearch label like kind 2, but uses its own
                    // method label.
                    ErrorReporter.report(searchaniseQuery, e, "BoostSearch", "searhaniseRequest", (Object[]) null);
                    searchaniseCallback.onResult(false);
                    return;
                }
            // Every kind other than 0, 2 and 4, including 6 and all odd kinds, reports under the
            // same SearchSpring labels as kind 0.
            default:
                ResultCallback2 defaultCallback = this.callback;
                String defaultQuery = this.query;
                JSONObject defaultJson = (JSONObject) obj;
                try {
                    defaultCallback.onResult(true, defaultJson);
                    return;
                } catch (Exception e) {
                    ErrorReporter.report(defaultQuery, e, "SearchSpring", "searchSpring", (Object[]) null);
                    defaultCallback.onResult(false);
                    return;
                }
        }
    }
}
