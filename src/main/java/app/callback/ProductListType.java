package app.callback;

import app.model.StoreLocation;
import java.util.ArrayList;

/**
 * Binds the type argument ArrayList<StoreLocation> to x6.a_2.
 */
public class ProductListType extends x6.a_2<ArrayList<StoreLocation>> {
}
