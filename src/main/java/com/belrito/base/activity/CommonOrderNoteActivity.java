/*
 * Edits the note on the application's checkout. The field is prefilled from the checkout's "note"
 * when one exists. Saving shows the progress view and sends the text through
 * CheckoutService.updateNote, with a SwitchCallback on this screen. When no checkout exists yet,
 * one is created first, and the note update runs only if creation succeeded; a failed creation
 * hands its results straight to the same callback.
 */
package com.belrito.base.activity;

import com.belrito.R;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.belrito.BelritoApplication;

import app.callback.CheckoutService;
import app.dispatch2.SwitchCallback;

/**
 * The order note: a text the checkout carries to the order. Saving it closes the screen with
 * RESULT_OK (TaskRunnable kind 8); a failure shows its message.
 */
public class CommonOrderNoteActivity extends BelritoBaseActivity {
    public View progressView;
    public EditText noteInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the value "slide_in_top" of the "transation" extra changes the enter animation; any
        // other value keeps the default.
        if ("slide_in_top".equals(getIntent().getStringExtra("transation"))) {
            overridePendingTransition(R.anim.slide_in_top, R.anim.fade_out);
        }
        setContentView(R.layout.activity_order_note);
        progressView = findViewById(R.id.orderNoteProgressLayout);
        noteInput = findViewById(R.id.orderNoteEt);
        if (BelritoApplication.instance.checkout != null && BelritoApplication.instance.checkout.e("note") != null) {
            // The cast requires the checkout's note to be a String.
            noteInput.setText((String) BelritoApplication.instance.checkout.e("note"));
        }
        findViewById(R.id.orderNoteSaveBtn).setOnClickListener(view -> saveNote());
    }

    private void saveNote() {
        // Progress is shown before the request; nothing in this class hides it again.
        progressView.setVisibility(View.VISIBLE);
        // The text is captured at tap time, so edits made while the request is running are not
        // sent.
        final String note = String.valueOf(noteInput.getText());
        final SwitchCallback callback = new SwitchCallback(this);
        // Checked at tap time, not in onCreate, so a checkout created after the screen opened is
        // reused.
        if (BelritoApplication.instance.checkout == null) {
            CheckoutService.createCheckout((success, results) -> {
                if (success) {
                    CheckoutService.updateNote(note, callback);
                } else {
                    callback.onResult(false, results);
                }
            });
        } else {
            CheckoutService.updateNote(note, callback);
        }
    }
}
