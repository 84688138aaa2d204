package unnamed;

/**
 * A value filled in by a remote call.
 */
public final class ParcelableValue {
    public Object value;
}
