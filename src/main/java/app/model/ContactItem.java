/*
 * A stored record keyed by an integer id that holds up to two contact badges and binds them to
 * views. bindViews sends each badge to bindIcon when its view is an ImageView, and to bindText
 * otherwise. bindClickListener attaches the tap handler that matches a badge's code string. The
 * same code strings drive the icon choice, the text visibility and the listener type, so a new
 * code has to be added in all three methods. Equality and hash code depend on the id alone.
 */
package app.model;

import com.belrito.R;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.DrawableCompat;

import app.checkout.RealmQueries;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.m3_2;

public class ContactItem extends RealmObject implements m3_2 {
    @PrimaryKey
    public int id;
    /**
     * Bound to the first view passed to bindViews; when null, that view is left untouched.
     */
    public Badge primaryContact;
    /**
     * Bound to the second view passed to bindViews, with the same null rule.
     */
    public Badge secondaryContact;

    public ContactItem() {
    }

    public int getId() {
        return a();
    }

    public void setId(int id) {
        k0(id);
    }

    public Badge getPrimarySocialAccount() {
        return d4();
    }

    public void setPrimarySocialAccount(Badge socialMediaAccount) {
        E4(socialMediaAccount);
    }

    public Badge getSecondarySocialAccount() {
        return J6();
    }

    public void setSecondarySocialAccount(Badge socialMediaAccount) {
        qc(socialMediaAccount);
    }

