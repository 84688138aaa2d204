/*
 * Static storage helpers. The folder getters create their folder under the app files directory on
 * demand. Builders lay out output and export files by source hash, date and an optional time
 * stamp. Other helpers copy-move and delete recursively and look up keys in configJson.
 * isUseInAppStorage decides from stored settings and a device check whether exports go to an
 * in-app folder or to the public Downloads folder. The config getters return null until configJson
 * is assigned, and the static initializer fills formatCodes once at class load.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;

import com.alibaba.fastjson.JSONObject;
import com.garrolix.aextrator.AEApp;
import com.garrolix.aextrator.activity.AETemplateActivity;
import com.garrolix.aextrator.service.AEAudioRecordingService;

import java.io.File;
import java.util.Date;

public abstract class AudioKitStorage
{
    public static String pendingPath = null;
    /**
     * Backs getConfigValue and its three aliases; while it stays null every lookup returns null.
     */
    public static JSONObject configJson = null;
    public static JSONObject settingsJson = null;
    /**
     * Filled once in the static initializer with 36 format names, the empty string first, each
     * paired with an entry of AETemplateActivity.colorPalette.
     */
    public static final PairRegistry formatCodes;
    public static StorageHelper helper = null;

    /**
     * Deletes a file or a whole tree depth first and returns the summed length() values of what it
     * visited. A plain file adds its byte length, and a directory with children adds its
     * children's totals plus its own length. Children go first because File.delete() only removes
     * an empty directory. A null or missing path returns 0 and touches nothing.
     */
    public static long deleteRecursive(File file)
    {
        long size = 0;
        if (file == null || !file.exists())
        {
            return 0L;
        }
        if (file.isDirectory())
        {
            File[] files = file.listFiles();
            if (files != null && files.length > 0)
            {
                for (File child : files)
                {
                    size += AudioKitStorage.deleteRecursive(child);
                }
                size += file.length();
                file.delete();
            }
            else
            {
                // An empty directory is removed but adds nothing to the total.
                file.delete();
            }
        }
        else
        {
            size = file.length();
            file.delete();
        }
        return size;
    }

    /**
     * Returns filesDir/audio_cache, creating it and any missing parents on the first call; later
     * calls see that it exists and skip mkdirs. The other cache getters below follow the same
     * rule, each with its own folder name.
     */
    public static File getAudioCacheDir(Context context)
    {
        File audio_cache = new File(context.getFilesDir().getAbsolutePath() + "/audio_cache");
        if (!audio_cache.exists())
        {
            audio_cache.mkdirs();
        }
        return audio_cache;
    }

    /**
     * Every call resolves the same recording_cache/tmp.m4a under the service's files folder, so
     * all callers share one scratch path; only the folder is created here, never the file.
     */
    public static File getRecordingTempFile(AEAudioRecordingService service)
    {
        StringBuilder stringBuilder = new StringBuilder();
        String path = service.getFilesDir().getAbsolutePath() + "/recording_cache";
        File recording_cache = new File(path);
        if (!recording_cache.exists())
        {
            recording_cache.mkdirs();
        }
        String tmp_m4a = stringBuilder.append(recording_cache.getAbsolutePath()).append("/tmp.m4a").toString();
        return new File(tmp_m4a);
    }

    public static File getCoverCacheDir(Context context)
    {
        File cover_cache = new File(context.getFilesDir().getAbsolutePath() + "/cover_cache");
        if (!cover_cache.exists())
        {
            cover_cache.mkdirs();
        }
        return cover_cache;
    }

    public static File getMetaCacheDir(Context context)
    {
        File meta_cache = new File(context.getFilesDir().getAbsolutePath() + "/meta_cache");
        if (!meta_cache.exists())
        {
            meta_cache.mkdirs();
        }
        return meta_cache;
    }

    public static File getTtsCacheDir(Context context)
    {
        File tts_cache = new File(context.getFilesDir().getAbsolutePath() + "/tts_cache");
        if (!tts_cache.exists())
        {
            tts_cache.mkdirs();
        }
        return tts_cache;
    }

    public static File getVideoCacheDir(Context context)
    {
        File video_cache = new File(context.getFilesDir().getAbsolutePath() + "/video_cache");
        if (!video_cache.exists())
        {
            video_cache.mkdirs();
        }
        return video_cache;
    }

    public static File getImportsDir(Context context)
    {
        File imports = new File(context.getFilesDir().getAbsolutePath() + "/imports");
        if (!imports.exists())
        {
            imports.mkdirs();
        }
        return imports;
    }

    /**
     * Builds the in-app kit path without creating anything; getKitStorageDir adds the creation
     * step.
     */
    public static String getKitFilesPath(Context context)
    {
        return context.getFilesDir().getAbsolutePath() + "/audio_extract_kit_files";
    }

    /**
     * Picks either the in-app kit folder or Downloads/audio_extract_kit_files according to
     * isUseInAppStorage, creates it if missing, and returns the path string rather than a File.
     */
    public static String getKitStorageDir(Context context)
    {
        String kitFilesPath = null;
        if (AudioKitStorage.isUseInAppStorage(context))
        {
            kitFilesPath = AudioKitStorage.getKitFilesPath(context);
        }
        else
        {
            kitFilesPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/audio_extract_kit_files";
        }
        File file = new File(kitFilesPath);
        if (!file.exists())
        {
            file.mkdirs();
        }
        // A .nomedia file tells the Android media scanner to skip this folder, so its contents are
        // not indexed into media libraries by that scan.
        File kitDir2 = new File(kitFilesPath + "/.nomedia");
        if (!kitDir2.exists())
        {
            try
            {
                kitDir2.createNewFile();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        return kitFilesPath;
    }

    /**
     * Returns null for an empty key, an unset configJson or a key it lacks. Otherwise it returns
     * the stored value's toString(), so numbers and nested objects come back as text.
     */
    public static String getConfigValue(String key)
    {
        String value = null;
        if (!StringUtils.isEmpty(key) && AudioKitStorage.configJson != null && AudioKitStorage.configJson.containsKey(key))
        {
            value = AudioKitStorage.configJson.get(key).toString();
        }
        return value;
    }

    /** Same as getConfigValue. */
    public static String getScript(String key)
    {
        return AudioKitStorage.getConfigValue(key);
    }

    /** Same as getConfigValue. */
    public static String getString(String key)
    {
        return AudioKitStorage.getConfigValue(key);
    }

    /** Same as getConfigValue. */
    public static String resolveTemplate(String key)
    {
        return AudioKitStorage.getConfigValue(key);
    }

    /**
     * Folder for short-lived conversion files (pcm and the like), created on first use.
     */
    public static File getTempDir(Context context)
    {
        File temp_cache = new File(context.getFilesDir().getAbsolutePath() + "/temp_cache");
        if (!temp_cache.exists())
        {
            temp_cache.mkdirs();
        }
        return temp_cache;
    }

    public static File getUriFileCacheDir(Context context)
    {
        File uri_file_cache = new File(context.getFilesDir().getAbsolutePath() + "/uri_file_cache");
        if (!uri_file_cache.exists())
        {
            uri_file_cache.mkdirs();
        }
        return uri_file_cache;
    }

    /**
     * Decides whether kit files stay inside the app. A stored PREF_KEY_USE_IN_APP_STORAGE choice
     * always wins; the computed default applies only while no choice is stored.
     */
    public static boolean isUseInAppStorage(Context context)
    {
        long words = ActivityAction.of(context).getLong("pref_istt", -1L);
        boolean defaultVal = false;
        // The default is in-app when pref_istt is unset or not positive, or when today's
        // yyyy-MM-dd date is on or after the fixed cutoff. Zero-padded yyyy-MM-dd strings sort in
        // date order, so this text comparison works as a date comparison.
        if (words <= 0L || "2023-11-29".compareToIgnoreCase(StringUtils.formatDate("yyyy-MM-dd", new Date())) <= 0)
        {
            defaultVal = true;
        }
        // A device that prefers external storage overrides both conditions above and makes the
        // default false.
        if (DeviceUtils.prefersExternalStorage())
        {
            defaultVal = false;
        }
        return ActivityAction.of(context).getBoolean("PREF_KEY_USE_IN_APP_STORAGE", defaultVal);
    }

    /**
     * The default comes from the use_xgm_player entry of AppContext.instance.config and is
     * replaced by the stored PREF_KEY_USE_XGM_PLAYER value once one exists.
     */
    public static boolean isUseXgmPlayer(AEApp app)
    {
        boolean defaultVal = AppContext.instance.config.getBooleanValue("use_xgm_player");
        return ActivityAction.of(app).getBoolean("PREF_KEY_USE_XGM_PLAYER", defaultVal);
    }

    /** Same as isUseXgmPlayer. */
    public static boolean isXgmPlayerEnabled(AEApp app)
    {
        return AudioKitStorage.isUseXgmPlayer(app);
    }

    /** Same as isUseXgmPlayer. */
    public static boolean useBuiltInPlayer(AEApp app)
    {
        return AudioKitStorage.isUseXgmPlayer(app);
    }

    /**
     * Builds the path video_cache/<hash of the input's absolute path>/<yyyyMMdd>/<stem><ext> and
     * creates only its parent folders. Hashing the full input path keeps outputs of two sources
     * with the same file name in separate folders. The input name must contain a dot, because both
     * the stem and the default extension are cut at its last dot.
     */
    public static File buildOutputFile(Context context, String str, File inputFile, String outputExt)
    {
        String fileSwitchTag = FileHashUtil.hash(inputFile.getAbsolutePath());
        File videoCache = AudioKitStorage.getVideoCacheDir(context);
        boolean useTimestamp = ActivityAction.of(context).getBoolean("PREF_KEY_FILE_NAME_TIMESTAMP", Boolean.TRUE);
        String tagStr = inputFile.getName();
        // An empty outputExt keeps the input's extension, dot included, so clip.mp4 gives .mp4. A
        // given extension gains a leading dot if it lacks one, so aac and .aac both become .aac.
        if (StringUtils.isEmpty(outputExt))
        {
            outputExt = tagStr.substring(tagStr.lastIndexOf("."));
        }
        else if (!outputExt.startsWith("."))
        {
            outputExt = "." + outputExt;
        }
        // Everything before the last dot is the stem, so clip.final.mp4 gives clip.final.
        String fileNameStem = tagStr.substring(0, tagStr.lastIndexOf("."));
        if (StringUtils.isNotEmpty(str))
        {
            fileNameStem = FormatUtils.concat(fileNameStem, str);
        }
        // The time stamp is on unless PREF_KEY_FILE_NAME_TIMESTAMP is stored as false. It adds the
        // HHmmss time of the call after the stem, so two calls in the same second on the same day
        // build the same name.
        if (useTimestamp)
        {
            fileNameStem = StringFormatter.startBuilder(fileNameStem, "_").append(StringUtils.formatDate("HHmmss", new Date())).toString();
        }
        String path = videoCache.getAbsolutePath() + "/" + fileSwitchTag + "/" + StringUtils.formatDate("yyyyMMdd", new Date()) + "/" + fileNameStem + outputExt;
        File result = new File(path);
        if (!result.getParentFile().exists())
        {
            result.getParentFile().mkdirs();
        }
        return result;
    }

    /**
     * Export counterpart of buildOutputFile: the file lands under a yyyyMMdd subfolder of the kit
     * folder chosen by getKitStorageDir, with the same stem, suffix and time stamp rules. The
     * folders are created here; the file itself is not.
     */
    public static File buildExportFile(Context context, String str3, String suffix, String outputExt)
    {
        String dateDir = null;
        String kitFiles = null;
        boolean useTimestamp = ActivityAction.of(context).getBoolean("PREF_KEY_FILE_NAME_TIMESTAMP", Boolean.TRUE);
        // With no outputExt the extension comes from FileUtils.getExtension(str3); only an
        // explicit one is given a leading dot here.
        if (StringUtils.isEmpty(outputExt))
        {
            outputExt = FileUtils.getExtension(str3);
        }
        else if (!outputExt.startsWith("."))
        {
            outputExt = "." + outputExt;
        }
        // str3 must contain a dot; the stem stops at its last one.
        String fileNameStem = str3.substring(0, str3.lastIndexOf("."));
        if (StringUtils.isNotEmpty(suffix))
        {
            fileNameStem = FormatUtils.concat(fileNameStem, suffix);
        }
        if (useTimestamp)
        {
            fileNameStem = StringFormatter.startBuilder(fileNameStem, "_").append(StringUtils.formatDate("HHmmss", new Date())).toString();
        }
        fileNameStem = fileNameStem + outputExt;
        dateDir = StringUtils.formatDate("yyyyMMdd", new Date());
        kitFiles = AudioKitStorage.getKitStorageDir(context);
        File kitDir = new File(kitFiles);
        if (!kitDir.exists())
        {
            kitDir.mkdirs();
        }
        File dateFolder = new File(StringUtil.appendPath(StringUtil.newBuilder(kitFiles), File.separator, dateDir));
        if (!dateFolder.exists())
        {
            dateFolder.mkdirs();
        }
        return new File(dateFolder.getAbsolutePath() + File.separator + fileNameStem);
    }

    /** Same as buildExportFile. */
    public static File getFile(Context context, String name, String suffix, String outputExt)
    {
        return AudioKitStorage.buildExportFile(context, name, suffix, outputExt);
    }

    /**
     * Moves a tree by copying each file and deleting the original only after its copy succeeds,
     * recursing into subfolders. Nothing happens when sourceDir is not an existing directory or
     * when destDir is not a directory. An empty sourceDir is left in place, although destDir is
     * still created.
     */
    public static void moveDirectory(File sourceDir, File destDir)
    {
        if (sourceDir.exists() && sourceDir.isDirectory())
        {
            if (!destDir.exists())
            {
                destDir.mkdirs();
            }
            if (destDir.isDirectory())
            {
                File[] files = sourceDir.listFiles();
                if (files != null && files.length > 0)
                {
                    for (File child : files)
                    {
                        if (child.isFile())
                        {
                            if (FileUtils.copyFile(child, new File(destDir.getAbsolutePath() + "/" + child.getName())))
                            {
                                child.delete();
                            }
                        }
                        else
                        {
                            AudioKitStorage.moveDirectory(child, new File(destDir.getAbsolutePath() + "/" + child.getName()));
                        }
                    }
                    // The source folder is listed again and removed only when nothing is left, so
                    // a file whose copy failed keeps both itself and its folder in place.
                    files = sourceDir.listFiles();
                    if (files == null || files.length <= 0)
                    {
                        sourceDir.delete();
                    }
                }
            }
        }
    }

    /**
     * Gives a local copy of a content item at uri_file_cache/<hash of the uri>/<item name>. A file
     * already there is returned as it is, so the first copy serves every later call. Otherwise the
     * uri is copied in, and null is returned when the copy reports failure or throws.
     */
    public static File getCachedFile(Context context, ItemExtra item)
    {
        String path = FileHashUtil.hash(item.uri.toString());
        String path2 = AudioKitStorage.getUriFileCacheDir(context).getAbsolutePath() + "/" + path + "/" + item.name;
        File file = new File(path2);
        if (!file.getParentFile().exists())
        {
            file.getParentFile().mkdirs();
        }
        boolean copyResult = false;
        if (!file.exists())
        {
            try
            {
                copyResult = UriPathUtils.copyToFile(context, item.uri, file);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            if (!copyResult)
            {
                return null;
            }
        }
        return file;
    }

    /** Same as getCachedFile. */
    public static File resolveCachedFile(Context context, ItemExtra item)
    {
        return AudioKitStorage.getCachedFile(context, item);
    }

    /**
     * Registers the format names in order. Each name gets the palette entry at the previous
     * putAndIndex result modulo the palette length, which stays inside the table as long as that
     * result is not negative.
     */
    static
    {
        PairRegistry codes = new PairRegistry();
        // each entry's table index comes from the result of registering the previous one
        int[] table = AETemplateActivity.colorPalette;
        int index = FormatUtils.putAndIndex(table[codes.size() % table.length], codes, "");
        index = FormatUtils.putAndIndex(table[index % table.length], codes, "MP3");
        index = FormatUtils.putAndIndex(table[index % table.length], codes, "OGA");
        index = FormatUtils.putAndIndex(table[index % table.length], codes, "WAV");
        index = FormatUtils.putAndIndex(table[index % table.length], codes, "M4A");
        index = FormatUtils.putAndIndex(table[index % table.length], codes, "AAC");
        index = FormatUtils.putAndIndex(table[index % table.length], codes, "M4R");
        index = FormatUtils.putAndIndex(table[index % table.length], codes, "WMA");
        index = FormatUtils.putAndIndex(table[index % table.length], codes, "FLAC");
        index = FormatUtils.putAndIndex(table[index % table.length], codes, "AC3");
        index = FormatUtils.putAndIndex(table[index % table.length], codes, "MMF");
        index = FormatUtils.putAndIndex(table[index % table.length], codes, "AMR");
        index = FormatUtils.putAndIndex(table[index % table.length], codes, "WV");
        index = FormatUtils.putAndIndex(table[index % table.length], codes, "MP2");
        index = FormatUtils.putAndIndex(table[index % table.length], codes, "MP4");
        index = FormatUtils.putAndIndex(table[index % table.length], codes, "MKV");
        index = FormatUtils.putAndIndex(table[index % table.length], codes, "AVI");
        index = FormatUtils.putAndIndex(table[index % table.length], codes, "WEBM");
        index = FormatUtils.putAndIndex(table[index % table.length], codes, "3GP");
        index = FormatUtils.putAndIndex(table[index % table.length], codes, "WMV");
        index = FormatUtils.putAndIndex(table[index % table.length], codes, "MPG");
        index = FormatUtils.putAndIndex(table[index % table.length], codes, "VOB");
        index = FormatUtils.putAndIndex(table[index % table.length], codes, "MOV");
        index = FormatUtils.putAndIndex(table[index % table.length], codes, "FLV");
        index = FormatUtils.putAndIndex(table[index % table.length], codes, "SWF");
        index = FormatUtils.putAndIndex(table[index % table.length], codes, "BLV");
        index = FormatUtils.putAndIndex(table[index % table.length], codes, "M3U8");
        index = FormatUtils.putAndIndex(table[index % table.length], codes, "M3U");
        index = FormatUtils.putAndIndex(table[index % table.length], codes, "AMV");
        index = FormatUtils.putAndIndex(table[index % table.length], codes, "TS");
        index = FormatUtils.putAndIndex(table[index % table.length], codes, "GIF");
        index = FormatUtils.putAndIndex(table[index % table.length], codes, "WEBP");
        index = FormatUtils.putAndIndex(table[index % table.length], codes, "APNG");
        index = FormatUtils.putAndIndex(table[index % table.length], codes, "TXT");
        index = FormatUtils.putAndIndex(table[index % table.length], codes, "MID");
        // MIDI closes the chain with a plain put, because no further position is needed.
        codes.put("MIDI", table[index % table.length]);
        formatCodes = codes;
    }
}
