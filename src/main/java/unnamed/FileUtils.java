package unnamed;

import android.webkit.MimeTypeMap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * File checks, copies, text reads and the extension/MIME tables used by the pickers and tools.
 * Extensions in the sets carry their leading dot (".mp3").
 */
public final class FileUtils {

    /** Audio extensions, in the order the pickers show them. */
    public static final Set<String> AUDIO_EXTENSIONS = Collections.unmodifiableSet(new LinkedHashSet<>(Arrays.asList(
            ".mp3", ".wav", ".m4a", ".aac", ".flac", ".ogg", ".opus", ".wma", ".amr", ".ape", ".ac3",
            ".mp2", ".aif", ".aiff", ".m4r", ".wv", ".mka", ".caf", ".silk", ".slk")));

    /** Video extensions. */
    public static final Set<String> VIDEO_EXTENSIONS = Collections.unmodifiableSet(new LinkedHashSet<>(Arrays.asList(
            ".mp4", ".mkv", ".mov", ".avi", ".flv", ".wmv", ".webm", ".3gp", ".m4v", ".ts", ".mpg", ".mpeg",
            ".rm", ".rmvb", ".vob", ".f4v", ".m2ts", ".mts")));

    /** Image extensions. */
    public static final Set<String> IMAGE_EXTENSIONS = Collections.unmodifiableSet(new LinkedHashSet<>(Arrays.asList(
            ".jpg", ".jpeg", ".png", ".gif", ".bmp", ".webp", ".heic")));

    public static final Set<String> AUDIO_TYPES = AUDIO_EXTENSIONS;
    public static final Set<String> VIDEO_TYPES = VIDEO_EXTENSIONS;
    public static final Set<String> IMAGE_TYPES = IMAGE_EXTENSIONS;
    public static final Set<String> audioExtensions = AUDIO_EXTENSIONS;
    public static final Set<String> MUSIC_EXTENSIONS = AUDIO_EXTENSIONS;
    public static final Set<String> MOVIE_EXTENSIONS = VIDEO_EXTENSIONS;

    /** What the audio tools accept: audio files. */
    public static final Set<String> PICK_TYPE = AUDIO_EXTENSIONS;

    /** What most tools accept: audio and video files (the audio track is used). */
    public static final Set<String> fileTypes;

    /** Further media containers accepted where a tool takes any media. */
    public static final Set<String> extraFileTypes = Collections.unmodifiableSet(new LinkedHashSet<>(Arrays.asList(
            ".pcm", ".mxf", ".ogv", ".asf", ".dat", ".divx")));

    /** Every extension above. */
    public static final HashSet<String> entries;
    public static final Set<String> knownExtensions;
    public static final Set<String> knownSuffixes;

    /** MIME type (lower case) to extension without the dot. */
    public static final Map<String, String> mimeExtensions;
    public static final Map<String, String> mimeToExtension;

    /** Extension with the dot to MIME type. */
    private static final Map<String, String> EXTENSION_MIME = new HashMap<>();

    static {
        LinkedHashSet<String> media = new LinkedHashSet<>(AUDIO_EXTENSIONS);
        media.addAll(VIDEO_EXTENSIONS);
        fileTypes = Collections.unmodifiableSet(media);

        entries = new LinkedHashSet<>(media);
        entries.addAll(extraFileTypes);
        entries.addAll(IMAGE_EXTENSIONS);
        knownExtensions = Collections.unmodifiableSet(entries);
        knownSuffixes = knownExtensions;

        String[][] table = {
                {".mp3", "audio/mpeg"}, {".wav", "audio/wav"}, {".m4a", "audio/mp4"}, {".aac", "audio/aac"},
                {".flac", "audio/flac"}, {".ogg", "audio/ogg"}, {".opus", "audio/opus"}, {".wma", "audio/x-ms-wma"},
                {".amr", "audio/amr"}, {".ape", "audio/x-ape"}, {".ac3", "audio/ac3"}, {".mp2", "audio/mpeg"},
                {".aif", "audio/aiff"}, {".aiff", "audio/aiff"}, {".m4r", "audio/mp4"}, {".wv", "audio/x-wavpack"},
                {".mka", "audio/x-matroska"}, {".caf", "audio/x-caf"}, {".silk", "audio/silk"}, {".slk", "audio/silk"},
                {".mp4", "video/mp4"}, {".mkv", "video/x-matroska"}, {".mov", "video/quicktime"},
                {".avi", "video/x-msvideo"}, {".flv", "video/x-flv"}, {".wmv", "video/x-ms-wmv"},
                {".webm", "video/webm"}, {".3gp", "video/3gpp"}, {".m4v", "video/x-m4v"}, {".ts", "video/mp2t"},
                {".mpg", "video/mpeg"}, {".mpeg", "video/mpeg"}, {".rm", "application/vnd.rn-realmedia"},
                {".rmvb", "application/vnd.rn-realmedia-vbr"}, {".vob", "video/dvd"}, {".f4v", "video/x-f4v"},
                {".m2ts", "video/mp2t"}, {".mts", "video/mp2t"},
                {".jpg", "image/jpeg"}, {".jpeg", "image/jpeg"}, {".png", "image/png"}, {".gif", "image/gif"},
                {".bmp", "image/bmp"}, {".webp", "image/webp"}, {".heic", "image/heic"},
                {".txt", "text/plain"}, {".lrc", "text/plain"}, {".json", "application/json"},
                {".zip", "application/zip"}, {".pdf", "application/pdf"},
                {".apk", "application/vnd.android.package-archive"}};
        HashMap<String, String> mimes = new HashMap<>();
        for (String[] row : table) {
            EXTENSION_MIME.put(row[0], row[1]);
            if (!mimes.containsKey(row[1])) {
                mimes.put(row[1], row[0].substring(1));
            }
        }
        mimes.put("audio/x-wav", "wav");
        mimes.put("audio/mp3", "mp3");
        mimes.put("audio/x-m4a", "m4a");
        mimes.put("audio/x-flac", "flac");
        mimeExtensions = Collections.unmodifiableMap(mimes);
        mimeToExtension = mimeExtensions;
    }

