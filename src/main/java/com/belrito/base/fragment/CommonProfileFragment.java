/*
 * Builds the account page from a layout and gives each of its six rows a ClickHandler that holds
 * this fragment and a type string, from TYPE_PROFILE through TYPE_DELETE_ACCOUNT. The rows share
 * one handler class, and only the type string tells them apart.
 */
package com.belrito.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belrito.R;

import app.ui.ClickHandler;

/**
 * The account page: one row per account section, each opening its screen through ClickHandler.
 */
public class CommonProfileFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        // Each row's type string is the only value that differs between the handlers.
        view.findViewById(R.id.profileRow).setOnClickListener(new ClickHandler(this, "TYPE_PROFILE"));
        view.findViewById(R.id.ordersRow).setOnClickListener(new ClickHandler(this, "TYPE_ORDER"));
        view.findViewById(R.id.notificationsRow).setOnClickListener(new ClickHandler(this, "TYPE_NOTIFICATION"));
        view.findViewById(R.id.addressRow).setOnClickListener(new ClickHandler(this, "TYPE_ADDRESS"));
        view.findViewById(R.id.loyaltyRow).setOnClickListener(new ClickHandler(this, "TYPE_LOYALTY"));
        view.findViewById(R.id.deleteAccountRow).setOnClickListener(new ClickHandler(this, "TYPE_DELETE_ACCOUNT"));
        return view;
    }

    /** The hosting screen, or null while detached. */
    public Context safeContext() {
        // getActivity returns null before attach and after detach, so a caller must check the
        // result before using it as a Context.
        return getActivity();
    }
}
