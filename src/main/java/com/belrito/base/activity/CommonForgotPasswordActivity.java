package com.belrito.base.activity;

import android.os.Bundle;
import android.widget.EditText;

import com.belrito.R;

import app.tasks.ActionClickListener;

/**
 * Asks the store to send a password reset mail to the entered address (ActionClickListener kind 9).
 */
public class CommonForgotPasswordActivity extends BelritoBaseActivity {
    public EditText emailInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        emailInput = findViewById(R.id.emailInput);
        findViewById(R.id.sendButton).setOnClickListener(new ActionClickListener(this));
    }

    /** The reset mail is on its way and the user confirmed the notice: back to the login. */
    public void onPasswordResetConfirmed() {
        finish();
    }
}
