/*
 * Stateless task that posts a new FilterEvent on the default EventBus each time it runs; the one
 * shared INSTANCE can be reused.
 */
package app.callbacks;

import events.FilterEvent;

public final class PostFilterEventRunnable implements Runnable {
    public static final PostFilterEventRunnable INSTANCE = new PostFilterEventRunnable();

    @Override
    public final void run() {
        FilterEvent filterEvent = new FilterEvent();
        org.greenrobot.eventbus.EventBus.getDefault().post(filterEvent);
    }
}
