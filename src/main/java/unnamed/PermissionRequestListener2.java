package unnamed;

import android.content.DialogInterface;

import com.garrolix.libs.android.common.imagepicker.activity.AbstractPickFileActivity;

/**
 * "Grant" button after a picker's storage permissions were refused: asks for them again.
 */
public final class PermissionRequestListener2 implements DialogInterface.OnClickListener {

    public final int mode;
    public final AbstractPickFileActivity activity;

    public PermissionRequestListener2(int mode, AbstractPickFileActivity activity) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.checkPermissionsAndPick();
    }
}
