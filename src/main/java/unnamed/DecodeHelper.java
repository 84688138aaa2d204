package unnamed;

import com.garrolix.aextrator.AEApp;
import com.garrolix.aextrator.activity.AECropActivity;

/**
 * Media work of the crop screen: probe, waveform and history.
 */
public final class DecodeHelper extends MediaLoader {
    public DecodeHelper(AEApp app, AECropActivity activity) {
        super(app, activity);
    }

    public void load(String path) {
        probe(path);
    }

    public void addItem(AudioClip clip) {
        addRecord(clip);
    }
}
