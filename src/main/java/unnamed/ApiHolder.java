package unnamed;

/**
 * The app config a backend lookup runs with.
 */
public class ApiHolder {
    public Object config;

    public ApiHolder(Object config) {
        this.config = config;
    }
}
