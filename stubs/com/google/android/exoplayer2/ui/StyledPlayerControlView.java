/*
 * Stand-in for the video player library's player controls (not part of the app; the app reaches into members known
 * only under R8 names, which the served library lacks).
 * V = the player, t0 = the
 * settings popup, j_2 its component listener (this$0$ = the view), a(view, v) = a control was clicked.
 */
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.google.android.exoplayer2.Player;

public class StyledPlayerControlView extends FrameLayout {
    public Player V;
    public final PopupWindow t0;

    public StyledPlayerControlView(Context context) {
        super(context);
        t0 = new PopupWindow(context);
    }

    public static void a(StyledPlayerControlView view, View clicked) {
        if (view.t0.isShowing()) {
            view.t0.dismiss();
        }
    }

    public final class j_2 {
        public final StyledPlayerControlView this$0$ = StyledPlayerControlView.this;
    }
}
