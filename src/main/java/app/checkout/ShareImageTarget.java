/*
 * When f receives its object it treats it as a Bitmap and opens the system share chooser with a
 * plain-text message built from the product name and the caption, and the bitmap itself is not
 * placed in the intent.
 */
package app.checkout;

import com.belrito.R;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.belrito.BelritoApplication;

import app.model.ShopItem;

public class ShareImageTarget extends r0.g_2 {
    public final ShopItem item;
    public final String text;
    public final Context context;

    public ShareImageTarget(ShopItem item, String text, Context context) {
        super();
        this.item = item;
        this.text = text;
        this.context = context;
    }

    @Override
    public void f(Object obj, q0.c_2 transition) {
        Bitmap   bitmap  = (Bitmap) obj;
        Integer  height  = bitmap.getHeight();
        Integer  width   = bitmap.getWidth();
        Bitmap.createScaledBitmap(bitmap, 512, (int) (512.0 / bitmap.getWidth() * bitmap.getHeight()), true);
        Intent sendIntent = new Intent("android.intent.action.SEND");
        sendIntent.setType("text/plain");
        // The shared text is the name from getNameIfValid, a newline, then the caption passed to
        // the constructor.
        sendIntent.putExtra("android.intent.extra.TEXT", item.getNameIfValid() + "\n" + text);
        // NEW_TASK lets the chooser start from a context that is not an activity, such as the
        // application.
        sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(Intent.createChooser(sendIntent, BelritoApplication.instance.getResources().getString(R.string.preview_button_title_tap_to_share)));
    }
}
