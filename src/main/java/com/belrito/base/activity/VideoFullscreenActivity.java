/*
 * Builds the player in onCreate, attaches it to the layout's PlayerView and gives the mute, rewind
 * and forward buttons their listeners. onPause passes false to u, onDestroy releases the player,
 * and back returns the S value as a result. player() and requirePlayer() return the same field;
 * only the second rejects a null one.
 */
package com.belrito.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.belrito.R;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.w_2;

import app.checkout.ClickListener;
import app.tasks.ActionClickListener;
import app.ui.ClickHandler;

/**
 * Plays a product video full screen from the position the page was at; going back hands the
 * position back as "media_position".
 */
public class VideoFullscreenActivity extends BelritoBaseActivity {
    /**
     * Null until onCreate runs; onBackPressed, onPause and onDestroy all check for that.
     */
    private w_2 player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_fullscreen);
        player = new w_2();
        PlayerView playerView = findViewById(R.id.video_player);
        playerView.setPlayer(player);
        // The start value comes from the media_position extra, and is 0 when the caller sent none.
        player.Y(getIntent().getLongExtra("media_position", 0L));
        player.u(true);
        ImageView muteButton = findViewById(R.id.video_mute);
        muteButton.setOnClickListener(new ClickHandler(this, muteButton));
        findViewById(R.id.video_rewind).setOnClickListener(new ActionClickListener(this));
        // Each button gets a different listener: mute gets the screen and the button itself,
        // rewind gets the screen, and forward gets the player.
        findViewById(R.id.video_forward).setOnClickListener(new ClickListener(player));
    }

    /** The player, or null before the screen is created. */
    public w_2 player() {
        return player;
    }

    /** The player; fails before the screen is created. */
    public w_2 requirePlayer() {
        if (player == null) {
            throw new IllegalStateException("The player is not created yet");
        }
        return player;
    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed finishes the screen, so the caller receives
        // it. With no player it carries 0.
        setResult(RESULT_OK, new Intent().putExtra("media_position", player == null ? 0L : player.S()));
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        if (player != null) {
            player.u(false);
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (player != null) {
            player.release();
        }
        super.onDestroy();
    }
}
