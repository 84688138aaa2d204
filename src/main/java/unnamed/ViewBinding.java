package unnamed;

/**
 * Connects a player's components back to it: owner holds the analytics and configuration, player
 * plays.
 */
public final class ViewBinding {
    public final ExoPlayerImpl owner;
    public final ExoPlayerImpl player;

    public ViewBinding(ExoPlayerImpl player) {
        this.owner = player;
        this.player = player;
    }
}
