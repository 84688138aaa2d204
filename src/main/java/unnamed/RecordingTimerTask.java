package unnamed;

import android.app.NotificationManager;
import android.content.Context;

import com.garrolix.aextrator.AEApp;
import com.garrolix.aextrator.service.AEAudioRecordingService;

import java.util.TimerTask;

/**
 * Runs every second while the recording service records: counts the seconds in the app's
 * recording counter and shows them in the notification.
 */
public final class RecordingTimerTask extends TimerTask {
    public final AEAudioRecordingService service;

    public RecordingTimerTask(AEAudioRecordingService service) {
        this.service = service;
    }

    @Override
    public void run() {
        AEApp app = (AEApp) service.getApplication();
        Integer seconds = app.lastErrorCode;
        // Null means the recording was stopped between two ticks.
        if (seconds == null) {
            return;
        }
        seconds = seconds + 1;
        app.lastErrorCode = seconds;
        NotificationBuilder builder = service.notificationBuilder;
        if (builder != null) {
            builder.setContentText(TextFormat.formatDuration(seconds));
            NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.notify(65534, builder.build());
            }
        }
    }
}
