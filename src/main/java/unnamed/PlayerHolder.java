package unnamed;

/**
 * A player and its control panel.
 */
public final class PlayerHolder {
    public final PlayerControlPanel panel;
    public final ExoPlayerImpl player;

    public PlayerHolder(PlayerControlPanel panel, ExoPlayerImpl player) {
        this.panel = panel;
        this.player = player;
    }
}
