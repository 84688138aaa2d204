package unnamed;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garrolix.aextrator.activity.AEAudioTagActivty;
import com.garrolix.media.cu;

import java.util.ArrayList;

/**
 * Background steps of the tags screen. Action 0 adds picked files: each new row gets the tags the
 * file already holds (read from the probe), then the list is shown with the new rows after the
 * existing ones.
 */
public final class RecordAddTask implements Runnable {
    public final AudioTagger tagger;
    public final ArrayList<TagItem> items;
    public final int action;

    public RecordAddTask(AudioTagger tagger, ArrayList<TagItem> items, int action) {
        this.tagger = tagger;
        this.items = items;
        this.action = action;
    }

    @Override
    public void run() {
        switch (action) {
            case 0: {
                AEAudioTagActivty activity = tagger.host;
                for (TagItem item : items) {
                    item.itemType = 0;
                    readTags(item);
                }
                activity.fileList.addAll(items);
                ArrayList<TagItem> rows = activity.getAudioItems();
                rows.addAll(items);
                activity.hideProgressDialog();
                activity.runOnSafeUiThread(new ActionTask(activity, rows, 16));
                return;
            }
            default:
                return;
        }
    }

    /** Fills the item's tags from the format tags of the file's probe; unknown tags stay null. */
    private static void readTags(TagItem item) {
        JSONObject tags = null;
        try {
            String json = cu.a2(item.path, "");
            if (StringUtils.isNotEmpty(json)) {
                JSONObject format = JSON.parseObject(json).getJSONObject("format");
                tags = format == null ? null : format.getJSONObject("tags");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (tags == null) {
            return;
        }
        item.title = tag(tags, "title");
        item.artist = tag(tags, "artist");
        item.album = tag(tags, "album");
        item.albumArtist = tag(tags, "album_artist");
        item.genre = tag(tags, "genre");
        item.composer = tag(tags, "composer");
        item.lyricist = tag(tags, "lyricist");
        item.year = tag(tags, "date");
        item.track = tag(tags, "track");
        item.comment = tag(tags, "comment");
    }

    /** The tag's value; probe tag names differ in case between containers. */
    private static String tag(JSONObject tags, String name) {
        for (String key : tags.keySet()) {
            if (key.equalsIgnoreCase(name)) {
                return tags.getString(key);
            }
        }
        return null;
    }
}
