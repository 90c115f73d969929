/*
 * Stand-in for the event-logging library's upload answer value under a renamed class (not part of
 * the app).
 */
package logs;

public final class AutoLogResponse extends LogResponse {
    public final long nextRequestWaitMillis;

    AutoLogResponse(long nextRequestWaitMillis) {
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }
}
