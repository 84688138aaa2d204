package unnamed;

import com.garrolix.aextrator.activity.AEVoiceMsgActivity;
import com.garrolix.libs.android.plugins.utils.Bunker;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

public final class VoiceRecordLoader extends PlayerCallbackHelper {
    public static final ExceptionHandlerHolder EXCEPTION_HANDLER = new ExceptionHandlerHolder();
    public AEVoiceMsgActivity activity;
    public File cacheDir;
    public static final String[] projection = {"document_id", "_display_name", "last_modified"};

    public VoiceRecordLoader(AppContext appContext, AlertCallback alertCallback) {
        super(appContext, alertCallback);
    }

    public final synchronized void convertToPcm(AudioRecord2 AudioRecord) {
        if (AudioRecord.converted) {
            return;
        }
        File cacheFile = AudioKitStorage.getCachedFile((AppContext) host, AudioRecord.source);
        String VoiceSave = cacheDir.getAbsolutePath() + "/" + cacheFile.getName();
        String outputLrc = VoiceSave.substring(0, VoiceSave.lastIndexOf(".")).concat("");
        File lrcF = new File(outputLrc);
        if (lrcF.exists()) {
            MediaProbeResult result = NativeMediaExecutor.parseResult(outputLrc);
            AudioRecord.duration = result.duration;
            AudioRecord.filePath = outputLrc;
            AudioRecord.converted = true;
            return;
        }
        String savePath = cacheDir.getAbsolutePath() + "/" + cacheFile.getName();
        String outputPath = savePath.substring(0, savePath.lastIndexOf(".")).concat(".pcm");
        File file = new File(outputPath);
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }

        if (file.exists()) {
            file.delete();
        }

        String sourcePath = cacheFile.getAbsolutePath();
        // initialises the executor class before the native conversion
        boolean loaded = NativeMediaExecutor.loaded;
        Charset charset = StringUtils.CHARSET;
        AudioRecord.duration = com.garrolix.media.cu.sp(Bunker.f0002(sourcePath.getBytes(charset)), Bunker.f0002(outputPath.getBytes(charset)));

        file = resolveExistingFile(file);
        if (file == null || !file.exists()) {
            return;
        }
        AudioRecord.filePath = file.getAbsolutePath();
        AudioRecord.converted = true;
    }

    public static File resolveExistingFile(File toolCtx) {
        String absolutePath = toolCtx.getAbsolutePath();
        String caesarOut = absolutePath.substring(0, absolutePath.lastIndexOf(".")).concat("");
        File outFile = new File(caesarOut);
        String command = String.format(Locale.ENGLISH, AudioKitStorage.getConfigValue("slk_pcm_2"), toolCtx.getAbsolutePath(), outFile.getAbsolutePath());
        if (NativeMediaExecutor.executeChecked(Bunker.f0002(command.getBytes(StringUtils.CHARSET)), null, true, true)) {
            return outFile;
        }

        return null;
    }

    public final void buildRecords(ArrayList<AudioRecord2> items, ArrayList<ItemExtra> sources) {
        for (ItemExtra video : sources) {
            boolean isAudio = false;
            InputStream in = null;
            try {
                in = ((AppContext) host).getContentResolver().openInputStream(video.uri);
                isAudio = isAudioStream(in);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                IoUtils.closeQuietly(in);
            }
            if (isAudio) {
                AudioRecord2 record = new AudioRecord2();
                String uriText = video.uri.toString();
                int type;
                if (!StringUtils.isEmpty(new String[]{uriText})) {
                    String lower = uriText.trim().toLowerCase();
                    if (lower.contains(AudioRecord2.CODED_PATH_MARKER)) {
                        type = 2;
                    } else if (lower.contains(AudioRecord2.ALT_PATH_MARKER)) {
                        type = 3;
                    } else {
                        type = 1;
                    }
                } else {
                    type = 1;
                }
                record.type = type;
                record.available = true;
                record.converted = false;

                String dateFormat = "yyyy-MM-dd";
                Date timeToConvert = new Date(video.timestamp);
                String date = StringUtils.formatDate(dateFormat, timeToConvert);
                record.date = date;

                String timeFormat = "HH:mm:ss";
                Date time = new Date(video.timestamp);
                String hms = StringUtils.formatDate(timeFormat, time);
                record.time = hms;

                if (record.type == 2) {
                    String source = video.name;
                    // seven characters of the name, reversed
                    record.code = (StringUtils.isEmpty(new String[]{source}) || source.length() < 23) ? null : new StringBuilder(source.substring(16, 23)).reverse().toString();
                }

                record.source = video;

                record.duration = 0.0;
                items.add(record);
            }
        }
        Collections.sort(items, new StorageComparator(24));
    }

    /**
     * True when the stream starts like an audio file the engine reads: SILK (also with the WeChat
     * 0x02 prefix), AMR, MP3 (ID3 tag or frame sync), WAV, Ogg, FLAC or MP4/M4A.
     */
    public static boolean isAudioStream(InputStream in) throws java.io.IOException {
        if (in == null) {
            return false;
        }
        byte[] head = new byte[12];
        int n = 0;
        while (n < head.length) {
            int read = in.read(head, n, head.length - n);
            if (read < 0) {
                break;
            }
            n += read;
        }
        if (n < 4) {
            return false;
        }
        String ascii = new String(head, 0, n, java.nio.charset.StandardCharsets.ISO_8859_1);
        if (ascii.startsWith("#!SILK") || ascii.startsWith("\u0002#!SILK") || ascii.startsWith("#!AMR")
                || ascii.startsWith("ID3") || ascii.startsWith("OggS") || ascii.startsWith("fLaC")) {
            return true;
        }
        if (n >= 12 && ascii.startsWith("RIFF") && ascii.startsWith("WAVE", 8)) {
            return true;
        }
        if (n >= 8 && ascii.startsWith("ftyp", 4)) {
            return true;
        }
        return (head[0] & 0xFF) == 0xFF && (head[1] & 0xE0) == 0xE0;
    }
}
