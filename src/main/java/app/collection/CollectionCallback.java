package app.collection;

import java.util.List;

/**
 * Receives the products of a collection and the title to show above them; both are null when the
 * collection could not be loaded.
 */
public interface CollectionCallback {
    void onCollectionLoaded(List items, String title);
}
