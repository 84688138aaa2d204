/*
 * Immutable holder that pairs one BundleConfig with six InstanceProvider references, all fixed in
 * the constructor; as a BaseHolder it hands out the config itself and the config's settings.
 */
package unnamed;

public final class BundleHolder extends BaseHolder {
    public final BundleConfig config;
    public final InstanceProvider fallbackProvider;
    public final InstanceProvider extraProvider;
    public final InstanceProvider lastProvider;
    public final InstanceProvider primaryProvider;
    public final InstanceProvider secondaryProvider;
    public final InstanceProvider tertiaryProvider;

    /**
     * Providers are stored in argument order: first to primary, second to secondary, third to
     * tertiary, fourth to fallback, fifth to extra, sixth to last.
     */
    public BundleHolder(BundleConfig config, InstanceProvider provider, InstanceProvider provider2, InstanceProvider provider3, InstanceProvider provider4, InstanceProvider provider5, InstanceProvider provider6) {
        this.config = config;
        this.primaryProvider = provider;
        this.secondaryProvider = provider2;
        this.tertiaryProvider = provider3;
        this.fallbackProvider = provider4;
        this.extraProvider = provider5;
        this.lastProvider = provider6;
    }

    @Override // unnamed.BaseHolder
    public final BundleSettings getSettings() {
        // Read from the config on every call rather than copied, so it follows whatever the
        // config's settings field holds at that moment.
        return this.config.settings;
    }

    @Override // unnamed.BaseHolder
    public final Holder getHolder() {
        return this.config;
    }
}
