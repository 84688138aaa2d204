package unnamed;

/**
 * Holds the player engine a queue update applies to.
 */
public class EngineHolder {
    public Object engine;
}
