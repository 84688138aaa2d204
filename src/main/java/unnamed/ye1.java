package unnamed;

/**
 * A loading media period: b is its holder, j the handler of its loads.
 */
public class ye1 {
    public ye1 b;
    public Object j;
}
