package unnamed;

import android.content.DialogInterface;

import com.fuyou.aextrator.R;

import java.io.File;
import java.util.Locale;

/**
 * Positive button of the rare-decoder dialog (MPEG-H 3D audio): decodes the file to a WAV copy in
 * the temp folder (command mpegh_3d_audio_1), then hands listener the WAV file, or null with false
 * when decoding failed. loader is the screen's loader that asked; the decode itself needs only the
 * probe result.
 */
public final class DecoderFallbackListener implements DialogInterface.OnClickListener, Runnable {
    public final FileActivityBase activity;
    public final MediaProbeResult mediaInfo;
    public final Object loader;
    public final ItemListener listener;

    public DecoderFallbackListener(FileActivityBase activity, MediaProbeResult mediaInfo, Object loader,
            ItemListener listener) {
        this.activity = activity;
        this.mediaInfo = mediaInfo;
        this.loader = loader;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.showProgressDialog(R.string.lib_common_jzz);
        TaskExecutor.execute(this);
    }

    @Override
    public void run() {
        File source = new File(mediaInfo.filename);
        String name = source.getName();
        int dot = name.lastIndexOf('.');
        File wav = new File(AudioKitStorage.getTempDir(activity), (dot > 0 ? name.substring(0, dot) : name) + ".wav");
        if (wav.exists()) {
            wav.delete();
        }
        String command = String.format(Locale.ENGLISH, AudioKitStorage.getConfigValue("mpegh_3d_audio_1"),
                source.getAbsolutePath(), wav.getAbsolutePath());
        boolean success = NativeMediaExecutor.executeSafely(FileActivityBase.encryptCmd(command), null)
                && wav.exists();
        activity.hideProgressDialog();
        listener.onResult(success ? wav : null, success);
    }
}
