package unnamed;

import com.garrolix.aextrator.activity.AEAudioTagActivty;

import java.util.ArrayList;

/**
 * Background tag writes of the tags screen. Action 1 clears the tags and cover of every item;
 * action 2 writes each item's tags. The screen then reports how many files succeeded.
 */
public final class TagWriteTask implements Runnable {
    public final AudioTagger tagger;
    public final ArrayList items;
    public final int action;

    public TagWriteTask(AudioTagger tagger, ArrayList items, int action) {
        this.tagger = tagger;
        this.items = items;
        this.action = action;
    }

    @Override
    public void run() {
        int successCount = 0;
        for (Object o : items) {
            TagItem item = (TagItem) o;
            boolean ok;
            switch (action) {
                case 1:
                    ok = tagger.clearTags(item);
                    break;
                case 2:
                    ok = tagger.saveTags(item);
                    break;
                default:
                    ok = false;
                    break;
            }
            if (ok) {
                successCount++;
            }
        }
        final int success = successCount;
        final AEAudioTagActivty activity = tagger.host;
        activity.hideProgressDialog();
        activity.runOnSafeUiThread(() -> activity.showTagResult(success, items.size()));
    }
}