    /**
     * Picks a drawable from the badge code. An empty or null code hides the image, and an
     * unrecognised code such as INSTAGRAM leaves the view as it was. EMAIL, SHOPNEY_MESSAGE and
     * FACEBOOK_MESSENGER all share the message drawable. With a non-null iconTint, the drawable is
     * passed through DrawableCompat.wrap before it is set.
     */
    public final void bindIcon(Context context, ImageView imageView, Badge contact, @Nullable String iconTint) {
        if (TextUtils.isEmpty(contact.getCode())) {
            imageView.setVisibility(View.GONE);
        } else if (contact.getCode().equals("FACEBOOK")) {
            if (iconTint != null) {
                Drawable drawable = context.getResources().getDrawable(R.drawable.facebook);
                imageView.setImageDrawable(DrawableCompat.wrap(drawable));
            } else {
                imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.facebook));
            }
        } else if (contact.getCode().equals("TWITTER")) {
            if (iconTint != null) {
                Drawable drawable = context.getResources().getDrawable(R.drawable.twitter);
                imageView.setImageDrawable(DrawableCompat.wrap(drawable));
            } else {
                imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.twitter));
            }
        } else if (contact.getCode().equals("MAP")) {
            if (iconTint != null) {
                Drawable drawable = context.getResources().getDrawable(R.drawable.pin);
                imageView.setImageDrawable(DrawableCompat.wrap(drawable));
            } else {
                imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.pin));
            }
        } else if (contact.getCode().equals("PHONE")) {
            if (iconTint != null) {
                Drawable drawable = context.getResources().getDrawable(R.drawable.phone);
                imageView.setImageDrawable(DrawableCompat.wrap(drawable));
            } else {
                imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.phone));
            }
        } else if (contact.getCode().equals("EMAIL")) {
            if (iconTint != null) {
                Drawable drawable = context.getResources().getDrawable(R.drawable.message);
                imageView.setImageDrawable(DrawableCompat.wrap(drawable));
            } else {
                imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.message));
            }
        } else if (contact.getCode().equals("WHATSAPP")) {
            if (iconTint != null) {
                Drawable drawable = context.getResources().getDrawable(R.drawable.whatsapp);
                imageView.setImageDrawable(DrawableCompat.wrap(drawable));
            } else {
                imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.whatsapp));
            }
        } else if (contact.getCode().equals("URL")) {
            if (iconTint != null) {
                Drawable drawable = context.getResources().getDrawable(R.drawable.link);
                imageView.setImageDrawable(DrawableCompat.wrap(drawable));
            } else {
                imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.link));
            }
        } else if (contact.getCode().equals("SHOPNEY_MESSAGE")) {
            if (iconTint != null) {
                Drawable drawable = context.getResources().getDrawable(R.drawable.message);
                imageView.setImageDrawable(DrawableCompat.wrap(drawable));
            } else {
                imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.message));
            }
        } else if (contact.getCode().equals("FACEBOOK_MESSENGER")) {
            if (iconTint != null) {
                Drawable drawable = context.getResources().getDrawable(R.drawable.message);
                imageView.setImageDrawable(DrawableCompat.wrap(drawable));
            } else {
                imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.message));
            }
        }
    }

    public final void bindText(TextView textView, Badge contact, @Nullable String color) {
        // The color goes through Color.parseColor, so it must be in a form that method accepts,
        // such as #RRGGBB; otherwise it throws IllegalArgumentException.
        if (color != null) {
            textView.setTextColor(Color.parseColor(color));
        }
        boolean shopneyHidden = false;
        // For SHOPNEY_MESSAGE, the account flag is read from the default Realm, which
        // try-with-resources closes straight after. A disabled flag hides the label.
        if (contact.getCode() != null && contact.getCode().equals("SHOPNEY_MESSAGE")) {
            try (Realm realm = Realm.getDefaultInstance()) {
                shopneyHidden = !RealmQueries.getAccount(realm).isShopneyEnabled();
            }
        }
        // Hiding changes only the visibility; the other path sets the name without touching
        // visibility.
        if (TextUtils.isEmpty(contact.getCode()) || shopneyHidden) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(contact.getName());
        }

    }

    /**
     * A null badge or null code hides the view, and a code with no branch here leaves any earlier
     * listener in place. FACEBOOK, TWITTER, MAP, PHONE, EMAIL and SHOPNEY_MESSAGE map to
     * ContactClickListener actions 0, 1 (via the three-argument constructor), 2, 3, 4 and 5.
     * WHATSAPP, INSTAGRAM, URL and FACEBOOK_MESSENGER use other listener classes.
     */
    public void bindClickListener(Context context, View clickableView, Badge badge, @Nullable Runnable onActionCallback, @Nullable Integer deviceWidth, @Nullable Integer deviceHeight) {
        if (badge != null && badge.getCode() != null) {
            if (badge.getCode().equals("FACEBOOK")) {
                clickableView.setOnClickListener(new ContactClickListener(badge, (Runnable) null, context, 0));
            } else if (badge.getCode().equals("TWITTER")) {
                clickableView.setOnClickListener(new ContactClickListener(badge, context, null));
            } else if (badge.getCode().equals("MAP")) {
                clickableView.setOnClickListener(new ContactClickListener(badge, (Runnable) null, context, 2));
            } else if (badge.getCode().equals("PHONE")) {
                clickableView.setOnClickListener(new ContactClickListener(badge, (Runnable) null, context, 3));
            } else if (badge.getCode().equals("EMAIL")) {
                clickableView.setOnClickListener(new ContactClickListener(badge, (Runnable) null, context, 4));
            } else if (badge.getCode().equals("WHATSAPP")) {
                clickableView.setOnClickListener(new WhatsAppClickListener(this, badge, (Runnable) null, context));
            } else if (badge.getCode().equals("INSTAGRAM")) {
                // INSTAGRAM and URL share LinkClickListener and are told apart by its last
                // argument, 0 or 1.
                clickableView.setOnClickListener(new LinkClickListener(badge, context, 0));
            } else if (badge.getCode().equals("URL")) {
                clickableView.setOnClickListener(new LinkClickListener(badge, context, 1));
            } else if (badge.getCode().equals("FACEBOOK_MESSENGER")) {
                clickableView.setOnClickListener(new com.google.android.exoplayer2.ui.u_2(this, badge, context));
            } else if (badge.getCode().equals("SHOPNEY_MESSAGE")) {
                clickableView.setOnClickListener(new ContactClickListener(badge, (Runnable) null, context, 5));
            }
        } else {
            clickableView.setVisibility(View.GONE);
        }

    }

    /**
     * Each view is dispatched on its runtime type. An ImageView gets the icon, and anything else
     * is cast to TextView, so a view of another type throws ClassCastException when its badge is
     * present. The color string serves as the icon tint for images and as the text color for
     * labels.
     */
    public void bindViews(Context context, Object primaryView, Object secondaryView, @Nullable String color) {
        if (primaryView instanceof ImageView) {
            if (d4() != null) {
                this.bindIcon(context, (ImageView) primaryView, d4(), color);
            }
        } else if (d4() != null) {
            this.bindText((TextView) primaryView, d4(), color);
        }

        if (secondaryView instanceof ImageView) {
            if (this.J6() != null) {
                this.bindIcon(context, (ImageView) secondaryView, J6(), color);
            }
        } else if (J6() != null) {
            this.bindText((TextView) secondaryView, J6(), color);
        }

    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            ContactItem that = (ContactItem) o;
            return this.a() == that.a();
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Returns the id itself, which keeps it consistent with equals; for example, id 42 hashes
        // to 42.
        return a();
    }

    /**
     * Interface setter for the first badge; setPrimarySocialAccount writes through here.
     */
    @Override
    public void E4(Badge primaryContact) {
        this.primaryContact = primaryContact;
    }

    @Override
    public Badge J6() {
        return secondaryContact;
    }

    @Override
    public int a() {
        return id;
    }

    @Override
    public Badge d4() {
        return primaryContact;
    }

    @Override
    public void k0(int id) {
        this.id = id;
    }

    @Override
    public void qc(Badge secondaryContact) {
        this.secondaryContact = secondaryContact;
    }
}
