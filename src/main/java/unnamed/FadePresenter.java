package unnamed;

import com.garrolix.aextrator.AEApp;
import com.garrolix.aextrator.activity.AEFadeActivity;

/**
 * Media work of the fade screen: probe, waveform and history.
 */
public final class FadePresenter extends MediaLoader {
    public FadePresenter(AEApp app, AEFadeActivity activity) {
        super(app, activity);
    }

    public void saveClip(AudioClip clip) {
        addRecord(clip);
    }
}
