package unnamed;

import com.garrolix.aextrator.AEApp;
import com.garrolix.media.cu;

/**
 * Background media work for one screen: probing the input, reading its waveform peaks and adding
 * finished files to the history (t_record). Results go back to the screen's onDialogRequested and
 * onWaveformData on the worker thread; the screens post UI work themselves.
 */
public class MediaLoader {
    public final AppContext app;
    public final Object activity;
    /** Screen that receives the history list (the history screen). */
    public AlertCallback callback = null;

    public MediaLoader(AppContext app, Object activity) {
        this.app = app;
        this.activity = activity;
    }

    /** Probes the file on a worker thread; onProbed gets the result, null when unreadable. */
    public void probe(final String path) {
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                onProbed(NativeMediaExecutor.parseResult(path));
            }
        });
    }

    /**
     * Reads the waveform on a worker thread: one peak (0..1) per secondsPerPixel of audio, so a
     * view as wide as duration / secondsPerPixel shows the whole file. onWaveform gets the peaks.
     */
    public void loadWaveform(final String path, final double secondsPerPixel) {
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                onWaveform(readPeaks(path, secondsPerPixel));
            }
        });
    }

    /** The waveform peaks of a file, empty when it cannot be read or the real wave is off. */
    public static float[] readPeaks(String path, double secondsPerPixel) {
        MediaProbeResult info = NativeMediaExecutor.parseResult(path);
        if (!PlayerCallbackHelper.showsRealWave() || info == null || info.duration <= 0 || !(secondsPerPixel > 0)) {
            return new float[0];
        }
        int count = Math.max(1, (int) Math.round(info.duration / secondsPerPixel));
        float[] peaks = cu.bx(path, count, 0.0, 1.0, info.duration);
        return peaks == null ? new float[0] : peaks;
    }

    /** Adds a finished file to the history. */
    public void addRecord(AudioClip clip) {
        RecordDao.insert(((AEApp) app).database, clip);
    }

    /** Hands a probe result to the screen (onDialogRequested). */
    public void onProbed(MediaProbeResult result) {
        if (activity instanceof AudioPlayerCallback) {
            ((AudioPlayerCallback) activity).onDialogRequested(result);
        } else if (activity instanceof AlertCallback) {
            ((AlertCallback) activity).onDialogRequested(result);
        } else if (callback != null) {
            callback.onDialogRequested(result);
        }
    }

    /** Hands waveform peaks to the screen (onWaveformData). */
    public void onWaveform(float[] peaks) {
        if (activity instanceof AudioPlayerCallback) {
            ((AudioPlayerCallback) activity).onWaveformData(peaks);
        }
    }

    /** Probes the file on the calling thread; null when unreadable. */
    public MediaProbeResult probeFile(String path) {
        return NativeMediaExecutor.parseResult(path);
    }
}
