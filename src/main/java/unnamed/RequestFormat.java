package unnamed;

/**
 * The ad format a signal request is made for.
 */
public final class RequestFormat {
    public final String name;

    public RequestFormat(String name) {
        this.name = name;
    }
}
