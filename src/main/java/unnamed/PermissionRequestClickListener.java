/*
 * Forwards a tap on the prompt's positive button, with the dialog and the pressed button, to the
 * activity's static permission request for the one stored permission.
 */
package unnamed;

import android.content.DialogInterface;

import com.garrolix.libs.android.common.activity.BaseAppCompatActivity;

/**
 * Positive button of BaseAppCompatActivity's permission prompt (kind 8): asks for the permission.
 */
public final class PermissionRequestClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final BaseAppCompatActivity activity;
    public final String permission;

    /**
     * Each value is kept as given; none is checked for null here.
     */
    public PermissionRequestClickListener(int kind, BaseAppCompatActivity activity, String permission) {
        this.kind = kind;
        this.activity = activity;
        this.permission = permission;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        BaseAppCompatActivity.requestPermissionAction(activity, permission, dialog, which);
    }
}
