package app.checkout;

import java.util.List;

import app.callback.ResultCallback2;

/**
 * The untranslated menu path's completion: CallbackRunnable under the name the start sequence
 * uses (saves the menu entries, then reports them).
 */
public final class CallbackCheckoutRuntime extends CallbackRunnable {
    public CallbackCheckoutRuntime(List items, ResultCallback2 callback) {
        super(items, callback);
    }
}
