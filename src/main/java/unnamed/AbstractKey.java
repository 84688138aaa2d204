package unnamed;

/**
 * A key: its parameters, the id it must have (or null) and the prefix put before its outputs.
 */
public abstract class AbstractKey {
    public abstract Object getKey();

    public abstract Integer getIdRequirement();

    public abstract c16 getOutputPrefix();
}
