package app.common;

import app.callback.AppInitializer;

import java.util.List;

/** Posts the showcase item at position of items as the selected one, on the thread it runs on. */
public final class ItemListTask implements Runnable {
    public final int position;
    public final List items;

    public ItemListTask(int position, List items) {
        this.position = position;
        this.items = items;
    }

    @Override
    public void run() {
        AppInitializer.postSelectedItem(position, items);
    }
}
