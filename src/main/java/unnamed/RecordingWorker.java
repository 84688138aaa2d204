package unnamed;

import android.content.Context;

import com.garrolix.aextrator.AEApp;
import com.garrolix.aextrator.activity.AEVideoExtractActivity;

/**
 * Fetches the chosen streams of the online-extract screen (DispatchRunnable 10 does the work) and
 * records each saved file in the history (addClip).
 */
public class RecordingWorker {
    public final Context context;
    public AEVideoExtractActivity activity;

    public RecordingWorker(AEApp app, AEVideoExtractActivity activity) {
        this.context = app;
        this.activity = activity;
    }

    /** Adds the fetched file to the records (t_record). */
    public void addClip(AudioClip clip) {
        AEApp app = (AEApp) context;
        synchronized (RecordingWorker.class) {
            RecordDao.insert(app.database, clip);
        }
    }
}
