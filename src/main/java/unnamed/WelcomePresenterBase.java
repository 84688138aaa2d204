/*
 * Decides whether a welcome screen may go on to its start-up work. It lists the storage
 * permissions for the running API level, asks for any not yet granted, and otherwise tells the
 * view to proceed. The requested flag lets the request happen at most once per presenter, so
 * calling checkPermissions again after the system's answer always proceeds, whether or not the
 * permissions were granted.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

/**
 * Permission step of a welcome screen: the storage permissions of the running API level are
 * requested once; after that answer (whatever it is) the screen goes on.
 */
public abstract class WelcomePresenterBase implements WelcomeContract {
    /**
     * Request code passed to requestPermissions, so the system's answer can be matched to this
     * step.
     */
    public static final int REQUEST_PERMISSIONS = 0x7E11;
    public final Activity activity;
    public final AdActivityCallback view;
    /**
     * Set just before the one request is made; once true, checkPermissions proceeds whatever is
     * still missing.
     */
    public boolean requested = false;

    public WelcomePresenterBase(Activity activity, AdActivityCallback view) {
        this.activity = activity;
        this.view = view;
    }

    /** The storage permissions of the running API level. */
    public static ArrayList<PermissionItem> storagePermissions() {
        ArrayList<PermissionItem> items = new ArrayList<>();
        // From API 33 the three media-type read permissions take the place of the external storage
        // pair.
        if (Build.VERSION.SDK_INT >= 33) {
            items.add(new PermissionItem(Manifest.permission.READ_MEDIA_IMAGES));
            items.add(new PermissionItem(Manifest.permission.READ_MEDIA_VIDEO));
            items.add(new PermissionItem(Manifest.permission.READ_MEDIA_AUDIO));
        } else {
            items.add(new PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE));
            items.add(new PermissionItem(Manifest.permission.READ_EXTERNAL_STORAGE));
        }
        return items;
    }

    @Override
    public void checkPermissions() {
        ArrayList<String> missing = new ArrayList<>();
        for (PermissionItem item : storagePermissions()) {
            if (ContextCompat.checkSelfPermission(activity, item.permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(item.permission);
            }
        }
        // For example, on API 33 with only READ_MEDIA_AUDIO missing, the first call requests it
        // and returns; a second call proceeds even if the user denied it.
        if (missing.isEmpty() || requested) {
            view.onPermissionSuccess();
            return;
        }
        requested = true;
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_PERMISSIONS);
    }
}
