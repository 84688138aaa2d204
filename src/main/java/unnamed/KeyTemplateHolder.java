/*
 * Immutable holder of a key, its parameters, an output prefix and an optional id requirement. The
 * getters expose the key, id requirement and prefix for AbstractKey; parameters is reachable only
 * through its field.
 */
package unnamed;

public final class KeyTemplateHolder extends AbstractKey {
    public final AesCmacParams key;
    public final KeyMaterial parameters;
    public final c16 prefix;
    public final Integer idRequirement;

    public KeyTemplateHolder(
            AesCmacParams key, KeyMaterial parameters, c16 prefix, Integer idRequirement) {
        this.key = key;
        this.parameters = parameters;
        this.prefix = prefix;
        this.idRequirement = idRequirement;
    }

    @Override
    public AesCmacParams getKey() {
        return key;
    }

    @Override
    public Integer getIdRequirement() {
        return idRequirement;
    }

    @Override
    public c16 getOutputPrefix() {
        return prefix;
    }
}
