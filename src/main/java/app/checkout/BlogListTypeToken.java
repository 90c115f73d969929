/*
 * Gson type token that captures ArrayList<BlogItem> so the generic element type survives
 * deserialization.
 */
package app.checkout;

import java.util.ArrayList;

import app.preorder.BlogItem;
import com.google.gson.reflect.TypeToken;

public class BlogListTypeToken extends TypeToken<ArrayList<BlogItem>> {
}
