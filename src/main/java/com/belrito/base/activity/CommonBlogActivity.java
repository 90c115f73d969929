/*
 * Shows one blog's name in a header with a back button and, on first creation only, places a
 * CommonBlogFragment in the container, handing it the blogId extra as its "link" argument.
 */
package com.belrito.base.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.belrito.R;
import com.belrito.base.fragment.CommonBlogFragment;

/**
 * A blog's article list (extras blogId and blogName) as a screen of its own.
 */
public class CommonBlogActivity extends BelritoBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blog);
        ((TextView) findViewById(R.id.blogTitle)).setText(getIntent().getStringExtra("blogName"));
        findViewById(R.id.blogBackButton).setOnClickListener(v -> onBackPressed());
        // On a restore the fragment manager re-adds the earlier fragment, so adding one here again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            CommonBlogFragment fragment = new CommonBlogFragment();
            Bundle arguments = new Bundle();
            arguments.putString("link", getIntent().getStringExtra("blogId"));
            fragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction().replace(R.id.blogContainer, fragment).commit();
        }
    }
}
