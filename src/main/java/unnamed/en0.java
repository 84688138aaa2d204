package unnamed;

/**
 * A playback error handed to analytics listeners (a library internal; only passed along).
 */
public class en0 {
}
