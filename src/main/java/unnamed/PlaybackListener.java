/*
 * Forwards playback position changes to the presenter and ignores changes to the playing state.
 */
package unnamed;

import java.util.Objects;

public final class PlaybackListener implements PlaybackCallback2 {

    public final PlayerPresenter presenter;

    public PlaybackListener(PlayerPresenter presenter) {
        // Fails at construction with a NullPointerException rather than on the first position
        // update.
        Objects.requireNonNull(presenter);
        this.presenter = presenter;
    }

    @Override
    public final void onPlayingChanged(boolean isPlaying) {
    }

    @Override
    public final void onPositionChanged(int position) {
        this.presenter.updatePosition(position);
    }
}
