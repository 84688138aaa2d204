/*
 * Runnable that starts one of two activities from the main activity, picked by the mode given at
 * construction. Mode 0 starts AEVoiceMsgActivity with a file-pick marker set for the call, and any
 * other mode starts AEMp3ToSlkActivity.
 */
package unnamed;

import android.content.Intent;

import com.garrolix.aextrator.activity.AEMainActivity;
import com.garrolix.aextrator.activity.AEMp3ToSlkActivity;
import com.garrolix.aextrator.activity.AEVoiceMsgActivity;

public final class AppNavigationTask implements Runnable {
    public final int mode;
    public final AEMainActivity activity;

    public AppNavigationTask(AEMainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            default: {
                AEMainActivity mainActivity = this.activity;
                mainActivity.startActivity(new Intent(mainActivity, AEMp3ToSlkActivity.class));
                return;
            }
            // Case 0 has no body, so mode 0 leaves the switch and runs the lines below it.
            case 0: 
        }
        AEMainActivity mainActivity = this.activity;
        // pendingFilePickType holds 7 only while startActivity runs and is put back to 0 right
        // after, so any read after this task finishes sees 0.
        mainActivity.pendingFilePickType = 7;
        mainActivity.startActivity(new Intent(mainActivity, AEVoiceMsgActivity.class));
        mainActivity.pendingFilePickType = 0;
    }
}
