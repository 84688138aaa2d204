package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * Channel of the processing service, named after its id.
 */
public final class ChannelFactory {

    private ChannelFactory() {
    }

    public static NotificationChannel createChannel(String channelId) {
        return new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_LOW);
    }
}
