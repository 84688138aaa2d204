package unnamed;

/**
 * Shows the playback position.
 */
public interface PlayerPresenter {
    void updatePosition(int position);
}
