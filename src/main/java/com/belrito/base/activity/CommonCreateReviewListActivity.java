/*
 * Collects the fields of a product review and lets the user attach pictures from the device, up to
 * the store's upload limit. Each text field gets a ReviewFocusListener tied to its underline or
 * label. The send button passes the whole activity to ActionClickListener, which reads the public
 * fields. Picked images come back through onActivityResult, are decoded to bitmaps and added to
 * the adapter's list, which the add button also uses to enforce the limit.
 */
package com.belrito.base.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.akexorcist.localizationactivity.ui.LocalizationActivity;
import com.belrito.R;
import com.belrito.base.adapter.ImageReviewCreateAdapter;
import com.belrito.base.view.BelritoEditText;
import com.belrito.base.view.BelritoTextView;

import java.io.InputStream;

import app.callbacks.ReviewFocusListener;
import app.model.AppConfig;
import app.tasks.ActionClickListener;
import io.swagger.client.model.CreateProductReviewRequest;

/**
 * The write-review form of a product: name, email, title, comment, star rating and, where the
 * store allows it, pictures. The send button checks and posts the form.
 */
public class CommonCreateReviewListActivity extends LocalizationActivity {
    public static int REQUEST_CODE = 700;
    /**
     * Marks the image picker's result, so onActivityResult ignores any other screen's result.
     */
    private static final int PICK_IMAGE = 701;

    public EditText nameInput;
    public EditText emailInput;
    public EditText titleInput;
    public EditText commentInput;
    public TextView commentLabel;
    public View nameUnderline;
    public View emailUnderline;
    public View titleUnderline;
    public View formContainer;
    public RatingBar ratingBar;
    public ImageReviewCreateAdapter imageAdapter;
    /**
     * True when the store's upload limit is above zero. It controls whether the picture list and
     * add button are shown.
     */
    public boolean imageUploadEnabled;
    public String productId;
    public CreateProductReviewRequest reviewRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_review);
        // Null when the caller passed no "productId" extra.
        productId = getIntent().getStringExtra("productId");
        formContainer = findViewById(R.id.reviewFormContainer);
        nameInput = findViewById(R.id.reviewNameInput);
        emailInput = findViewById(R.id.reviewEmailInput);
        titleInput = findViewById(R.id.reviewTitleInput);
        commentInput = findViewById(R.id.reviewCommentInput);
        commentLabel = findViewById(R.id.reviewCommentLabel);
        nameUnderline = findViewById(R.id.reviewNameUnderline);
        emailUnderline = findViewById(R.id.reviewEmailUnderline);
        titleUnderline = findViewById(R.id.reviewTitleUnderline);
        ratingBar = findViewById(R.id.reviewRatingBar);
        // These casts require the layout to use BelritoEditText, FrameLayout and BelritoTextView
        // for these views. Any other type throws ClassCastException when the screen opens.
        nameInput.setOnFocusChangeListener(new ReviewFocusListener(this, (BelritoEditText) nameInput, (FrameLayout) nameUnderline));
        emailInput.setOnFocusChangeListener(new ReviewFocusListener(this, (BelritoEditText) emailInput, (FrameLayout) emailUnderline));
        titleInput.setOnFocusChangeListener(new ReviewFocusListener(this, (BelritoEditText) titleInput, (FrameLayout) titleUnderline));
        // The comment field has no underline, so its listener gets the label and the input's
        // background instead.
        commentInput.setOnFocusChangeListener(new ReviewFocusListener(this, (BelritoTextView) commentLabel, commentInput.getBackground()));
        findViewById(R.id.reviewBackButton).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.reviewSendButton).setOnClickListener(new ActionClickListener(this));

        // A limit of zero or less hides both the picture list and the add button.
        imageUploadEnabled = AppConfig.getImageUploadLimit() > 0;
        RecyclerView imageList = findViewById(R.id.reviewImageList);
        View addImageButton = findViewById(R.id.reviewAddImageButton);
        imageAdapter = new ImageReviewCreateAdapter(this);
        imageList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        imageList.setAdapter(imageAdapter);
        imageList.setVisibility(imageUploadEnabled ? View.VISIBLE : View.GONE);
        addImageButton.setVisibility(imageUploadEnabled ? View.VISIBLE : View.GONE);
        addImageButton.setOnClickListener(v -> {
            // No more pictures than the store's upload limit.
            if (imageAdapter.bitmaps.size() < AppConfig.getImageUploadLimit()) {
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, a cancelled picker and an answer without a content Uri are all
        // ignored.
        if (requestCode == PICK_IMAGE && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            // Try-with-resources closes the stream even when decoding throws.
            try (InputStream stream = getContentResolver().openInputStream(data.getData())) {
                Bitmap bitmap = BitmapFactory.decodeStream(stream);
                // decodeStream returns null for content it cannot decode, and such a pick adds
                // nothing.
                if (bitmap != null) {
                    imageAdapter.bitmaps.add(bitmap);
                    // The bitmap was appended, so its position is the new size minus one; a third
                    // picture lands at position 2.
                    imageAdapter.notifyItemInserted(imageAdapter.bitmaps.size() - 1);
                }
            } catch (Exception e) {
                // Any failure to open or read the picked content is only logged, and the list
                // stays unchanged.
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the activity itself, so helpers holding this screen get a Context from it.
     */
    public Context getContext() {
        return this;
    }
}
