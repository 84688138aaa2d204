/*
 * Base screen for picking files: it sets its layout, reads the maximum selection count from the
 * launching Intent, and gates picking behind storage permissions. checkPermissionsAndPick asks for
 * the media read permissions on API 33 and above, or for write storage permission below that. It
 * calls the subclass's onPermissionSuccess once they are held, either at once or after
 * onRequestPermissionsResult sees them granted. A subclass ends the screen with finishWithUris or
 * finishWithPaths, which write the selection as a JSON array to a cache file and return that
 * file's path, or with cancelPick.
 */
package com.garrolix.libs.android.common.imagepicker.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.PermissionDeniedClickListener;
import unnamed.PermissionRequestListener2;

import unnamed.FileUtils;

import com.alibaba.fastjson.JSONArray;
import com.fuyou.aextrator.R;
import com.garrolix.libs.android.common.activity.BaseAppCompatActivity;

import java.io.File;
import java.nio.charset.Charset;
import java.util.List;

public abstract class AbstractPickFileActivity extends BaseAppCompatActivity{
    public static final int RESULT_CANCELED = Activity.RESULT_CANCELED;

    /**
     * Stays -1 when the launching Intent has no KEY_REQUEST_MAX_FILES extra.
     */
    public int maxSelectCount = -1;

    public final void checkPermissionsAndPick(){
        if (Build.VERSION.SDK_INT >= 33) {
            // The checks are chained with &&, so checking stops at the first missing permission;
            // all three are then requested together.
            boolean permission1Yes = !notPermission(Manifest.permission.READ_MEDIA_IMAGES);
            boolean permission2Yes = permission1Yes && !notPermission(Manifest.permission.READ_MEDIA_VIDEO);
            boolean permission3Yes = permission2Yes && !notPermission(Manifest.permission.READ_MEDIA_AUDIO);
            if (!permission3Yes) {
                requestPermissions(this, new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO}, getString(R.string.lib_common_wjcc), getString(R.string.lib_common_wjccqxmd));
                return;
            }
        }else {
            // Below API 33, write storage permission alone decides.
            if (notPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, getString(R.string.lib_common_wjcc), getString(R.string.lib_common_wjccqxmd));
                return;
            }
        }
        onPermissionSuccess();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        Intent intent = getIntent();
        maxSelectCount = intent.getIntExtra("KEY_REQUEST_MAX_FILES",maxSelectCount);
    }

    public abstract int getLayoutId();

    public abstract void onPermissionSuccess();

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 1001 is handled here; any other result goes to the superclass
        // unchanged.
        if (requestCode != 1001) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        int ad = getApplicationInfo().targetSdkVersion;
        // For apps targeting API 23 or higher, a null or empty permissions array counts as a
        // refusal.
        if ((permissions == null || permissions.length <= 0) && ad >= 23) {
            alert(R.string.lib_common_ts, R.string.lib_common_myfwccqx, R.string.lib_common_qd, new PermissionDeniedClickListener(18, this));
        } else {
            boolean permission1Yes = false;
            boolean permission2Yes = false;
            boolean permission3Yes = false;
            boolean permission4Yes = false;
            // grantResults is read at the same index as permissions, because the two arrays run in
            // parallel.
            for (int i = 0; i < permissions.length; i++) {
                if (permissions[i].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    permission1Yes = true;
                }
                if (Build.VERSION.SDK_INT >= 33) {
                    if (permissions[i].equals(Manifest.permission.READ_MEDIA_IMAGES) && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        permission2Yes = true;
                    }
                    if (permissions[i].equals(Manifest.permission.READ_MEDIA_VIDEO) && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        permission3Yes = true;
                    }
                    if (permissions[i].equals(Manifest.permission.READ_MEDIA_AUDIO) && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        permission4Yes = true;
                    }
                }
            }
            // On API 33 and above, all three media permissions must be granted, so a denial of
            // audio alone makes this false.
            boolean sb = Build.VERSION.SDK_INT >= 33 ? permission2Yes && permission3Yes && permission4Yes : permission1Yes;
            // Apps targeting below API 23 skip the prompt and proceed even when the permissions
            // are not granted.
            if (!sb && ad >= 23) {
                alert(R.string.lib_common_ts, R.string.lib_common_njjlsqdqgnwfsy, R.string.lib_common_qsq, new PermissionRequestListener2(17, this), R.string.lib_common_qd);
                return;
            }
            onPermissionSuccess();
        }
    }

    public final void finishWithUris(List<Uri> uris){
        JSONArray jsonArray = new JSONArray();
        for (Uri uri : uris){
            jsonArray.add(uri.toString());
        }

        // The selection travels as a path to a cache file rather than inside the Intent. The file
        // is named from the current time in milliseconds, as tmp_ followed by that number and .js,
        // in the cache directory.
        String filePath = getCacheDir().getAbsolutePath() + "/tmp_" + System.currentTimeMillis() + ".js";
        String content = jsonArray.toJSONString();
        FileUtils.writeBytes(content.getBytes(Charset.forName("UTF-8")),new File(filePath));

        Intent intent = new Intent();
        // The caller reads the file path from KEY_SELECTED_FILES. The two flag extras mark the
        // result as a file pick rather than a folder pick.
        intent.putExtra("KEY_SELECTED_FILES",filePath);
        intent.putExtra("KEY_IS_PICK_FILE_FLAG",true);
        intent.putExtra("KEY_PICK_FOLDER",false);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Same as finishWithUris, for local paths: they are written in the given order.
     */
    public final void finishWithPaths(String[] paths){
        JSONArray jsonArray = new JSONArray();
        for (String path : paths){
            jsonArray.add(path);
        }

        // The file is written and returned exactly as in finishWithUris, except that the paths are
        // stored as given instead of as Uri strings.
        String filePath = getCacheDir().getAbsolutePath() + "/tmp_" + System.currentTimeMillis() + ".js";
        FileUtils.writeBytes(jsonArray.toJSONString().getBytes(Charset.forName("UTF-8")),new File(filePath));

        Intent intent = new Intent();
        intent.putExtra("KEY_SELECTED_FILES",filePath);
        intent.putExtra("KEY_IS_PICK_FILE_FLAG",true);
        intent.putExtra("KEY_PICK_FOLDER",false);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    public final void cancelPick() {
        Intent intent = new Intent();
        // The cancel result carries the same flags as a successful pick but no KEY_SELECTED_FILES
        // path.
        intent.putExtra("KEY_IS_PICK_FILE_FLAG",true);
        intent.putExtra("KEY_PICK_FOLDER",false);
        setResult(Activity.RESULT_CANCELED, intent);
        finish();
    }
}
