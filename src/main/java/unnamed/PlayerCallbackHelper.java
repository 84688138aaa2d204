package unnamed;

import com.garrolix.aextrator.AEApp;
import com.garrolix.media.cu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Loads the input file for a tool screen and keeps its history: probes the file on a worker
 * thread, reads its waveform, and adds finished files to t_record. Results go back on the worker
 * thread to the screen, through {@link AudioPlayerCallback} when it implements it, otherwise
 * through {@link AlertCallback}; the screens post UI work themselves.
 */
public class PlayerCallbackHelper {

    /** Number of waveform peaks read for a file. */
    public static final int WAVEFORM_SIZE = 1000;

    /** Output formats the tools can write. */
    public static final List<String> OUTPUT_EXTENSIONS = Arrays.asList(
            "mp3", "wav", "m4a", "aac", "flac", "ogg", "opus", "wma", "amr", "ac3", "mp2", "aiff");

    public final AppContext host;
    /** The screen the results go to. */
    public Object owner;
    /** The screen as an AlertCallback; null when it is not one. */
    public AlertCallback callback;

    public PlayerCallbackHelper(AppContext host, Object owner) {
        this.host = host;
        this.owner = owner;
        this.callback = owner instanceof AlertCallback ? (AlertCallback) owner : null;
    }

    /** Probes the file on a worker thread and reports the result, its waveform and the formats. */
    public void load(final String path) {
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                deliver(path, NativeMediaExecutor.parseResult(path));
            }
        });
    }

    public void loadFile(String path) {
        load(path);
    }

    public void probe(String path) {
        load(path);
    }

    public void setSource(String path) {
        load(path);
    }

    /** Probes the file on the calling thread. */
    public MediaProbeResult probeFile(String path) {
        return NativeMediaExecutor.parseResult(path);
    }

    /** Hands a probe result (null when unreadable) to the screen, then the waveform and formats. */
    public void deliver(String path, MediaProbeResult info) {
        Object target = owner;
        ArrayList formats = new ArrayList(OUTPUT_EXTENSIONS);
        if (target instanceof AudioPlayerCallback) {
            AudioPlayerCallback player = (AudioPlayerCallback) target;
            player.onDialogRequested(info);
            if (info != null && info.duration > 0) {
                player.onWaveformData(readPeaks(path, info.duration));
            }
            player.onItemsReceived(formats);
        } else if (callback != null) {
            callback.onDialogRequested(info);
            callback.onItemsReceived(formats);
        }
    }

    /** Whether "Show the real waveform" is on (other settings); off, screens show the static wave. */
    public static boolean showsRealWave() {
        return ActivityAction.of(AppContext.instance).getBoolean("PREF_KEY_WAVEFORM", false);
    }

    /** WAVEFORM_SIZE peaks (0..1) over the whole file; empty when it cannot be read or the real wave is off. */
    public static float[] readPeaks(String path, double duration) {
        float[] peaks = showsRealWave() ? cu.bx(path, WAVEFORM_SIZE, 0.0, 1.0, duration) : null;
        return peaks == null ? new float[0] : peaks;
    }

    /** Adds a finished file to the history (t_record); the clip gets its row id. */
    public void addClip(AudioClip clip) {
        if (clip == null || clip.getFile() == null) {
            return;
        }
        RecordDao.insert(((AEApp) host).database, clip);
    }

    public void addHistory(AudioClip clip) {
        addClip(clip);
    }

    public void insert(AudioClip clip) {
        addClip(clip);
    }

    public void saveClip(AudioClip clip) {
        addClip(clip);
    }

    public void saveRecord(AudioClip clip) {
        addClip(clip);
    }
}
