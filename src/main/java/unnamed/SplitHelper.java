package unnamed;

import com.garrolix.aextrator.activity.AEChannelSplitActivity;

/**
 * Media work of the channel-split screen: probes the file into a SplitInfo and, when it is usable,
 * reads the waveform for the wave view's width.
 */
public final class SplitHelper extends MediaLoader {
    public final AEChannelSplitActivity splitActivity;

    public SplitHelper(AppContext app, AEChannelSplitActivity activity) {
        super(app, activity);
        this.splitActivity = activity;
    }

    @Override
    public void onProbed(MediaProbeResult result) {
        SplitInfo info = SplitInfo.from(result);
        splitActivity.onSplitInfoLoaded(info);
        if (info != null && !info.hasError && info.duration > 0 && info.tracks.size() > 0) {
            int width = Math.max(1, splitActivity.waveView.getWidth());
            splitActivity.onAmplitudesReady(readPeaks(splitActivity.filePath, info.duration / width));
        }
    }
}
