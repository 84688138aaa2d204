package unnamed;

import java.util.ArrayList;

/**
 * Receives what a player helper (ActivityHolder3, PlayerCallbackHelper) learns about the file it
 * loads: the probe result, the waveform samples and the list of output formats it can write.
 */
public interface AudioPlayerCallback
{
    /**
     * The probe result of the loaded file; null when the file could not be probed. Same name as
     * in AlertCallback, so a screen implementing both has one method.
     */
    void onDialogRequested(MediaProbeResult mediaInfo);

    /**
     * Waveform samples of the loaded file, one peak per column.
     */
    void onWaveformData(float[] data);

    /**
     * The supported output formats (extensions) or other list items the helper produced.
     */
    void onItemsReceived(ArrayList items);
}
