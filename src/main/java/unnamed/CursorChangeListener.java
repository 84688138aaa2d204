package unnamed;

import com.garrolix.aextrator.activity.AEChannelSplitActivity;

/**
 * Waveform cursor of the channel-split screen (index 2): seeks the player there.
 */
public final class CursorChangeListener implements OnCursorChangeCallback {
    public final int index;
    public final AEChannelSplitActivity activity;

    public CursorChangeListener(int index, AEChannelSplitActivity activity) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public void onCursorChanged(float position) {
        activity.player.seek(position * activity.duration);
    }
}
