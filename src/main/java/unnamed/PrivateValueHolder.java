package unnamed;

/**
 * The secret value of a private key.
 */
public final class PrivateValueHolder {
    public final Object value;

    public PrivateValueHolder(Object value) {
        this.value = value;
    }
}
