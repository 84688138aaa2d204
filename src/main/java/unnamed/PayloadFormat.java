package unnamed;

/**
 * The encoding of an event payload, such as "proto".
 */
public final class PayloadFormat {
    public final String name;

    public PayloadFormat(String name) {
        this.name = name;
    }
}
