/*
 * Creates objects by invoking a reflected method as newInstance(type, Object.class).
 */
package unnamed;

import java.lang.reflect.Method;

/**
 * Allocates through ObjectInputStream.newInstance with Object as the constructor class.
 */
public final class InputStreamInstanceAllocator extends InstanceAllocator {
    public final Method newInstance;

    public InputStreamInstanceAllocator(Method newInstance) {
        this.newInstance = newInstance;
    }

    @Override
    public Object newInstance(Class type) throws Exception {
        // The null receiver means the held Method must be static.
        return newInstance.invoke(null, type, Object.class);
    }
}