    private FileUtils() {
    }

    /** The extension of a name or path with its dot (".mp3"), or "" when it has none. */
    public static String getExtension(String name) {
        if (name == null) {
            return "";
        }
        int slash = Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\'));
        int dot = name.lastIndexOf('.');
        return dot > slash ? name.substring(dot) : "";
    }

    /** The lower-cased extension that names the file's type (".mp4"), as the type sets hold it. */
    public static String getFileName(String name) {
        return getExtension(name).toLowerCase(Locale.ENGLISH).trim();
    }

    /** The MIME type for the name's extension, or null when unknown. */
    public static String getMimeType(String name) {
        String ext = getFileName(name);
        if (ext.isEmpty()) {
            return null;
        }
        String mime = EXTENSION_MIME.get(ext);
        if (mime == null) {
            mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.substring(1));
        }
        return mime;
    }

    public static boolean isAudioFile(String name) {
        return AUDIO_EXTENSIONS.contains(getFileName(name));
    }

    public static boolean isVideoFile(String name) {
        return VIDEO_EXTENSIONS.contains(getFileName(name));
    }

    public static boolean isImage(String name) {
        return IMAGE_EXTENSIONS.contains(getFileName(name));
    }

    /** True for audio and video names. */
    public static boolean isMedia(String name) {
        return isAudioFile(name) || isVideoFile(name);
    }

    /** True for an existing file of a known type (media, picture or text). */
    public static boolean isMedia(File file) {
        return file != null && file.isFile() && getMimeType(file.getName()) != null;
    }

    public static boolean isMediaName(String name) {
        return isMedia(name);
    }

    /** True for a non-empty file name without path separators or characters file systems refuse. */
    public static boolean isValidName(String name) {
        if (name == null || name.trim().isEmpty() || name.equals(".") || name.equals("..")) {
            return false;
        }
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (c < 32 || "\\/:*?\"<>|".indexOf(c) >= 0) {
                return false;
            }
        }
        return true;
    }

    public static boolean exists(File file) {
        return file != null && file.exists();
    }

    public static boolean fileExists(File file) {
        return exists(file);
    }

    public static boolean notExists(File file) {
        return !exists(file);
    }

    public static boolean isMissing(File file) {
        return !exists(file);
    }

    public static boolean isMissing(String path) {
        return path == null || path.isEmpty() || !new File(path).exists();
    }

    /** True for an existing file on the local disk. */
    public static boolean isLocalFile(File file) {
        return file != null && file.isFile();
    }

    /** True for an existing regular file with content. */
    public static boolean isValidFile(File file) {
        return file != null && file.isFile() && file.length() > 0;
    }

    public static boolean isNonEmptyFile(File file) {
        return isValidFile(file);
    }

    /** True when the path names an existing regular file. */
    public static boolean isValid(String path) {
        return path != null && !path.isEmpty() && new File(path).isFile();
    }

    /** Copies the stream to the output; neither is closed. Returns the bytes copied. */
    public static long copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[64 * 1024];
        long total = 0;
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
            total += n;
        }
        out.flush();
        return total;
    }

    /** Copies the file, creating the target's folder; false when the copy fails. */
    public static boolean copyFile(File source, File target) {
        if (source == null || target == null || !source.isFile()) {
            return false;
        }
        File parent = target.getAbsoluteFile().getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            copy(in, out);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean copy(File source, File target) {
        return copyFile(source, target);
    }

    /** Reads the whole stream as UTF-8 text and closes it. */
    public static String readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(in, out);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }

    /** The file's UTF-8 text, or null when it cannot be read. */
    public static String readText(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        try {
            return readAll(new FileInputStream(file));
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Writes the bytes over the file; false when writing fails. */
    public static boolean writeBytes(File file, byte[] data) {
        if (file == null || data == null) {
            return false;
        }
        File parent = file.getAbsoluteFile().getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(data);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean writeBytes(byte[] data, File file) {
        return writeBytes(file, data);
    }

    /** Deletes the file or folder with its content; true when nothing is left. */
    public static boolean delete(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }

    public static boolean deleteFile(File file) {
        return delete(file);
    }

    /** A size in bytes as text with one decimal: "512 B", "1.5 KB", "3.2 MB", "1.1 GB". */
    public static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = bytes;
        int unit = -1;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.ENGLISH, "%.1f %s", value, units[unit]);
    }

    public static String formatFileSize(long bytes) {
        return formatSize(bytes);
    }

    /**
     * A path as shown to the user: the external storage root is cut off, so
     * "/storage/emulated/0/Music/a.lrc" shows as "/Music/a.lrc", and a decoded external-storage
     * document URI ("content://.../document/primary:Music/a.mp3") shows as "/Music/a.mp3".
     */
    public static String displayPath(String path) {
        if (path == null) {
            return "";
        }
        String root = android.os.Environment.getExternalStorageDirectory().getAbsolutePath();
        if (path.startsWith(root)) {
            return path.substring(root.length());
        }
        int volume = path.lastIndexOf("primary:");
        if (path.startsWith("content://") && volume >= 0) {
            return "/" + path.substring(volume + "primary:".length());
        }
        return path;
    }
}
