package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Transforms the elements of an iterable.
 */
public final class IterableUtils {
    /** Maps one element. */
    public interface Transform {
        Object apply(Object value);
    }

    private IterableUtils() {
    }

    /**
     * The elements mapped by function; a function that is not a Transform maps each element to its
     * class name.
     */
    public static List transform(Iterable values, Object function) {
        List result = new ArrayList();
        for (Object value : values) {
            result.add(function instanceof Transform ? ((Transform) function).apply(value)
                    : value == null ? "null" : value.getClass().getSimpleName());
        }
        return result;
    }
}
