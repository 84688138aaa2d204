package unnamed;

import java.util.ArrayList;

/**
 * Receives what SplitHelper learns about a file: its split info, its waveform and the list of
 * files it produced.
 */
public interface AudioCallback {
    void onSplitInfoLoaded(SplitInfo splitInfo);

    void onAmplitudesReady(float[] amplitudes);

    void onPlaylistChanged(ArrayList audioFiles);
}
