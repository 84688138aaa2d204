/*
 * Builds an empty EnumSet for a declared EnumSet type by reading its first type argument; raw
 * declarations and non-class arguments are rejected with a RuntimeException.
 */
package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumSet;

/** Makes an empty EnumSet of the element type of an EnumSet type (kind 10). */
public class TypedContainerFactory extends TaggedFactory {
    public final Type type;

    public TypedContainerFactory(int kind, Type type) {
        super(kind, null);
        this.type = type;
    }

    @Override
    public Object construct() {
        if (type instanceof ParameterizedType) {
            Type element = ((ParameterizedType) type).getActualTypeArguments()[0];
            // For EnumSet<Color>, the argument is Color.class and noneOf returns an empty set of
            // it; a type variable or wildcard fails here.
            if (element instanceof Class) {
                return EnumSet.noneOf((Class) element);
            }
        }
        throw new RuntimeException("Invalid EnumSet type: " + type);
    }
}
