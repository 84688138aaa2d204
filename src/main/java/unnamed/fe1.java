package unnamed;

/**
 * A period of a media source that is being loaded for playback.
 */
public interface fe1 {
}
