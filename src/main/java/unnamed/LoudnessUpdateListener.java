package unnamed;

import android.media.LoudnessCodecController;

/** Keeps the platform's loudness parameters for each codec as they are. */
public class LoudnessUpdateListener implements LoudnessCodecController.OnLoudnessCodecUpdateListener {
}
