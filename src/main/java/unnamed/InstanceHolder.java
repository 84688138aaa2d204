/*
 * Keeps one object reference, fixed when the holder is constructed.
 */
package unnamed;

/**
 * Holds one instance.
 */
public final class InstanceHolder {
    public final Object instance;

    public InstanceHolder(Object instance) {
        this.instance = instance;
    }
}
