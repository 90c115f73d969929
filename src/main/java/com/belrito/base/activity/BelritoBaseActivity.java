package com.belrito.base.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.belrito.R;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of every screen: the screen as context, a main-thread handler, the event bus registration
 * while the screen is alive, and the page container.
 */
public class BelritoBaseActivity extends AppCompatActivity {
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onStart() {
        super.onStart();
        if (hasSubscriberMethods() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /** Screens without an onEvent method are not registered (the bus refuses them). */
    private boolean hasSubscriberMethods() {
        for (Class<?> c = getClass(); c != BelritoBaseActivity.class; c = c.getSuperclass()) {
            for (java.lang.reflect.Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(org.greenrobot.eventbus.Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }

    public Context getContext() {
        return this;
    }

    /** Runs posted work on the main thread while the screen lives. */
    public Handler getHandler() {
        return handler;
    }

    /** Loads the screen again with the current data. */
    public void reloadData() {
        recreate();
    }

    /**
     * Shows the page in the container. A page without a tag is a root page (a menu or tab page):
     * it replaces the back stack. A tagged page is pushed on top, so back returns to the page
     * below. An animation id other than 0 or null fades the pages.
     */
    public void replaceFragment(int containerId, Activity activity, Fragment fragment, String tag, Short animationId) {
        if (fragment == null) {
            return;
        }
        FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
        if (tag == null && manager.getBackStackEntryCount() > 0) {
            manager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        FragmentTransaction transaction = manager.beginTransaction();
        if (animationId != null && animationId != 0) {
            transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out);
        }
        transaction.replace(containerId, fragment, tag);
        if (tag != null) {
            transaction.addToBackStack(tag);
        }
        transaction.commitAllowingStateLoss();
    }
}
