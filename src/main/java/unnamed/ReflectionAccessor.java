/*
 * Shared instance that turns off access checks on a field, method or constructor so reflection can
 * use it.
 */
package unnamed;

import java.lang.reflect.AccessibleObject;

/** Opens non-public members for reflection. */
public class ReflectionAccessor {
    public static final ReflectionAccessor instance = new ReflectionAccessor();

    public void makeAccessible(AccessibleObject member) {
        member.setAccessible(true);
    }
}
