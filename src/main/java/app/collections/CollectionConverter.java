package app.collections;

import java.util.ArrayList;
import java.util.List;

/** Copies a list of collection ids into an ArrayList of strings; null gives an empty list. */
public final class CollectionConverter {
    private CollectionConverter() {
    }

    public static ArrayList<String> toArrayList(List<?> list) {
        ArrayList<String> result = new ArrayList<>();
        if (list != null) {
            for (Object item : list) {
                result.add(item != null ? item.toString() : null);
            }
        }
        return result;
    }
}
