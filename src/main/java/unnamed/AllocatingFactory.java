package unnamed;

import java.lang.reflect.Type;

/** The last resort for a type without a usable constructor: refuses with a clear message. */
public class AllocatingFactory extends TaggedFactory {
    public final Class clazz;
    public final Type type;

    public AllocatingFactory(Class clazz, Type type) {
        super(0, null);
        this.clazz = clazz;
        this.type = type;
    }

    @Override
    public Object construct() {
        throw new RuntimeException("Unable to create an instance of " + type + ": it has no no-args constructor");
    }
}
