/*
 * Shows a generic error alert or navigates back on the given activity, depending on the integer
 * type. It is a Runnable, so it can be posted to the UI thread.
 */
package app.checkout

import com.belrito.R

import android.app.Activity
import com.belrito.BelritoApplication
import java.util.Locale

class AlertOrBackTask(val activity: Activity, val type: Int) : Runnable {
    override fun run() {
        // A type of 0 shows the alert with the title and button text upper-cased in the device
        // locale. Every other value, such as 1 or -1, calls onBackPressed instead.
        when (type) {
            0 -> {
                AlertDialogBuilder(
                    activity
                ).showMessage(
                    BelritoApplication.instance.resources
                        .getString(R.string.application_alert_title_an_error_occurred)
                        .uppercase(Locale.getDefault()),
                    BelritoApplication.instance.resources.getString(
                        R.string.ann_error_has_occured
                    ),
                    BelritoApplication.instance.resources
                        .getString(R.string.button_title_ok)
                        .uppercase(Locale.getDefault()),
                    null,
                    false
                )
            }

            else -> {
                activity.onBackPressed()
            }
        }
    }
}
