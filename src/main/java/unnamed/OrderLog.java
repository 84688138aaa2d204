package unnamed;

/**
 * One order in the order list.
 */
public class OrderLog {
}
