package unnamed;

/**
 * Device facts of the QQ open SDK: the SDK version sent in the user agent and the saved build
 * model.
 */
public final class DeviceInfoProvider {
    public static final DeviceInfoProvider current = new DeviceInfoProvider("3.5.18.lite");
    public static final DeviceInfo deviceInfo = new DeviceInfo();

    public final String version;

    public DeviceInfoProvider(String version) {
        this.version = version;
    }
}
