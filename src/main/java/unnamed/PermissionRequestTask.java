package unnamed;

import com.garrolix.libs.android.common.imagepicker.activity.PickSpecifyExtFileActivity;

/**
 * Asks for the storage permissions again when a deep search needs them.
 */
public final class PermissionRequestTask implements Runnable {

    public final PickSpecifyExtFileActivity activity;

    public PermissionRequestTask(PickSpecifyExtFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshLayout.setRefreshing(false);
        activity.checkPermissionsAndPick();
    }
}
