/*
 * Shows the values of one colour filter group, chosen by the groupIndex argument from the host
 * CommonFiltersActivity, as a three-column grid of tiles. Earlier selections on the activity whose
 * paramKey matches the group are copied into selectedFilters. The shared
 * FilterListTypeFragment.ValueAdapter then toggles entries in that list as tiles are tapped. The
 * activity's own list is not changed here; the Apply button goes to an ActionClickListener bound
 * to this fragment.
 */
package com.belrito.base.fragment.filters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.R;
import com.belrito.base.activity.CommonFiltersActivity;
import com.belrito.base.fragment.BaseFragment;

import java.util.ArrayList;

import app.search.FilterGroup;
import app.search.FilterItem;
import app.tasks.ActionClickListener;

/**
 * The values of a colour filter group as coloured tiles to tick; "Apply" puts the ticked ones in
 * place of the group's earlier ones on the filter screen.
 */
public class FilterColorTypeFragment extends BaseFragment {
    public String filterKey;
    public ArrayList<FilterItem> selectedFilters = new ArrayList<>();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_filter_color_type, container, false);
        CommonFiltersActivity activity = (CommonFiltersActivity) requireActivity();
        FilterGroup group = activity.filterGroups.get(requireArguments().getInt("groupIndex"));
        ArrayList<FilterItem> values = group.values != null ? group.values : new ArrayList<>();
        // The key comes from the group's first value only; an empty group gives null, and then no
        // earlier selection matches.
        filterKey = values.isEmpty() ? null : values.get(0).paramKey;
        for (FilterItem item : activity.selectedFilters) {
            if (filterKey != null && filterKey.equals(item.paramKey)) {
                selectedFilters.add(item);
            }
        }
        RecyclerView list = root.findViewById(R.id.filterValueRv);
        list.setLayoutManager(new GridLayoutManager(activity, 3));
        // The adapter gets selectedFilters itself, so each tap edits this fragment's list
        // directly.
        list.setAdapter(new FilterListTypeFragment.ValueAdapter(values, selectedFilters));
        root.findViewById(R.id.filterValueApplyTv).setOnClickListener(new ActionClickListener(this));
        return root;
    }
}
