/*
 * Inflates a bottom sheet that shows a variant type's title and info text from the fragment
 * arguments, and hands the back icon to an ActionClickListener bound to this sheet.
 */
package com.belrito.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belrito.R;
import com.belrito.base.view.BelritoTextView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.callbacks2.ActionClickListener;

/**
 * A sheet with the information of a variant type (its "title" and "info" arguments) and a close
 * button.
 */
public class VariantType2InfoBottomSheetFragment extends BottomSheetDialogFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_variant_type2_info, container, false);
        Bundle arguments = getArguments();
        // Without an arguments bundle, the title and info keep whatever the layout sets.
        if (arguments != null) {
            ((BelritoTextView) view.findViewById(R.id.titleTv)).setText(arguments.getString("title"));
            ((BelritoTextView) view.findViewById(R.id.variant_info_text)).setText(arguments.getString("info"));
        }
        view.findViewById(R.id.backIv).setOnClickListener(new ActionClickListener(this));
        return view;
    }
}
