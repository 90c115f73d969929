/*
 * Stand-in for the social SDK's launcher holder under its R8 name (not part of the app): a is the
 * registered activity-result launcher, cleared once a result came back.
 */
package com.facebook.login;

import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

public class LoginManager$AndroidxActivityResultRegistryOwnerStartActivityDelegate$1a_ {
    public ActivityResultLauncher<Intent> a;
}
