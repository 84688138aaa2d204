package unnamed;

/** The partner name, version and kind of an ad session (a library internal). */
public class uu1 {
    public final String name;
    public final String version;
    public final int kind;

    public uu1(String name, String version, int kind) {
        this.name = name;
        this.version = version;
        this.kind = kind;
    }
}
