package unnamed;

public final class KeyTemplateHolder extends AbstractKey {
    public final TemplateParameters key;
    public final BundleDelegate parameters;
    public final PrefixBytes prefix;
    public final Integer idRequirement;

    public KeyTemplateHolder(
            TemplateParameters key, BundleDelegate parameters, PrefixBytes prefix, Integer idRequirement) {
        this.key = key;
        this.parameters = parameters;
        this.prefix = prefix;
        this.idRequirement = idRequirement;
    }

    @Override
    public KeyParameters getKey() {
        return key;
    }

    @Override
    public Integer getIdRequirement() {
        return idRequirement;
    }

    @Override
    public PrefixBytes getOutputPrefix() {
        return prefix;
    }
}
