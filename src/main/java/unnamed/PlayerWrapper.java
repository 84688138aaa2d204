package unnamed;

/**
 * Holds the player core a posted player task works on.
 */
public class PlayerWrapper {

    public PlayerCore player;
}
