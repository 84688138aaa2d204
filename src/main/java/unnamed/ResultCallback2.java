/*
 * Finishes the material picker. On success it gathers the selected materials' files, writes their
 * absolute paths as JSON into the cache directory, and hands that file's path back as an activity
 * result. File work runs on the calling thread, while every screen change, including the progress
 * dialog and error toast, is posted through runOnSafeUiThread.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.fuyou.aextrator.R;
import com.garrolix.libs.android.plugins.activity.AdMediaMaterialLibrayActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * End of the material download chain (kind 0): the picked materials' files are returned to the
 * caller the way the file library returns its picks (a JSON list of paths in a file named by
 * KEY_SELECTED_FILES), or an error is shown.
 */
public final class ResultCallback2 extends FileCallback {
    public final AdMediaMaterialLibrayActivity activity;
    public final int kind;

    public ResultCallback2(AdMediaMaterialLibrayActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object result) {
        AdMediaMaterialLibrayActivity activity = this.activity;
        ArrayList<String> paths = new ArrayList<>();
        // A material without a local file is looked up as a stream file from its url, or from
        // backupUrl when url is empty. Materials whose file cannot be found or does not exist are
        // left out without any message.
        for (MaterialEntry entry : activity.selectedMaterials) {
            File file = entry.localFile;
            if (file == null) {
                String url = StringUtils.isNotEmpty(entry.url) ? entry.url : entry.backupUrl;
                file = url == null ? null : AdMediaMaterialLibrayActivity.getStreamFile(activity, url);
            }
            if (file != null && file.exists()) {
                paths.add(file.getAbsolutePath());
            }
        }
        // The list file has a fixed name and is overwritten on each success.
        File listFile = new File(activity.getCacheDir(), "selected_materials.json");
        boolean saved;
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(listFile)) {
            out.write(JSON.toJSONString(paths).getBytes(java.nio.charset.StandardCharsets.UTF_8));
            saved = true;
        } catch (java.io.IOException e) {
            e.printStackTrace();
            saved = false;
        }
        // Copied into a final variable so the lambda below can read it.
        final boolean written = saved;
        activity.runOnSafeUiThread(() -> {
            activity.hideProgressDialog();
            if (!written) {
                activity.toastError(R.string.wjclsbnkycszjfswj);
                return;
            }
            // The caller receives only the path of the list file under KEY_SELECTED_FILES, not the
            // paths themselves.
            Intent data = new Intent();
            data.putExtra("KEY_SELECTED_FILES", listFile.getAbsolutePath());
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        });
    }

    @Override
    public void onError(int code, Object response, String message) {
        activity.runOnSafeUiThread(() -> {
            activity.hideProgressDialog();
            activity.toastError(R.string.wjclsbnkycszjfswj);
        });
    }
}
