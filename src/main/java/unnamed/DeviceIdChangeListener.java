package unnamed;

import java.util.function.IntConsumer;

/**
 * Told when the context's virtual device changes (API 34); keeps the new device id for the
 * helper that registered it.
 */
public final class DeviceIdChangeListener implements IntConsumer {

    public final SdkHelper helper;
    public volatile int deviceId;

    public DeviceIdChangeListener(SdkHelper helper) {
        this.helper = helper;
    }

    @Override
    public void accept(int deviceId) {
        this.deviceId = deviceId;
    }
}
