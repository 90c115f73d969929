/*
 * Gson TypeToken subclass capturing ArrayList<Label2>; the constructor argument goes unused.
 */
package app.callback;

import java.util.ArrayList;

import app.model.Label2;

public class CollectionListType extends com.google.gson.reflect.TypeToken<ArrayList<Label2>> {
    public CollectionListType(AppInitializer appInitializer) {
    }
}
