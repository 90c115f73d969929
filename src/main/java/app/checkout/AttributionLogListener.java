/*
 * Receives the outcome of an AppsFlyer request and writes it to the Android log at info level
 * under the tag "appssflyer"; nothing else is done with the result.
 */
package app.checkout;

import android.util.Log;

import androidx.annotation.NonNull;

import com.appsflyer.attribution.AppsFlyerRequestListener;
import com.belrito.base.util.Analytics;

import org.jetbrains.annotations.NotNull;

public class AttributionLogListener implements AppsFlyerRequestListener {

    public AttributionLogListener(Analytics analytics) {

    }

    @Override
    public void onSuccess() {
        Log.i("appssflyer","success");
    }

    @Override
    public void onError(int i, @NonNull @NotNull String s) {
        // The code and message are joined with spaces, so code 40 with message "timeout" logs as
        // "error 40 timeout".
        Log.i("appssflyer","error " + i + " " + s);
    }
}
