package unnamed;

/**
 * Function object with two arguments.
 */
public interface vu0 extends wu0 {
}
