package unnamed;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.AEApp;
import com.garrolix.aextrator.activity.AEAudioTagActivty;

import java.io.File;
import java.util.Locale;

/**
 * Writes tags and covers for the tags screen. Each file is rewritten by the engine into a copy
 * (stream copy, no re-encoding) that goes to the export folder and the history.
 */
public class AudioTagger extends ActivityHolder3 {

    /** The screen that shows progress and results. */
    public AEAudioTagActivty host;

    public AudioTagger(AEApp app, AEAudioTagActivty activity) {
        super(app, activity);
        this.host = activity;
    }

    /**
     * Writes the item's tags: null fields keep the file's value, "" clears it. A null cover keeps
     * the cover, "" removes it, a path replaces it. Templates: tags_script_1 (input, options,
     * output), tags_script_2 (input, cover, options, output), tags_script_3 (input, options,
     * output; drops the cover).
     */
    public boolean saveTags(TagItem item) {
        if (item == null || StringUtils.isEmpty(item.path)) {
            return false;
        }
        StringBuilder options = new StringBuilder();
        appendTag(options, "title", item.title);
        appendTag(options, "artist", item.artist);
        appendTag(options, "album", item.album);
        appendTag(options, "date", item.year);
        appendTag(options, "genre", item.genre);
        appendTag(options, "track", item.track);
        appendTag(options, "comment", item.comment);

        AEApp app = (AEApp) this.app;
        File input = new File(item.path);
        File temp = AudioKitStorage.buildOutputFile(app, null, input, null);
        String command;
        if (item.coverPath == null) {
            command = String.format(Locale.ENGLISH, AudioKitStorage.getConfigValue("tags_script_1"),
                    input.getAbsolutePath(), options.toString(), temp.getAbsolutePath());
        } else if (item.coverPath.isEmpty()) {
            command = String.format(Locale.ENGLISH, AudioKitStorage.getConfigValue("tags_script_3"),
                    input.getAbsolutePath(), options.toString(), temp.getAbsolutePath());
        } else {
            command = String.format(Locale.ENGLISH, AudioKitStorage.getConfigValue("tags_script_2"),
                    input.getAbsolutePath(), item.coverPath, options.toString(), temp.getAbsolutePath());
        }
        boolean success = NativeMediaExecutor.executeChecked(FileActivityBase.encryptCmd(command), null, true, true);
        File output = null;
        if (success) {
            String suffix = host.getString(R.string.zjhfm).replace(" ", "_").toLowerCase().trim();
            output = StringUtil.buildNamedFile("_", suffix, app, input.getName(), null);
            success = FileUtils.copyFile(temp, output);
            if (!success && output.exists()) {
                output.delete();
            }
        }
        if (temp.exists()) {
            temp.delete();
        }
        if (success && FileUtils.isValidFile(output)) {
            AudioClip clip = new AudioClip();
            clip.type = 18;
            clip.file = output;
            clip.createdAt = System.currentTimeMillis();
            addClip(clip);
            return true;
        }
        return false;
    }

    /** Clears every tag and the cover of the item's file. */
    public boolean clearTags(TagItem item) {
        item.title = "";
        item.artist = "";
        item.album = "";
        item.year = "";
        item.genre = "";
        item.track = "";
        item.comment = "";
        item.coverPath = "";
        return saveTags(item);
    }

    /** Appends ` -metadata key="value"`, escaping quotes and backslashes for the engine. */
    private static void appendTag(StringBuilder options, String key, String value) {
        if (value == null) {
            return;
        }
        String escaped = value.replace("\\", "\\\\").replace("\"", "\\\"");
        options.append(" -metadata ").append(key).append("=\"").append(escaped).append('"');
    }
}
