/*
 * Forwards a tap on the prompt's positive button, with the dialog and the pressed button, to the
 * activity's static request for the whole stored permission array at once.
 */
package unnamed;

import android.content.DialogInterface;

import com.garrolix.libs.android.common.activity.BaseAppCompatActivity;

/**
 * Positive button of BaseAppCompatActivity's prompt for several permissions (kind 10): asks for
 * all of them.
 */
public final class PermissionRequestListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final BaseAppCompatActivity activity;
    public final String[] permissions;

    public PermissionRequestListener(int kind, BaseAppCompatActivity activity, String[] permissions) {
        this.kind = kind;
        this.activity = activity;
        this.permissions = permissions;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The array is passed on as stored, so its order and any duplicates reach the request
        // unchanged.
        BaseAppCompatActivity.requestPermissionsAction(activity, permissions, dialog, which);
    }
}
