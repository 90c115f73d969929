package app.callbacks;

import events.FilterEvent;
import com.belrito.base.activity.IntegrationSearchFilterActivity;

public final class PostFilterEventRunnable implements Runnable {
    /**
     * One shared stateless instance that posts a new FilterEvent each time it runs.
     */
    public static final PostFilterEventRunnable INSTANCE = new PostFilterEventRunnable();

    @Override
    public final void run() {
        int requestCode = IntegrationSearchFilterActivity.REQUEST_CODE;
        FilterEvent filterEvent = new FilterEvent();
        org.greenrobot.eventbus.EventBus.getDefault().post(filterEvent);
    }
}
