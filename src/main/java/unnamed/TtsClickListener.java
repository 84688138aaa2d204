/*
 * Handles taps on a voice row. Index 1 makes the voice the screen's selection and redraws the
 * list; any other index plays the voice's demo. The demo is cached under a file name hashed from
 * its URL, so a later tap for the same voice skips the network. The download runs through
 * TaskExecutor, and playback is posted back to the activity's UI thread.
 */
package unnamed;

import android.view.View;

import com.garrolix.aextrator.activity.AETTSActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Clicks on a TTS voice row: 0 plays the voice's demo (downloaded once into the TTS cache), 1
 * selects the voice.
 */
public final class TtsClickListener implements View.OnClickListener {
    public final ListItemBinder binder;
    public final VoiceInfo voice;
    public final int index;

    public TtsClickListener(ListItemBinder binder, VoiceInfo voice, int index) {
        this.binder = binder;
        this.voice = voice;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        final AETTSActivity activity = (AETTSActivity) binder.host;
        if (index == 1) {
            activity.selectedVoice = voice;
            activity.refreshLabels();
            binder.notifyDataSetChanged();
            return;
        }
        // A voice without a demo URL ignores the tap entirely.
        if (StringUtils.isEmpty(voice.demoUrl)) {
            return;
        }
        final String url = voice.demoUrl;
        final File demo = new File(AudioKitStorage.getTtsCacheDir(activity), FileHashUtil.hash(url) + ".mp3");
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // An existing cache file is played as it is; a failed download ends the job
                // quietly, with no playback.
                if (!demo.exists() && !download(url, demo)) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.playPreview(demo);
                    }
                });
            }
        });
    }

    /** Downloads url into target; a partial file is removed on failure. */
    public static boolean download(String url, File target) {
        // Writing to a .part sibling keeps a half-written demo from ever sitting under the final
        // name, which the exists check would take as complete.
        File part = new File(target.getAbsolutePath() + ".part");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            // Integer division keeps only the status class, so only 200 to 299 pass; for example,
            // 304 / 100 = 3 counts as failure.
            if (connection.getResponseCode() / 100 != 2) {
                return false;
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[16 * 1024];
                int read;
                // read returns -1 at end of stream, which ends the loop.
                while ((read = in.read(buffer)) > 0) {
                    out.write(buffer, 0, read);
                }
            }
            // The result of the rename becomes the method's answer, so the caller plays the file
            // only once it exists under its final name.
            return part.renameTo(target);
        } catch (Exception e) {
            e.printStackTrace();
            part.delete();
            return false;
        } finally {
            if (connection != null) {
                // Disconnect runs on every path, including the early return on a bad status.
                connection.disconnect();
            }
        }
    }
}
