package app.callback;

import app.collection.CollectionCallback;

/** Reports a collection that came back without products as not loaded. */
public final class EmptyCollectionTask implements Runnable {
    public final CollectionCallback callback;

    public EmptyCollectionTask(CollectionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onCollectionLoaded(null, null);
    }
}
