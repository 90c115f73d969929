/*
 * Drives AlertDialogBuilder on a bare Activity under BelritoApplication and checks two of its
 * dialogs: a message with an optional task, and the notification permission prompt. Delayed work
 * is released by idling the main looper for 500 ms, so assertions made before that idle see only a
 * click's immediate effects. The prompt test depends on the app's preferences, which record the
 * answer and stop a later builder from creating a dialog.
 */
package app.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;

import com.belrito.BelritoApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = BelritoApplication.class)
public class AlertDialogBuilderTest {

    /** The message's button closes the dialog and runs its task half a second later; no task only closes. */
    @Test
    public void messageButtonDismissesThenRunsItsTask() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        boolean[] ran = {false};
        AlertDialogBuilder builder = new AlertDialogBuilder(activity);
        builder.showMessage("Saved", "OK", () -> ran[0] = true, false);
        assertTrue(builder.dialog.dialog.isShowing());

        builder.dialog.getConfirmButton().performClick();
        assertFalse(builder.dialog.dialog.isShowing());
        // Right after the click the dialog is closed but the task has not run yet; idling 500 ms
        // runs it.
        assertFalse(ran[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(ran[0]);

        AlertDialogBuilder noTask = new AlertDialogBuilder(activity);
        // A null task must not fail when the delay elapses; the dialog simply stays closed.
        noTask.showMessage("Saved", "OK", null, false);
        noTask.dialog.getConfirmButton().performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(noTask.dialog.dialog.isShowing());
    }

    /** The home's notification prompt asks for the permission on OK, and once accepted never shows again. */
    @Test
    public void notificationPromptAsksOnceAccepted() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AlertDialogBuilder builder = new AlertDialogBuilder(activity);
        builder.show();
        builder.dialog.getConfirmButton().performClick();
        // Idling first lets any work delayed after the click run before the request is read from
        // the shadow activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions[0]);
        // The preference is read with default true, so false proves it was written.
        assertFalse(BelritoApplication.instance.preferences.getBoolean("notificationPermission", true));

        AlertDialogBuilder again = new AlertDialogBuilder(activity);
        again.show();
        // After the prompt was accepted, a new builder's show creates no dialog at all.
        assertNull(again.dialog);
    }
}
