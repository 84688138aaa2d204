package unnamed;

/**
 * Function object with three arguments.
 */
public interface m12 extends wu0 {
}
