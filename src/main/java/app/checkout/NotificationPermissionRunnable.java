/*
 * Runs the wrapped action, then synchronously commits false under notificationPermission in the
 * app preferences. If the action throws, the flag is left unchanged.
 */
package app.checkout;

import com.belrito.BelritoApplication;

public class NotificationPermissionRunnable implements Runnable{
	public final Runnable runnable;
	
	public NotificationPermissionRunnable(AlertDialogBuilder host,
	  final Runnable runnable) {
	    this.runnable = runnable;
	  }
	
	@Override
	public void run() {
		runnable.run();
		BelritoApplication.instance.preferences.edit().putBoolean("notificationPermission", false).commit();
	}
}
