/*
 * Creates objects of a class without running any constructor, by reflectively invoking the given
 * allocateInstance method on the given receiver object.
 */
package unnamed;

import java.lang.reflect.Method;

/**
 * Allocates through sun.misc.Unsafe.allocateInstance.
 */
public final class UnsafeInstanceAllocator extends InstanceAllocator {
    public final Object unsafe;
    public final Method allocateInstance;

    public UnsafeInstanceAllocator(Object unsafe, Method allocateInstance) {
        this.unsafe = unsafe;
        this.allocateInstance = allocateInstance;
    }

    @Override
    public Object newInstance(Class type) throws Exception {
        // Reflection wraps any error thrown inside the call in an InvocationTargetException.
        return allocateInstance.invoke(unsafe, type);
    }
}
