package unnamed;

import android.content.Intent;
import android.view.View;

import com.garrolix.aextrator.activity.AEAudioChannelSplitActivity;
import com.garrolix.aextrator.activity.AERecordActivity;

/**
 * Buttons of the channel split screens. Action 0 (OK) starts the split; action 1 (the "view"
 * action after a split) opens the records and closes the screen.
 */
public final class ChannelSplitClickListener implements View.OnClickListener {
    public final int action;
    public final BaseActivity activity;

    public ChannelSplitClickListener(BaseActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (action == 0) {
            AEAudioChannelSplitActivity.startChannelSplit((AEAudioChannelSplitActivity) activity);
            return;
        }
        activity.startActivity(new Intent(activity, AERecordActivity.class));
        activity.finish();
    }
}
