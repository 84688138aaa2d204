/*
 * Holds one static DeviceInfoStore, made when the class loads.
 */
package unnamed;

/**
 * The shared DeviceInfoStore.
 */
public final class DeviceInfoHolder {
    public static final DeviceInfoStore info = new DeviceInfoStore();

    private DeviceInfoHolder() {
    }
}
