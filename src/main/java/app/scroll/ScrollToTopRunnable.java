package app.scroll;

import events.MenuResetEvent;

import org.greenrobot.eventbus.EventBus;

/** Asks the home screen, once the screen above it has closed, to go back to its first menu. */
public final class ScrollToTopRunnable implements Runnable {
    public static final ScrollToTopRunnable INSTANCE = new ScrollToTopRunnable();

    @Override
    public void run() {
        EventBus.getDefault().post(new MenuResetEvent());
    }
}
