package unnamed;

/**
 * A player a media queue belongs to.
 */
public class PlayerHandle {
}
