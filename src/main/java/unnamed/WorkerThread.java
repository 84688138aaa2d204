/*
 * Runs one of four jobs chosen by kind, reading payload as the type that job needs; a mismatched
 * payload fails with ClassCastException. Kind 0 streams audio from an AudioCaptureBaseService into
 * a PCM cache file, converts it to MP3 with a native command, copies it to an export file, records
 * it in the database and posts UI runnables to the service's message view. Kind 1 records a
 * "create" event, kind 2 polls a Poller until it stops, and any other kind sends a GET request
 * built from a HashMap of query parameters and only logs failures.
 */
package unnamed;

import android.media.AudioRecord;
import android.net.Uri;
import android.util.Log;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.AEApp;
import com.garrolix.aextrator.service.AudioCaptureBaseService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Set;

public final class WorkerThread extends Thread {
    public final int kind;
    public final Object payload;

    public WorkerThread(int i, Object obj) {
        super();
        this.kind = i;
        this.payload = obj;
    }

    public WorkerThread(Poller poller) {
        // This constructor always gives kind 2, so the payload is a Poller.
        super("ExoPlayer:SimpleDecoder");
        this.kind = 2;
        this.payload = poller;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                AudioCaptureBaseService service = (AudioCaptureBaseService) this.payload;
                File buildOutputFile;
                boolean recorded;
                if (service.startCapture()) {
                    if (service.bufferSize <= 0) {
                        // With no size set, asks AudioRecord for the minimum for this sample rate
                        // with the given channel and encoding constants.
                        service.bufferSize = AudioRecord.getMinBufferSize(service.sampleRate, 12, 2);
                    }
                    // The read buffer is twice the recorder buffer, e.g. a 3584-byte minimum gives
                    // 7168 bytes.
                    byte[] buffer = new byte[service.bufferSize * 2];
                    AEApp app = (AEApp) service.getApplication();
                    StringBuilder sb = new StringBuilder();
                    sb.append(service.getCacheDir().getAbsolutePath());
                    sb.append("/");
                    // Spaces in the title become underscores and the time is appended, so a title
                    // "My Clip" at 14:30:05 gives My_Clip_143005.pcm in the cache dir.
                    sb.append(service.getString(R.string.ypnr).replace(" ", "_"));
                    sb.append("_");
                    sb.append(StringUtils.formatDate("HHmmss", new Date()));
                    sb.append(".pcm");
                    buildOutputFile = AudioKitStorage.buildOutputFile(app, null, new File(sb.toString()), null);
                    FileOutputStream fileOutputStream = null;
                    try {
                        service.sampleCount++;
                        service.startTimeMillis = System.currentTimeMillis();
                        fileOutputStream = new FileOutputStream(buildOutputFile.getAbsolutePath());
                        service.messageView.post(new ServiceRunnable(service, 2));
                        // Loops until timerRunning turns false; non-positive reads are skipped,
                        // and each chunk is flushed so the file holds everything read so far.
                        while (service.timerRunning) {
                            int readAudio = service.readAudio(buffer);
                            if (readAudio > 0) {
                                fileOutputStream.write(buffer, 0, readAudio);
                                fileOutputStream.flush();
                            }
                        }
                        recorded = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                        e.getMessage();
                        recorded = false;
                    } finally {
                        // Runs on success and on exception, so the stream is closed and capture
                        // stopped on both paths.
                        IoUtils.closeQuietly(fileOutputStream);
                        service.stopCapture();
                    }
                } else {
                    recorded = false;
                    // Null here is why the cleanup below checks buildOutputFile before deleting.
                    buildOutputFile = null;
                }
                if (recorded) {
                    int sampleRate = service.sampleRate;
                    // The MP3 path is the PCM path with every ".pcm" replaced, so it sits beside
                    // the PCM file.
                    File file = new File(buildOutputFile.getAbsolutePath().replace(".pcm", ".mp3"));
                    String configValue = AudioKitStorage.getConfigValue("audio_capture_1");
                    // The config value is a format string filled with sample rate, input path and
                    // output path, then passed through encryptCmd before execution.
                    boolean executeChecked = NativeMediaExecutor.executeChecked(FileActivityBase.encryptCmd(String.format(Locale.ENGLISH, configValue, Integer.valueOf(sampleRate), buildOutputFile.getAbsolutePath(), file.getAbsolutePath())), new ResultCallback3(27), true, true);
                    File exportFile;
                    if (executeChecked) {
                        exportFile = AudioKitStorage.buildExportFile((AEApp) service.getApplication(), service.getString(R.string.ypnr) + ".mp3", null, null);
                        boolean copied = FileUtils.copyFile(file, exportFile);
                        // A failed copy removes both the intermediate MP3 and any partial export,
                        // and the false result sends control to the failure branch.
                        if (!copied) {
                            if (file.exists()) {
                                file.delete();
                            }
                            if (exportFile.exists()) {
                                exportFile.delete();
                            }
                        }
                        executeChecked = copied;
                    } else {
                        exportFile = null;
                    }
                    if (executeChecked) {
                        FileActivityBase.checkPoint((AEApp) service.getApplication(), "point_285");
                        ((AEApp) service.getApplication()).database.execSQL("insert into t_record(target_file,type,created) values (?,?,?)", new Object[]{exportFile.getAbsolutePath(), 29, Long.valueOf(System.currentTimeMillis())});
                        if (!LoginManager.isVip((AEApp) service.getApplication())) {
                            Integer integer = ((AEApp) service.getApplication()).config.getInteger("audio_capture_score");
                            // Only non-VIP users are charged, and only when the configured score
                            // is present and positive.
                            if (integer != null && integer.intValue() > 0) {
                                LoginManager.getInstance().deductScore((AEApp) service.getApplication(), integer, service.getString(R.string.ypnr), null);
                            }
                        }
                        // Saving to the album defaults to on when the preference has never been
                        // set.
                        if (ActivityAction.getInstance((AEApp) service.getApplication()).getBoolean("PREF_KEY_AUTO_SAVE_TO_ALBUM", Boolean.TRUE)) {
                            DeviceUtils.saveToAlbum((AEApp) service.getApplication(), exportFile);
                        }
                    } else {
                        FileActivityBase.checkPoint((AEApp) service.getApplication(), "point_286");
                        service.messageView.post(new ServiceRunnable(service, 0));
                    }
                    // The intermediate MP3 is removed on success and failure alike; only the
                    // export copy remains.
                    if (file.exists()) {
                        file.delete();
                    }
                } else {
                    // Reached when capture never started or writing threw.
                    service.messageView.post(new WorkerRunnable(this, 0));
                }
                if (buildOutputFile != null && buildOutputFile.exists()) {
                    buildOutputFile.delete();
                }
                // Posted on every kind-0 path, after the PCM cache file has been removed.
                service.messageView.post(new WorkerRunnable(this, 1));
                return;
            case 1:
                ((EventRecorder) this.payload).record("create");
                return;
            case 2:
                Poller poller = (Poller) this.payload;
                while (true) {
                    try {
                        // Loops as long as poll() returns true; false ends the thread normally.
                        if (!poller.poll()) {
                            return;
                        }
                    } catch (InterruptedException e2) {
                        // An interrupt is logged and ends the loop instead of retrying.
                        ErrorReporter.logError(e2);
                        return;
                    }
                }
            default:
                HashMap hashMap = (HashMap) this.payload;
                // Each map entry becomes a query parameter; Uri.Builder encodes it, and every
                // value must be a String.
                Uri.Builder builder = Uri.parse("https://pagead2.googlesyndication.com/pagead/gen_204?id=gmob-apps").buildUpon();
                for (String key : (Set<String>) hashMap.keySet()) {
                    builder.appendQueryParameter(key, (String) hashMap.get(key));
                }
                String uri = builder.build().toString();
                try {
                    HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(uri).openConnection();
                    try {
                        // getResponseCode sends the request; any status outside 200–299 is logged
                        // with the URL.
                        int responseCode = httpURLConnection.getResponseCode();
                        if (responseCode < 200 || responseCode >= 300) {
                            StringBuilder sb3 = new StringBuilder(65 + String.valueOf(uri).length());
                            sb3.append("Received non-success response code ");
                            sb3.append(responseCode);
                            sb3.append(" from pinging URL: ");
                            sb3.append(uri);
                            Log.w("HttpUrlPinger", sb3.toString());
                        }
                        return;
                    } finally {
                        // Disconnects even on the early return.
                        httpURLConnection.disconnect();
                    }
                } catch (IndexOutOfBoundsException e3) {
                    // Errors are logged with the URL and the exception, never rethrown, so a
                    // failed request just ends the thread.
                    String message = e3.getMessage();
                    StringBuilder sb4 = new StringBuilder(32 + String.valueOf(uri).length() + String.valueOf(message).length());
                    sb4.append("Error while parsing ping URL: ");
                    sb4.append(uri);
                    sb4.append(". ");
                    sb4.append(message);
                    Log.w("HttpUrlPinger", sb4.toString(), e3);
                    return;
                } catch (IOException | RuntimeException e4) {
                    String message2 = e4.getMessage();
                    StringBuilder sb5 = new StringBuilder(27 + String.valueOf(uri).length() + String.valueOf(message2).length());
                    sb5.append("Error while pinging URL: ");
                    sb5.append(uri);
                    sb5.append(". ");
                    sb5.append(message2);
                    Log.w("HttpUrlPinger", sb5.toString(), e4);
                    return;
                }
        }
    }
}
