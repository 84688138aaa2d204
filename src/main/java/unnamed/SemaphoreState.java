package unnamed;

/**
 * A named marker value. Also serves as a joiner (the name is the separator) and names the hash
 * types SHA1 to SHA512.
 */
public final class SemaphoreState {
    public static final SemaphoreState SHA1 = new SemaphoreState("SHA1");
    public static final SemaphoreState SHA224 = new SemaphoreState("SHA224");
    public static final SemaphoreState SHA256 = new SemaphoreState("SHA256");
    public static final SemaphoreState SHA384 = new SemaphoreState("SHA384");
    public static final SemaphoreState SHA512 = new SemaphoreState("SHA512");

    public final String name;
    public final int kind;

    public SemaphoreState(String name) {
        this(name, 0);
    }

    public SemaphoreState(String name, int kind) {
        this.name = name;
        this.kind = kind;
    }

    /** The elements' texts with this name between them. */
    public String join(Iterable values) {
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        for (Object value : values) {
            if (!first) {
                sb.append(name);
            }
            first = false;
            sb.append(value);
        }
        return sb.toString();
    }

    @Override
    public String toString() {
        return name;
    }
}
