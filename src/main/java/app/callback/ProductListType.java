package app.callback;

import app.model.StoreLocation;
import java.util.ArrayList;

/**
 * Binds the type argument ArrayList<StoreLocation> to TypeToken.
 */
public class ProductListType extends com.google.gson.reflect.TypeToken<ArrayList<StoreLocation>> {
}
