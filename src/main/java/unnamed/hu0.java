package unnamed;

/**
 * Function object with one argument.
 */
public interface hu0 extends wu0 {
}
