package unnamed;

/**
 * Function object that knows its own arity.
 */
public interface ev0 extends wu0 {
    int e();
}
