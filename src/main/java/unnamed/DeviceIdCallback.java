package unnamed;

/**
 * Told when the device id of a virtual device changes.
 */
public interface DeviceIdCallback {
    void onDeviceIdChanged(int deviceId);
}
