package unnamed;

import android.content.Intent;
import android.view.View;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AEChannelMergeActivity;
import com.garrolix.aextrator.activity.AERecordActivity;

/**
 * Buttons of the channel merge screen. kind 0: preview the chosen layout (ChannelMergeTask, on
 * the executor); 1: the "done" snackbar action opens the records; 2: start the merge.
 */
public class ChannelMergeClickListener implements View.OnClickListener {
    public final AEChannelMergeActivity activity;
    public final int kind;

    public ChannelMergeClickListener(AEChannelMergeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0: {
                int layoutId = activity.channelTypeGroup.getCheckedRadioButtonId();
                activity.showProgressDialog(activity.getString(R.string.ywc, "0%"));
                TaskExecutor.execute(new ChannelMergeTask(activity, layoutId, 3));
                break;
            }
            case 1:
                activity.startActivity(new Intent(activity, AERecordActivity.class));
                break;
            default:
                AEChannelMergeActivity.startMerge(activity);
                break;
        }
    }
}
