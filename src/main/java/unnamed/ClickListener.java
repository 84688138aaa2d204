/*
 * Any click on the view starts the segmentation split through the activity's static helper. action
 * is stored but never read.
 */
package unnamed;

import android.view.View;

import com.garrolix.aextrator.activity.AEAudioSegmentationActivity;

/**
 * The OK button of the segmentation screen: starts the split.
 */
public final class ClickListener implements View.OnClickListener {
    public final AEAudioSegmentationActivity activity;
    public final int action;

    public ClickListener(AEAudioSegmentationActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        AEAudioSegmentationActivity.splitAudio(activity);
    }
}
