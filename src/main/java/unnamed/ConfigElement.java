package unnamed;

/**
 * A chain element carrying one byte of configuration.
 */
public class ConfigElement extends Element {

    public final byte value;

    public ConfigElement(int kind, byte value) {
        super(kind);
        this.value = value;
    }
}
