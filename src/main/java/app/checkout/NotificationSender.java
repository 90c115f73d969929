/*
 * Builds and posts one local notification per send call. It makes sure the channel exists on
 * Android O and later, wraps the intent in an immutable pending intent, and upgrades the text
 * layout to a picture layout when the image URL yields a bitmap. Because the download runs inside
 * send, the call blocks until the picture is read or fails.
 */
package app.checkout;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.belrito.R;

import java.io.InputStream;
import java.net.URL;

/**
 * Posts the app's local notifications (abandoned basket, welcome); a tap opens the given intent.
 * Called from workers, so the picture is fetched on the calling thread.
 */
public class NotificationSender {
    private static final String CHANNEL_ID = "local";

    public final Context context;

    public NotificationSender(Context context) {
        this.context = context;
    }

    public void send(String title, String text, Intent intent, String imageUrl) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel with an id that already exists does not add a second channel, so
            // this can run on every send.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // NEW_TASK is needed because the activity is started from a plain context rather than an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // This time-based number serves as both the pending intent's request code and the
        // notification id, so sends in different milliseconds normally post separate
        // notifications. The modulo keeps the value inside int range before the cast.
        int id = (int) (System.currentTimeMillis() % Integer.MAX_VALUE);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.message)
                .setContentTitle(title)
                .setContentText(text)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text));
        Bitmap picture = loadPicture(imageUrl);
        // When there is no picture, the big-text style set above stays in place; a picture
        // replaces it.
        if (picture != null) {
            builder.setLargeIcon(picture)
                    .setStyle(new NotificationCompat.BigPictureStyle().bigPicture(picture).setSummaryText(text));
        }
        manager.notify(id, builder.build());
    }

    /** The notification's picture, or null when there is none or it can't be read. */
    private static Bitmap loadPicture(String imageUrl) {
        if (TextUtils.isEmpty(imageUrl)) {
            return null;
        }
        // A bad URL, a network failure or undecodable data all end as null, so the notification
        // still posts without a picture.
        try (InputStream stream = new URL(imageUrl).openStream()) {
            return BitmapFactory.decodeStream(stream);
        } catch (Exception e) {
            return null;
        }
    }
}
