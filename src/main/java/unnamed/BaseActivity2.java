package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.fuyou.aextrator.R;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of the album picker: loads the picker layout, reads the selection limit, and returns the
 * picked files the way every picker does (a JSON string array in a cache file whose path goes
 * back under KEY_SELECTED_FILES).
 */
public abstract class BaseActivity2 extends BaseActivity3 implements SwipeRefreshLayout.OnRefreshListener {

    /** From KEY_REQUEST_MAX_FILES; 0 or less means no limit. */
    public int maxSelectCount = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lib_common_activity_pick_image);
        maxSelectCount = getIntent().getIntExtra("KEY_REQUEST_MAX_FILES", maxSelectCount);
    }

    /** Offers the other ways to find files (deep search, the system picker). */
    public abstract void showPickSourceDialog();

    /** Pulling the list down offers the other sources. */
    @Override
    public void onRefresh() {
        showPickSourceDialog();
    }

    /**
     * Loading starts in onCreate once the media permissions are held, so a grant restarts the
     * screen.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE_PERMISSION || grantResults.length == 0) {
            return;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        recreate();
    }

    /**
     * Returns the picked items: Uris, or MediaFileInfo entries given by path when known and by
     * Uri otherwise.
     */
    public void returnPickResult(List items) {
        ArrayList<String> results = new ArrayList<>();
        for (Object item : items) {
            if (item instanceof MediaFileInfo) {
                MediaFileInfo info = (MediaFileInfo) item;
                if (info.path != null) {
                    results.add(info.path);
                } else if (info.uri != null) {
                    results.add(info.uri.toString());
                }
            } else if (item != null) {
                results.add(item.toString());
            }
        }
        onPathsSelected(results);
    }

    /** Finishes with the given paths, in order. */
    public void onPathsSelected(List<String> paths) {
        File file = new File(getCacheDir(), "tmp_" + System.currentTimeMillis() + ".js");
        FileUtils.writeBytes(JSON.toJSONString(paths).getBytes(StandardCharsets.UTF_8), file);
        Intent intent = new Intent();
        intent.putExtra("KEY_SELECTED_FILES", file.getAbsolutePath());
        intent.putExtra("KEY_IS_PICK_FILE_FLAG", true);
        intent.putExtra("KEY_PICK_FOLDER", false);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
