package unnamed;

/**
 * Settings of the ads SDK glue: its feature flags.
 */
public final class AppSettings {
    public static final AppSettings instance = new AppSettings();

    public final FlagRegistry.Reader flags = FlagRegistry.instance.reader;
}
