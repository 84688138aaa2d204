package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.garrolix.libs.android.common.activity.FileLibraryActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Finishes the file library with the selected files: their paths are written as a JSON string
 * array to a cache file, whose path goes back under KEY_SELECTED_FILES (read by
 * FileLibraryActivity.readSelectedFiles).
 */
public final class CopySelectedTask implements Runnable {

    public final FileLibraryActivity activity;
    public final List<FileItem> items;
    public final int mode;

    public CopySelectedTask(FileLibraryActivity activity, List<FileItem> items, int mode) {
        this.activity = activity;
        this.items = items;
        this.mode = mode;
    }

    @Override
    public void run() {
        ArrayList<String> paths = new ArrayList<>();
        for (FileItem item : new ArrayList<>(items)) {
            paths.add(item.file.getAbsolutePath());
        }
        File file = new File(activity.getCacheDir(), "tmp_" + System.currentTimeMillis() + ".js");
        FileUtils.writeBytes(JSON.toJSONString(paths).getBytes(StandardCharsets.UTF_8), file);
        activity.runOnSafeUiThread(() -> {
            activity.hideProgressDialog();
            Intent intent = new Intent();
            intent.putExtra("KEY_SELECTED_FILES", file.getAbsolutePath());
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        });
    }
}
