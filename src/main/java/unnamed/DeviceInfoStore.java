package unnamed;

/**
 * The build model and device the QQ SDK reports.
 */
public final class DeviceInfoStore {
    public String model;
    public String device;
}
