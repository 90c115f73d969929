/*
 * Captures ArrayList<Category> as a Gson type for deserializing JSON lists.
 */
package app.model;

import java.util.ArrayList;

public class CategoryListTypeToken extends com.google.gson.reflect.TypeToken<ArrayList<Category>> {
}
