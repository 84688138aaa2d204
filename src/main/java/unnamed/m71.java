package unnamed;

/**
 * Observer of {@link h71} lifecycle events of a {@link p71} owner.
 */
public abstract class m71 {
    public abstract void a(p71 source, h71 event);
}
