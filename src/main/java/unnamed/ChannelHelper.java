/*
 * Static helpers for Android notification channels. The create methods build a low-importance
 * channel or the default-importance recording channel. The configure methods each switch off one
 * feature (sound, vibration, lights or badge) or set lock-screen visibility, and a caller applies
 * the ones it needs to a channel it made.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * Notification channels of the services (API 26): quiet channels without sound, vibration or
 * lights, and the recording channel.
 */
public final class ChannelHelper {

    /** Id and name of the recording service's channel. */
    public static final String RECORDING_CHANNEL_ID = "Audio Recording";

    private ChannelHelper() {
    }

    public static NotificationChannel createChannel(String channelId, String name) {
        return new NotificationChannel(channelId, name, NotificationManager.IMPORTANCE_LOW);
    }

    /**
     * Returns null until a channel with this id has been created on the manager.
     */
    public static NotificationChannel findRecordingChannel(NotificationManager manager) {
        return manager.getNotificationChannel(RECORDING_CHANNEL_ID);
    }

    public static NotificationChannel createRecordingChannel() {
        // Unlike createChannel, this uses default importance, so the channel can make sound unless
        // configureSound is also applied.
        return new NotificationChannel(RECORDING_CHANNEL_ID, RECORDING_CHANNEL_ID,
                NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static void configureSound(NotificationChannel channel) {
        channel.setSound(null, null);
    }

    public static void configureVibration(NotificationChannel channel) {
        channel.enableVibration(false);
        // The pattern is cleared as well as turning vibration off.
        channel.setVibrationPattern(null);
    }

    public static void configureLights(NotificationChannel channel) {
        channel.enableLights(false);
    }

    public static void configureBadge(NotificationChannel channel) {
        channel.setShowBadge(false);
    }

    public static void configureVisibility(NotificationChannel channel) {
        // Public visibility shows the whole notification on the lock screen.
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
    }
}
