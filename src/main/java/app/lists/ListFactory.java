package app.lists;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Builds a list holding the given values in order. */
public final class ListFactory {
    private ListFactory() {
    }

    public static <T> List<T> create(T[] values) {
        return new ArrayList<>(Arrays.asList(values));
    }
}
