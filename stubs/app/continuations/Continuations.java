/*
 * Stand-in for the push SDK's task continuations under a renamed class (not part of the app):
 * DEFAULT passes the finished task's result on.
 */
package app.continuations;

import com.google.android.gms.tasks.Continuation;

public final class Continuations {
    public static final Continuation<Void, Object> DEFAULT = task -> task.getResult();

    private Continuations() {
    }
}
