/*
 * Acts as a shared callback whose behaviour depends on two fields: the object it acts on and an
 * integer kind chosen by the constructor. Each interface method casts the target to the type it
 * needs, and the two switch methods also branch on the kind. onResult takes a decoded file, stores
 * its absolute path on one of several audio activities and passes it to that screen's helper.
 * invoke updates fields on a listener, and a() sends an upload as gzip-compressed JSON over HTTP,
 * turning the outcome into a status, a redirect address and a wait time.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import org.json.JSONObject;

import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.garrolix.aextrator.activity.AEAudioBeepingActivity;
import com.garrolix.aextrator.activity.AEAudioChannelSplitActivity;
import com.garrolix.aextrator.activity.AEAudioChorusActivity;
import com.garrolix.aextrator.activity.AEAudioCropActivity;
import com.garrolix.aextrator.activity.AEAudioEqualzier2Activity;
import com.garrolix.aextrator.activity.AEAudioFadeActivity;
import com.garrolix.aextrator.activity.AEAudioInsertionActivity;
import com.garrolix.aextrator.activity.AEAudioNoiseReduceActivity;
import com.garrolix.aextrator.activity.AEAudioPitchActivity;
import com.garrolix.aextrator.activity.AEAudioSegmentationActivity;
import com.garrolix.aextrator.activity.AEAudioTagActivty;
import com.garrolix.aextrator.activity.AEAudioTempoActivity;
import com.garrolix.aextrator.activity.AEAudioToMidiActivity;
import com.garrolix.aextrator.activity.AEAudioVocalActivity;
import com.garrolix.aextrator.activity.AELrcActivity;
import com.garrolix.aextrator.activity.AEReverbActivity;
import com.garrolix.aextrator.activity.AESTTActivity;
import com.garrolix.aextrator.activity.AESurroundActivity;
import com.garrolix.aextrator.activity.AEVocalAccompanimentActivity;

import java.io.BufferedReader;
import java.io.Reader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class DecodeCallback implements RetryCallback, ErrorCallback, ByteSink, ProgressListener, SafeRunnable,
        ItemListener, ResultCallback {
    /**
     * The object every method casts before use; its runtime type must match what the called method
     * expects for this kind, or the cast throws ClassCastException.
     */
    public final Object target;
    /**
     * Picks the branch in onResult and invoke; the constructors set it to 27, to 26, or to the
     * caller's number.
     */
    public final int kind;

    /**
     * Sets kind 27, which no invoke case names, so invoke takes its default branch.
     */
    public DecodeCallback(PlayerSession playerSession, Object obj, long timeUs) {
        this.kind = 27;
        this.target = obj;
    }

    public DecodeCallback(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    public DecodeCallback(PlayerSession playerSession, Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }


    /**
     * Sets kind 26, so invoke copies the holder's a field into the listener's w field.
     */
    public DecodeCallback(PlayerSession playerSession, j91 processorContext, ud1 resultHolder, IOException exception, boolean trackSwitch) {
        this.kind = 26;
        this.target = resultHolder;
    }


    /**
     * Needs the target to be an nz backend and the request to carry the URL in a, the body in b
     * and an optional API key in c; returns an mz of status code, redirect URL and wait in
     * milliseconds.
     */
    public mz a(at5 request) throws IOException {
        nz backend = (nz) this.target;
        URL url = (URL) request.a;
        String tag = "TRuntime.CctTransportBackend";
        if (Log.isLoggable(tag, Log.INFO)) {
            Log.i(tag, String.format("Making request to: %s", url));
        }
        // The connect timeout is fixed at 30000 ms (30 s), while the read timeout comes from the
        // backend's g field.
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(backend.g);
        connection.setDoOutput(true);
        // Redirects are not followed here, so a 301, 302 or 307 comes back to the caller together
        // with its Location.
        connection.setInstanceFollowRedirects(false);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("User-Agent", "datatransport/3.1.8 android/");
        connection.setRequestProperty("Content-Encoding", "gzip");
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("Accept-Encoding", "gzip");
        String apiKey = (String) request.c;
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey);
        }
        // The resources close in reverse order, so the gzip stream finishes and writes its trailer
        // before the connection stream closes; the response is read only after that, outside the
        // block.
        try (OutputStream outputStream = connection.getOutputStream();
             OutputStream stream = new GZIPOutputStream(outputStream)) {
            c12 encoder = backend.a;
            xq body = (xq) request.b;
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(stream));
            y51 encoderConfig = (y51) encoder.b;
            i61 encoderContext = new i61(writer, encoderConfig.a, encoderConfig.b, encoderConfig.c, encoderConfig.d);
            encoderContext.e(body);
            encoderContext.g();
            // The flush must happen inside the block, before the gzip stream is closed, or text
            // still buffered in the writers would never be compressed and sent.
            encoderContext.b.flush();
        } catch (ConnectException | UnknownHostException e) {
            Log.e("TRuntime.CctTransportBackend", "Couldn't open connection, returning with 500", e);
            return new mz(500, null, 0L);
        } catch (wl0 | IOException e) {
            Log.e("TRuntime.CctTransportBackend", "Couldn't encode request, returning with 400", e);
            return new mz(400, null, 0L);
        }
        // Asking for the status code is what completes the request once the body has been written.
        int responseCode = connection.getResponseCode();
        String statusTag = "TRuntime.CctTransportBackend";
        if (Log.isLoggable(statusTag, Log.INFO)) {
            Log.i(statusTag, String.format("Status Code: %d", responseCode));
        }
        Log.d(statusTag, String.format("Content-Type: %s", connection.getHeaderField("Content-Type")));
        Log.d(statusTag, String.format("Content-Encoding: %s", connection.getHeaderField("Content-Encoding")));
        // Only 301, 302 and 307 take the Location path; other codes such as 303 or 308 reach the
        // non-200 return with no URL.
        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
            if (responseCode != 200) {
                return new mz(responseCode, null, 0L);
            }
            // The body is unzipped only when the reply's Content-Encoding header is exactly
            // "gzip"; otherwise it is read as plain text.
            try (InputStream inputStream = connection.getInputStream();
                 InputStream stream = "gzip".equals(connection.getHeaderField("Content-Encoding"))
                         ? new GZIPInputStream(inputStream) : inputStream) {
                // For example, a reply of {"nextRequestWaitMillis":5000} yields mz(200, null,
                // 5000); a JSON parse error leaves this method as an IOException because this
                // block has no catch.
                long nextRequestWait = readNextRequestWait(new BufferedReader(new InputStreamReader(stream)));
                return new mz(responseCode, null, nextRequestWait);
            }
        }
        // The redirect result carries the response code and the new URL, with a wait of 0.
        String location = connection.getHeaderField("Location");
        return new mz(responseCode, new URL(location), 0L);
    }

    /**
     * Passes the message on to the target ErrorCallback and does nothing when the target is null.
     */
    @Override
    public void b(String str) {
        ErrorCallback errorCallback2 = (ErrorCallback) this.target;
        if (errorCallback2 != null) {
            errorCallback2.b(str);
        }
    }

    /**
     * Kind 19: the device ticket (or null) goes on to the waiting Recorder, on the calling thread.
     */
    @Override
    public void onResult(Object ticket) {
        ((Recorder) this.target).onResult(ticket);
    }

    /** The decoded copy of a file, from the engine (the same as onResult). */
    @Override
    public void onResultReceived(Object value, boolean success) {
        onResult(value, success);
    }

    @Override
    public void onResult(Object obj, boolean success) {
        // Kinds 0 to 17 each name one screen, and any other kind falls to the default branch; when
        // success is false nothing is stored, and the passed object is never read, so it may then
        // be null.
        switch (this.kind) {
            case 0: {
                AEAudioBeepingActivity activity = (AEAudioBeepingActivity) this.target;
                File file = (File) obj;
                // reading the static field initializes the activity class
                int requestCode = AEAudioBeepingActivity.DEFAULT_MODE;
                // Only on success is the path both stored on the activity and handed to its
                // helper, so the field and the helper always receive the same string.
                if (success) {
                    String path = activity.filePath = file.getAbsolutePath();
                    activity.helper.setSource(path);
                }
                return;
            }
            case 1: {
                AEAudioChannelSplitActivity activity = (AEAudioChannelSplitActivity) this.target;
                File file = (File) obj;
                int requestCode = AEAudioChannelSplitActivity.DEFAULT_INT;
                if (success) {
                    String path = activity.filePath = file.getAbsolutePath();
                    activity.player.setSource(path);
                }
                return;
            }
            case 2: {
                AEAudioChorusActivity activity = (AEAudioChorusActivity) this.target;
                File file = (File) obj;
                ExceptionHandlerHolder log = AEAudioChorusActivity.chorusHelper;
                if (success) {
                    String path = activity.filePath = file.getAbsolutePath();
                    activity.player.setSource(path);
                }
                return;
            }
            case 3: {
                AEAudioCropActivity activity = (AEAudioCropActivity) this.target;
                File file = (File) obj;
                int requestCode = AEAudioCropActivity.ZERO_VALUE;
                if (success) {
                    String path = activity.filePath = file.getAbsolutePath();
                    activity.playerHelper.setSource(path);
                }
                return;
            }
            case 4: {
                AEAudioEqualzier2Activity activity = (AEAudioEqualzier2Activity) this.target;
                File file = (File) obj;
                int[] bandValues = AEAudioEqualzier2Activity.fiveBandFrequencies;
                if (success) {
                    String path = activity.filePath = file.getAbsolutePath();
                    activity.fileLoader.setSource(path);
                }
                return;
            }
            case 5: {
                AEAudioFadeActivity activity = (AEAudioFadeActivity) this.target;
                File file = (File) obj;
                String tag = AEAudioFadeActivity.fadeScriptTemplate;
                if (success) {
                    String path = activity.filePath = file.getAbsolutePath();
                    activity.fileLoader.setSource(path);
                }
                return;
            }
            case 6: {
                AEAudioInsertionActivity activity = (AEAudioInsertionActivity) this.target;
                File file = (File) obj;
                ExceptionHandlerHolder log = AEAudioInsertionActivity.helper;
                if (success) {
                    String path = activity.filePath = file.getAbsolutePath();
                    activity.player.setSource(path);
                }
                return;
            }
            case 7: {
                AEAudioNoiseReduceActivity activity = (AEAudioNoiseReduceActivity) this.target;
                File file = (File) obj;
                String tag = AEAudioNoiseReduceActivity.NOISE_SCRIPT_2;
                if (success) {
                    String path = activity.filePath = file.getAbsolutePath();
                    activity.processor.setSource(path);
                }
                return;
            }
            case 8: {
                AEAudioPitchActivity activity = (AEAudioPitchActivity) this.target;
                File file = (File) obj;
                ExceptionHandlerHolder log = AEAudioPitchActivity.lock;
                if (success) {
                    String path = activity.filePath = file.getAbsolutePath();
                    activity.processor.setSource(path);
                }
                return;
            }
            case 9: {
                AEAudioSegmentationActivity activity = (AEAudioSegmentationActivity) this.target;
                File file = (File) obj;
                int requestCode = AEAudioSegmentationActivity.DEFAULT_STATE;
                if (success) {
                    String path = activity.filePath = file.getAbsolutePath();
                    activity.taskManager.setSource(path);
                }
                return;
            }
            case 10: {
                // The tag editor was saved: the edited item is written.
                if (success) {
                    ((AEAudioTagActivty) this.target).tagFile((TagItem) obj);
                }
                return;
            }
            case 11: {
                AEAudioTempoActivity activity = (AEAudioTempoActivity) this.target;
                File file = (File) obj;
                String tag = AEAudioTempoActivity.tempoScript;
                if (success) {
                    String path = activity.filePath = file.getAbsolutePath();
                    activity.player.setSource(path);
                }
                return;
            }
            case 12: {
                AEAudioToMidiActivity activity = (AEAudioToMidiActivity) this.target;
                File file = (File) obj;
                int requestCode = AEAudioToMidiActivity.defaultFlag;
                if (success) {
                    String path = activity.filePath = file.getAbsolutePath();
                    activity.player.setSource(path);
                }
                return;
            }
            case 13: {
                AEAudioVocalActivity activity = (AEAudioVocalActivity) this.target;
                File file = (File) obj;
                String tag = AEAudioVocalActivity.vocalScript;
                if (success) {
                    String path = activity.filePath = file.getAbsolutePath();
                    activity.playerHelper.setSource(path);
                }
                return;
            }
            case 14: {
                AELrcActivity activity = (AELrcActivity) this.target;
                File file = (File) obj;
                ExceptionHandlerHolder log = AELrcActivity.lock;
                if (success) {
                    // This screen keeps the path in lrcPath rather than filePath.
                    String path = activity.lrcPath = file.getAbsolutePath();
                    activity.lrcLoader.setSource(path);
                }
                return;
            }
            case 15: {
                AEReverbActivity activity = (AEReverbActivity) this.target;
                File file = (File) obj;
                ExceptionHandlerHolder log = AEReverbActivity.lock;
                if (success) {
                    String path = activity.filePath = file.getAbsolutePath();
                    activity.reverbTask.setSource(path);
                }
                return;
            }
            case 16: {
                AESTTActivity activity = (AESTTActivity) this.target;
                File file = (File) obj;
                if (success) {
                    // Unlike the other cases, this one also stores the File itself.
                    activity.selectedFile = file;
                    activity.filePath = file.getAbsolutePath();
                    // The STT task is given the path through setFilePath, after the field has been
                    // set from the same file.
                    activity.sttTask.setFilePath(activity.filePath);
                }
                return;
            }
            case 17: {
                AESurroundActivity activity = (AESurroundActivity) this.target;
                File file = (File) obj;
                ExceptionHandlerHolder log = AESurroundActivity.EXCEPTION_HANDLER_HOLDER;
                if (success) {
                    String path = activity.filePath = file.getAbsolutePath();
                    activity.playerHelper.setSource(path);
                }
                return;
            }
            // Every kind not matched above, including any number above 17, casts the target to the
            // vocal accompaniment screen, so a different target here throws ClassCastException.
            default: {
                AEVocalAccompanimentActivity activity = (AEVocalAccompanimentActivity) this.target;
                File file = (File) obj;
                int requestCode = AEVocalAccompanimentActivity.defaultMode;
                if (success) {
                    String path = activity.filePath = file.getAbsolutePath();
                    activity.taskHelper.setSource(path);
                }
                return;
            }
        }
    }

    /**
     * Needs the target to be an AudioHolder.
     */
    @Override
    public void d(float f) {
        AudioSettings audioSettings = ((AudioHolder) this.target).settings;
        // Settings are applied only when the volume really changes; for example, passing 0.5 when
        // the volume is already 0.5 does nothing, while a NaN never compares equal and so is
        // always applied.
        if (audioSettings.volume != f) {
            audioSettings.volume = f;
            audioSettings.apply(false);
        }
    }

    /**
     * The track choices of one group: one per track, with its support flags.
     */
    public zx1 e(int i, tg2 trackGroup, int[] iArr) {
        // Needs the target to be an xf0; iArr must have at least trackGroup.a entries, one flag
        // per track.
        xf0 parameters = (xf0) this.target;
        w21 builder = new w21();
        // Adds one entry per track index, from 0 up to the group's a field, each carrying its own
        // support flag from iArr.
        for (int i3 = 0; i3 < trackGroup.a; i3++) {
            builder.b(new uf0(i, trackGroup, i3, parameters, iArr[i3]));
        }
        return builder.f();
    }

    @Override
    public void invoke(Object obj) {
        // The passed object is always treated as a de1 listener; the kind decides which of its
        // fields changes.
        switch (this.kind) {
            case 24:
                ((de1) obj).o = (en0) this.target;
                return;
            case 25:
                de1 listener = (de1) obj;
                SessionCounters delta = (SessionCounters) this.target;
                // The counters add to the listener's totals rather than replacing them; for
                // example, y of 10 plus 3 dropped frames gives 13.
                listener.y += delta.droppedFrames;
                listener.z += delta.renderedFrames;
                return;
            case 26:
                ud1 resultHolder = (ud1) this.target;
                ((de1) obj).w = resultHolder.a;
                return;
            // Only calls getClass on the listener, so the single effect is a NullPointerException
            // when the listener is null.
            default:
                ((de1) obj).getClass();
                return;
        }
    }

    @Override
    public boolean perform(View view, BottomSheetAction arguments) {
        // The handle's own expand/collapse is private to the material library; a click runs it.
        return ((BottomSheetDragHandleView) this.target).performClick();
    }

    /**
     * The wait the backend asks for before the next upload, from the "nextRequestWaitMillis" field
     * of the JSON reply; 0 when it is missing.
     */
    private static long readNextRequestWait(Reader reader) throws IOException {
        // Reads the whole reply into memory in chunks of 4096 characters before parsing, since the
        // JSON parser needs the complete text.
        StringBuilder text = new StringBuilder();
        char[] buffer = new char[4096];
        for (int n; (n = reader.read(buffer)) != -1; ) {
            text.append(buffer, 0, n);
        }
        // A malformed body is rethrown as an IOException, and a() does not catch it.
        try {
            return new JSONObject(text.toString()).optLong("nextRequestWaitMillis", 0L);
        } catch (org.json.JSONException e) {
            throw new IOException(e);
        }
    }
}
