/*
 * Receives the string result of a web view script and posts a runnable bound to this callback onto
 * the address activity's UI thread.
 */
package app.callbacks;

import android.webkit.ValueCallback;

public class ScriptResultCallback implements ValueCallback<String> {
    public final AddressWebViewClient.Host owner;

    public ScriptResultCallback(AddressWebViewClient.Host owner) {
        this.owner = owner;
    }

    @Override
    public void onReceiveValue(String result) {
        AddressWebViewClient.Host h = owner;
        h.client.activity.runOnUiThread(new androidx.constraintlayout.helper.widget.a_2(this));
    }
}
