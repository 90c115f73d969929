package app.callbacks;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The product video's overlay: playing hides the stills and shows the controls; only the end hides progress. */
@RunWith(RobolectricTestRunner.class)
public class PlayerStateListenerTest {
    @Test
    public void overlayFollowsPlayback() {
        Context context = RuntimeEnvironment.getApplication();
        RelativeLayout progress = new RelativeLayout(context);
        ImageView thumbnail = new ImageView(context);
        ImageView poster = new ImageView(context);
        ImageView controls = new ImageView(context);
        // Controls start GONE, so seeing VISIBLE after j0(false) shows that the listener set it.
        controls.setVisibility(View.GONE);
        PlayerStateListener listener = new PlayerStateListener(progress, thumbnail, poster, new PlayerView(context), controls);

        // j0(false) leaves the thumbnail visible and shows the controls; j0(true) then hides both
        // the thumbnail and the poster.
        listener.j0(false);
        assertEquals(View.VISIBLE, thumbnail.getVisibility());
        assertEquals(View.VISIBLE, controls.getVisibility());

        listener.j0(true);
        assertEquals(View.GONE, thumbnail.getVisibility());
        assertEquals(View.GONE, poster.getVisibility());

        // STATE_ENDED - 1 is STATE_READY. Progress was never hidden before this, so VISIBLE shows
        // that this call left it alone; only STATE_ENDED hides it.
        listener.I(true, Player.STATE_ENDED - 1);
        assertEquals(View.VISIBLE, progress.getVisibility());
        listener.I(false, Player.STATE_ENDED);
        assertEquals(View.GONE, progress.getVisibility());
    }
}
