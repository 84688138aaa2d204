/*
 * Collects notification settings in a fluent builder and turns them into a platform Notification
 * when build is called. Title and text are cut to a length limit as they are stored, and build
 * copies every setting into a Notification.Builder.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

/**
 * Builds the services' notifications. Icon, ticker and time are set straight on notification;
 * title, text, content intent and auto-cancel through the builder.
 */
public final class NotificationBuilder {

    /** Longest text a notification keeps, as in NotificationCompat. */
    private static final int MAX_CHARSEQUENCE_LENGTH = 5 * 1024;

    public final Context context;
    public final String channelId;
    /**
     * Holds only icon, ticker and time for build to copy; build returns a different Notification
     * object.
     */
    public final Notification notification = new Notification();
    public PendingIntent contentIntent = null;
    private CharSequence contentTitle = null;
    private CharSequence contentText = null;
    private boolean autoCancel = false;

    /** channelId may be null for a notification without a channel. */
    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
        // The time is taken at construction, so a notification built later still shows when the
        // builder was created.
        this.notification.when = System.currentTimeMillis();
    }

    /**
     * For example, a 6000-character text is cut to its first 5120 characters; null or shorter text
     * is returned unchanged.
     */
    public static CharSequence limitCharSequenceLength(CharSequence text) {
        if (text != null && text.length() > MAX_CHARSEQUENCE_LENGTH) {
            return text.subSequence(0, MAX_CHARSEQUENCE_LENGTH);
        }
        return text;
    }

    public NotificationBuilder setContentTitle(CharSequence title) {
        this.contentTitle = limitCharSequenceLength(title);
        return this;
    }

    public NotificationBuilder setContentText(CharSequence text) {
        this.contentText = limitCharSequenceLength(text);
        return this;
    }

    public NotificationBuilder setAutoCancel(boolean autoCancel) {
        this.autoCancel = autoCancel;
        return this;
    }

    public Notification build() {
        // Below Android O the channel id is ignored, and on O or later a null id falls back to the
        // builder without a channel.
        Notification.Builder builder = channelId != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(context, channelId)
                : new Notification.Builder(context);
        builder.setSmallIcon(notification.icon)
                .setTicker(notification.tickerText)
                .setWhen(notification.when)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setContentIntent(contentIntent)
                .setAutoCancel(autoCancel);
        return builder.build();
    }
}
