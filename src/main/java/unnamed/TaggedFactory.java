/*
 * Builds objects through a stored reflective member: construct casts it to a Constructor and calls
 * it with no arguments.
 */
package unnamed;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Constructor;

/**
 * Makes instances of a type. Kind 9 calls the type's no-argument constructor.
 */
public class TaggedFactory {
    public final int kind;
    public final AccessibleObject constructor;

    public TaggedFactory(int kind, AccessibleObject constructor) {
        this.kind = kind;
        this.constructor = constructor;
    }

    public Object construct() {
        try {
            // A member that is not a Constructor fails this cast, and that error is wrapped below
            // like any other failure.
            return ((Constructor) constructor).newInstance();
        } catch (Exception e) {
            throw new RuntimeException("Failed to invoke " + constructor + " with no args", e);
        }
    }
}
