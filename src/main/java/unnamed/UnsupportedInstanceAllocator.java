package unnamed;

/**
 * The last resort when no allocation method can be reached: it cannot create instances.
 */
public final class UnsupportedInstanceAllocator extends InstanceAllocator {
    @Override
    public Object newInstance(Class type) {
        throw new UnsupportedOperationException("Cannot allocate " + type);
    }
}
