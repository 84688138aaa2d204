/*
 * Starts the MD5 change on the activity when its button is clicked.
 */
package unnamed;

import android.view.View;

import com.garrolix.aextrator.activity.AEMd5ChangeActivity;

/**
 * The MD5 screen's start button (index 1).
 */
public final class NextClickListener implements View.OnClickListener {
    public final AEMd5ChangeActivity activity;
    public final int index;

    public NextClickListener(AEMd5ChangeActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        // index is not checked, so any index starts processing.
        activity.startProcessing();
    }
}
