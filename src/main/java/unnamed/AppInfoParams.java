package unnamed;

/**
 * The app: package name, label and version code.
 */
public final class AppInfoParams {
    public final int kind;
    public String packageName;
    public String label;
    public String versionCode;

    public AppInfoParams(int kind, boolean unused) {
        this.kind = kind;
    }
}
