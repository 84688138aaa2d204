package unnamed;

/**
 * Function object with no arguments.
 */
public interface fu0 extends wu0 {
}
