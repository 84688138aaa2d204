/*
 * Exposes ConfigValue.INSTANCE as defaultConfig, first passing it with 3 to
 * AppUtils.checkFunctionArity.
 */
package unnamed;

public abstract class ConfigHolder {
    public static final ConfigValue defaultConfig;

    static {
        ConfigValue configValue = ConfigValue.INSTANCE;
        AppUtils.checkFunctionArity(3, configValue);
        defaultConfig = configValue;
    }
}
