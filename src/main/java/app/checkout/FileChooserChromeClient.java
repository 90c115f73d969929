/*
 * Lets web file inputs open the system file picker. Each request stores the WebView's callback and
 * starts the chooser intent from the host Fragment or Activity with request code 100.
 */
package app.checkout;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

public class FileChooserChromeClient extends WebChromeClient {

    public final Object host;

    private static final int FILE_CHOOSER_RESULT_CODE = 100;

    public FileChooserChromeClient(Object _host) {
        host = _host;
    }

    public ValueCallback<Uri[]> filePathCallback;

    @Override
    public boolean onShowFileChooser(WebView _webView,
                                     ValueCallback<Uri[]> _filePathCallback,
                                     FileChooserParams fileChooserParams) {

        // Only one request can be pending. An older callback is completed with null first so its
        // page stops waiting.
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        }

        filePathCallback = _filePathCallback;

        Intent intent = fileChooserParams.createIntent();
        try {
            // A host of any other type starts nothing, yet true is still returned and the callback
            // stays stored.
            if (host instanceof Fragment) {
                ((Fragment) host).startActivityForResult(intent, FILE_CHOOSER_RESULT_CODE);
            } else if (host instanceof Activity) {
                ((Activity) host).startActivityForResult(intent, FILE_CHOOSER_RESULT_CODE);
            }
        } catch (ActivityNotFoundException e) {
            // When no app can handle the intent, the callback is dropped and false tells the
            // WebView that no chooser was shown.
            filePathCallback = null;
            return false;
        }

        return true;
    }
}
