package unnamed;

import android.app.Notification;
import android.app.Service;
import android.content.pm.ServiceInfo;

/**
 * Typed foreground start of the processing service (API 29).
 */
public final class ForegroundHelper {

    private ForegroundHelper() {
    }

    /** Uses notification id 65535, the same as the untyped start on older versions. */
    public static void startDataSyncForeground(Service service, Notification notification) {
        service.startForeground(65535, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
    }
}
