/*
 * Hosts one section of the account area. The "from" extra is mapped to a page name,
 * AppUtils.createFragment builds that fragment with all of the intent's extras as arguments, and
 * the fragment is placed in R.id.container. The back button goes through ActionClickListener.
 */
package com.belrito.base.activity;

import android.os.Bundle;

import com.belrito.R;

import app.tasks.ActionClickListener;
import com.belrito.base.fragment.BaseFragment;
import com.belrito.base.util.AppUtils;

/**
 * Shows one section of the account page ("from": TYPE_PROFILE, TYPE_ORDER, TYPE_NOTIFICATION) in its
 * container.
 */
public class CommonProfileDetailActivity extends BelritoBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_detail);
        findViewById(R.id.backButton).setOnClickListener(new ActionClickListener(this));
        // Only on first creation; after recreation the fragment manager restores the existing
        // fragment, so adding again would stack a second copy.
        if (savedInstanceState == null) {
            BaseFragment fragment = AppUtils.createFragment(pageName(getIntent().getStringExtra("from")), false, this, getIntent().getExtras());
            replaceFragment(R.id.container, this, fragment, null, null);
        }
    }

    private static String pageName(String type) {
        if ("TYPE_ORDER".equals(type)) {
            return "order";
        }
        if ("TYPE_NOTIFICATION".equals(type)) {
            return "notification";
        }
        // Any other value, including "TYPE_PROFILE" and a missing extra (null), opens
        // "editProfile".
        return "editProfile";
    }
}
