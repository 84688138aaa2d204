package unnamed;

import java.lang.reflect.Type;

/** A type to build instances of: the full type and its raw class. */
public class TypeKey {
    public final Type type;
    public final Class rawType;

    public TypeKey(Type type, Class rawType) {
        this.type = type;
        this.rawType = rawType;
    }
}
