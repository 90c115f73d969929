package app.callbacks;

import app.model.SortOption;
import java.util.ArrayList;

/**
 * A sort picked on a list: the list screen it reloads (ActionRunnable kind 14 stores the option on it, reloads it
 * and refreshes its sort title).
 */
public final class Sort {
    public final Host fragment;

    public Sort(Host fragment) {
        this.fragment = fragment;
    }

    /** The list screen a sort reloads. */
    public abstract static class Host {
        public SortOption sortOption;
        public int pageIndex;
        public String categoryId;
        public ArrayList filters;

        public abstract boolean isCategoryMode();

        public abstract void loadCategory(String categoryId, boolean reset, SortOption sortOption, ArrayList filters);

        public abstract void loadItems();

        public abstract void updateSortTitle();
    }
}
