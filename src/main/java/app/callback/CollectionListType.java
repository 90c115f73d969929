package app.callback;

import java.util.ArrayList;

import model.Label;

/**
 * Exists only to fix the type argument ArrayList<Label>. The AppInitializer argument is ignored.
 */
public class CollectionListType extends com.google.gson.reflect.TypeToken<ArrayList<Label>> {
    public CollectionListType(AppInitializer appInitializer) {
    }
}
