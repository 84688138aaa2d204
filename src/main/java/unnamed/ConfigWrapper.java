/*
 * Immutable holder for a single final ConfigData reference.
 */
package unnamed;

public final class ConfigWrapper
{
    public final ConfigData config;

    public ConfigWrapper(ConfigData config)
    {
        this.config = config;
    }
}
