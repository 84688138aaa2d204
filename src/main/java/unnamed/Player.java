package unnamed;

/**
 * A media player.
 */
public interface Player {
}
