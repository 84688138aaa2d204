package unnamed;

/**
 * One key of a key pair.
 */
public final class Key {
    public final byte[] material;

    public Key(byte[] material) {
        this.material = material;
    }
}
