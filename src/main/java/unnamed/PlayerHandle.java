package unnamed;

/**
 * A player a media queue belongs to.
 */
public abstract class PlayerHandle extends PlayerState {
}
