package unnamed;

import android.view.View;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AESlkToMp3Activity;

import java.io.File;

/**
 * Adds picked voice files to the SLK-to-MP3 list (index 5). Paths already listed are skipped and
 * counted for a toast; files that are not .amr/.silk/.slk are listed with status 6.
 */
public final class PickResultTask implements Runnable {
    public final int index;
    public final AESlkToMp3Activity activity;
    public final String[] paths;

    public PickResultTask(int index, AESlkToMp3Activity activity, String[] paths) {
        this.index = index;
        this.activity = activity;
        this.paths = paths;
    }

    @Override
    public void run() {
        final AESlkToMp3Activity activity = this.activity;
        int duplicates = 0;
        for (String path : paths) {
            boolean duplicate = false;
            for (AudioItem existing : activity.items) {
                if (existing.file.getAbsolutePath().equalsIgnoreCase(path)) {
                    duplicate = true;
                    break;
                }
            }
            if (duplicate) {
                duplicates++;
                continue;
            }
            AudioItem item = new AudioItem();
            item.file = new File(path);
            item.status = isVoiceFile(path) ? 1 : 6;
            activity.items.add(item);
        }
        if (duplicates > 0) {
            activity.toastInfo(activity.getString(R.string.ywnglddsgcfwj, duplicates));
        }
        activity.hideProgressDialog();
        activity.runOnSafeUiThread(new Runnable() {
            @Override
            public void run() {
                activity.adapter.items.clear();
                activity.adapter.items.addAll(activity.items);
                activity.adapter.notifyDataSetChanged();
                activity.emptyTipsView.setVisibility(activity.items.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    /** True for the chat-app voice formats this screen decodes. */
    public static boolean isVoiceFile(String path) {
        String lower = path.toLowerCase();
        return lower.endsWith(".amr") || lower.endsWith(".silk") || lower.endsWith(".slk");
    }
}
