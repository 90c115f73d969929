/*
 * Stand-in for the push-messaging SDK's internals under their R8 names (not part of the app; the SDK is not
 * served here): o_2 fetches a value for a task; no push service is reachable, so it gives none.
 */
package q6;

public class o_2 {
    public Object b() throws Exception {
        return null;
    }
}
