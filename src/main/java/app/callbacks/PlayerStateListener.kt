/*
 * Toggles the overlay views around an ExoPlayer PlayerView from the values its two overrides
 * receive. The progress layout is hidden when the playback state equals STATE_ENDED, and the
 * thumbnail and poster are hidden when isPlaying is true.
 */
package app.callbacks

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView

class PlayerStateListener(private val progressLayout: RelativeLayout, private val thumbnail: ImageView, private val poster: ImageView, private val playerView: PlayerView, private val controlsImage: ImageView): Player.c_2 {
    override fun I(playWhenReady: Boolean, playbackState: Int) {
        if (playbackState == Player.STATE_ENDED) {
            progressLayout.visibility = View.GONE
        }
    }

    override fun j0(isPlaying: Boolean) {
        if(isPlaying) {
            thumbnail.visibility = View.GONE
            poster.visibility = View.GONE
        }
        // Every call shows the progress layout and controls image whether or not isPlaying is
        // true. Only the hiding of the thumbnail and poster depends on it.
        playerView.setControllerHideOnTouch(true)
        progressLayout.visibility = View.VISIBLE
        controlsImage.visibility = View.VISIBLE
        return
    }
}
