package com.belrito.base.fragment;

import androidx.fragment.app.Fragment;

import com.belrito.base.activity.BelritoBaseActivity;

/**
 * Base of the app's pages shown inside a home or detail screen.
 */
public class BaseFragment extends Fragment {

    /** The screen hosting this page; null while the page is detached. */
    public BelritoBaseActivity getBaseActivity() {
        return (BelritoBaseActivity) getActivity();
    }
}
