package unnamed;

/** A feature flag (a library internal). M2 logs the end of web view loads; it is off. */
public class at3 {
    public static final at3 M2 = new at3(false);

    public final boolean enabled;

    public at3(boolean enabled) {
        this.enabled = enabled;
    }
}
