package unnamed;

/**
 * A view that receives content committed by an input method.
 */
public class PlaybackConnection {
}
