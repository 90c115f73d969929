/*
 * Stand-in for the skeleton-screen library's list skeleton under a renamed class (not part of the app):
 * build() puts placeholder rows of itemLayout into the list in place of its adapter until the screen is
 * hidden (l1.c_2.a()).
 */
package skeleton;

import androidx.recyclerview.widget.RecyclerView;

public final class ListSkeleton {
    private ListSkeleton() {
    }

    public static final class Builder {
        public RecyclerView.Adapter adapter;
        public int itemLayout;
        private final RecyclerView recyclerView;

        public Builder(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        public LoadingSkeleton build() {
            l1.c_2 screen = new l1.c_2(recyclerView, adapter, itemLayout);
            screen.show();
            return screen;
        }
    }
}
