package unnamed;

import com.garrolix.aextrator.AEApp;
import com.garrolix.aextrator.activity.AENoiseActivity;

/**
 * Media work of the noise screen: probe, waveform and history.
 */
public final class MediaInfoLoader extends MediaLoader {
    public MediaInfoLoader(AEApp app, AENoiseActivity activity) {
        super(app, activity);
    }

    public void load(String path) {
        probe(path);
    }
}
