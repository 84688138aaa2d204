package unnamed;

/**
 * A context element that can be folded into another one.
 */
public interface k80 {
    Object c(Object initial, vu0 operation);
}
