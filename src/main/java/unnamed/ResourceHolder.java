package unnamed;

/**
 * Something that holds resources and can release them.
 */
public interface ResourceHolder {
    void release(boolean force);
}
