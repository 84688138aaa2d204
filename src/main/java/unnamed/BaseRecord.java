package unnamed;

/**
 * A key record: the parameters it belongs to, its curve bytes and its sequence number (or null).
 */
public abstract class BaseRecord {
    public abstract c16 getCurve();

    public abstract Object getOwner();

    public abstract Integer getSequence();
}
