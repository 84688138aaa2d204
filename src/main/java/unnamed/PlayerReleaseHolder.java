package unnamed;

/**
 * What the player must undo on release: a message target registered on the player, and the
 * handler its messages go through.
 */
public final class PlayerReleaseHolder {

    /** HandlerWrapper. */
    public Object handlerWrapper;
    /** ExoPlayerImpl. */
    public Object player;
    /** PlayerMessageTarget. */
    public Object target;

    public PlayerReleaseHolder(Object handlerWrapper, Object player, Object target) {
        this.handlerWrapper = handlerWrapper;
        this.player = player;
        this.target = target;
    }
}
