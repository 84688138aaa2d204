package unnamed;

/**
 * A change of a player's timeline that cached periods are checked against.
 */
public class ChildStateChange {
}
