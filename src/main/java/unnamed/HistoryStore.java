package unnamed;

import com.garrolix.aextrator.AEApp;
import com.garrolix.aextrator.activity.AEMd5ChangeActivity;

/**
 * Adds the files the MD5 screen produces to the history.
 */
public final class HistoryStore extends MediaLoader {
    public HistoryStore(AEApp app, AEMd5ChangeActivity activity) {
        super(app, activity);
    }
}
