package app.model;

import java.util.ArrayList;

/**
 * Subclassing keeps ArrayList<Category> readable at runtime despite erasure.
 */
public class CategoryListTypeToken extends x6.a_2<ArrayList<Category>> {
}
