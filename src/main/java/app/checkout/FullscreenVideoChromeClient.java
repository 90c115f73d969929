/*
 * Shows web video full screen by moving the page's custom view into a separate container, and also
 * handles file chooser and media permission requests from the page. onShowCustomView hides the
 * WebView, adds the FrameLayout to contentContainer and, for a VideoView, listens for completion
 * and errors. onHideCustomView reverses this, whether the WebView asks for it or playback ends.
 * isCustomViewShown, customViewContainer and customViewCallback are shared by the two methods, and
 * listener hears each switch.
 */
package app.checkout;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;

import com.belrito.base.activity.BelritoBaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FullscreenVideoChromeClient extends WebChromeClient implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    /**
     * The Fragment or Activity that starts the file chooser and shows the permission dialog.
     */
    public Object host;

    public interface FullscreenListener {
        void onFullscreenChanged(boolean isFullscreen);
    }

    public View webView;
    public ViewGroup contentContainer;
    public FrameLayout customViewContainer;
    public boolean isCustomViewShown;
    public CustomViewCallback customViewCallback;
    public FullscreenListener listener;

    public ValueCallback<Uri[]> filePathCallback;

    private static final int FILE_CHOOSER_RESULT_CODE = 100;

    /**
     * Leaves webView and contentContainer null, so both must be assigned before a custom view is
     * shown.
     */
    public FullscreenVideoChromeClient() {
    }

    public FullscreenVideoChromeClient(Object _host, View webView, ViewGroup contentContainer) {
        host = _host;
        this.webView = webView;
        this.contentContainer = contentContainer;
    }

    /**
     * The orientation hint is dropped, so both overloads share one path.
     */
    @Override
    public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
        onShowCustomView(view, callback);
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // A view that is not a FrameLayout is ignored and no state changes.
        if (view instanceof FrameLayout) {
            FrameLayout frame = (FrameLayout) view;
            View focusedChild = frame.getFocusedChild();

            this.isCustomViewShown = true;
            this.customViewContainer = frame;
            this.customViewCallback = callback;

            // INVISIBLE hides the WebView but keeps its layout size.
            webView.setVisibility(View.INVISIBLE);
            contentContainer.addView(customViewContainer, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            ));
            contentContainer.setVisibility(View.VISIBLE);

            // Only a focused VideoView gets these listeners. Any other player leaves full screen
            // only when the WebView calls onHideCustomView.
            if (focusedChild instanceof VideoView) {
                VideoView videoView = (VideoView) focusedChild;
                videoView.setOnPreparedListener(this);
                videoView.setOnCompletionListener(this);
                videoView.setOnErrorListener(this);
            }

            if (this.listener != null) {
                this.listener.onFullscreenChanged(this.isCustomViewShown);
            }
        }
    }

    /**
     * Follows the same single-pending-callback rule as FileChooserChromeClient: an older callback
     * is answered with null, and a host that is neither a Fragment nor an Activity starts nothing
     * but still returns true.
     */
    @Override
    public boolean onShowFileChooser(WebView _webView, ValueCallback<Uri[]> _filePathCallback, FileChooserParams fileChooserParams) {

        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        }

        filePathCallback = _filePathCallback;

        Intent intent = fileChooserParams.createIntent();
        try {
            if (host instanceof Fragment) {
                ((Fragment) host).startActivityForResult(intent, FILE_CHOOSER_RESULT_CODE);
            } else if (host instanceof Activity) {
                ((Activity) host).startActivityForResult(intent, FILE_CHOOSER_RESULT_CODE);
            }
        } catch (ActivityNotFoundException e) {
            filePathCallback = null;
            return false;
        }

        return true;
    }

    /**
     * Returning false reports the error as unhandled, so MediaPlayer then calls onCompletion,
     * which leaves full screen.
     */
    @Override
    public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
        return false;
    }

    @Override
    public View getVideoLoadingProgressView() {
        return super.getVideoLoadingProgressView();
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
    }

    /**
     * When playback ends, full screen is left without waiting for the page to ask.
     */
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        onHideCustomView();
    }

    @Override
    public void onHideCustomView() {
        // The flag makes repeated hides do nothing after the first, for example completion
        // followed by the WebView's own call.
        if (this.isCustomViewShown) {
            this.contentContainer.setVisibility(View.INVISIBLE);
            this.contentContainer.removeView(customViewContainer);

            this.webView.setVisibility(View.VISIBLE);

            // The callback is skipped when its class name contains ".chromium.", so only other
            // callback classes are told the view was hidden.
            if (this.customViewCallback != null && !this.customViewCallback.getClass().getName().contains(".chromium.")) {
                this.customViewCallback.onCustomViewHidden();
            }

            // State is cleared after the callback so that a later show starts fresh.
            this.isCustomViewShown = false;
            this.customViewContainer = null;
            this.customViewCallback = null;

            if (this.listener != null) {
                this.listener.onFullscreenChanged(this.isCustomViewShown);
            }
        }
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        // The host must be a BelritoBaseActivity here; any other host throws ClassCastException.
        final BelritoBaseActivity activity = (BelritoBaseActivity) host;
        // runOnUiThread runs the block at once when already on the UI thread and otherwise posts
        // it.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only these four resources can be granted. For a request of video capture plus
                // some other resource, only video capture is offered.
                List<String> supported = Arrays.asList(
                        PermissionRequest.RESOURCE_VIDEO_CAPTURE,
                        PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID,
                        PermissionRequest.RESOURCE_MIDI_SYSEX,
                        PermissionRequest.RESOURCE_AUDIO_CAPTURE
                );
                List<String> requested = new ArrayList<>();
                String[] resources = request.getResources();
                if (resources != null) {
                    for (String resource : resources) {
                        if (supported.contains(resource)) {
                            requested.add(resource);
                        }
                    }
                }
                // When no supported resource remains, the request is denied without showing a
                // dialog.
                if (requested.isEmpty()) {
                    request.deny();
                    return;
                }
                final String[] req = requested.toArray(new String[0]);
                // The message shows the origin and then one resource per line. OK grants only the
                // filtered set, while Cancel or cancelling the dialog denies, so the request is
                // answered however the user closes the dialog.
                new AlertDialog.Builder(activity)
                        .setMessage(request.getOrigin() + "\n" + TextUtils.join("\n", req))
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                request.grant(req);
                            }
                        })
                        .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                request.deny();
                            }
                        })
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                request.deny();
                            }
                        })
                        .show();
            }
        });
    }
}
