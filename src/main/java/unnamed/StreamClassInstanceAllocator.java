/*
 * Creates objects by invoking a reflected static method with the target class and a stored
 * constructor id.
 */
package unnamed;

import java.lang.reflect.Method;

/**
 * Allocates through ObjectStreamClass.newInstance with the constructor id of Object.
 */
public final class StreamClassInstanceAllocator extends InstanceAllocator {
    public final int constructorId;
    public final Method newInstance;

    public StreamClassInstanceAllocator(int constructorId, Method newInstance) {
        this.constructorId = constructorId;
        this.newInstance = newInstance;
    }

    @Override
    public Object newInstance(Class type) throws Exception {
        // The null receiver makes this a static call; any reflection error propagates to the
        // caller.
        return newInstance.invoke(null, type, constructorId);
    }
}
