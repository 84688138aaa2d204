package unnamed;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;

import com.garrolix.libs.android.common.activity.MediaPlayerActivity;

/**
 * Player listener of the media player screen: playback errors are shown to the user.
 */
public final class PlayerEventListener implements Player.Listener {

    public final MediaPlayerActivity activity;

    public PlayerEventListener(MediaPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        activity.toastError(String.valueOf(error.getMessage()));
    }
}
