/*
 * Stand-in for the skeleton-screen library's list skeleton screen under its R8 name (not part of the app):
 * show() swaps in placeholder rows, a() (hide) gives the list its real adapter back.
 */
package l1;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import skeleton.LoadingSkeleton;

public class c_2 implements LoadingSkeleton {
    private static final int ROWS = 10;
    private final RecyclerView recyclerView;
    private final RecyclerView.Adapter actualAdapter;
    private final int itemLayout;

    public c_2(RecyclerView recyclerView, RecyclerView.Adapter actualAdapter, int itemLayout) {
        this.recyclerView = recyclerView;
        this.actualAdapter = actualAdapter;
        this.itemLayout = itemLayout;
    }

    public void show() {
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View row = LayoutInflater.from(parent.getContext()).inflate(itemLayout, parent, false);
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return ROWS;
            }
        });
    }

    public void a() {
        if (recyclerView.getAdapter() != actualAdapter) {
            recyclerView.setAdapter(actualAdapter);
        }
    }
}
