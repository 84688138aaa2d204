package unnamed;

import android.content.Intent;
import android.view.View;

import com.garrolix.aextrator.activity.AEAudioTagActivty;
import com.garrolix.aextrator.activity.AERecordActivity;

/**
 * Buttons of the tags screen. 0 opens the records (snackbar action after tagging), 1 clears the
 * tags of every listed file, 2 opens the batch tag editor.
 */
public final class TagClickListener implements View.OnClickListener {
    public final int action;
    public final AEAudioTagActivty activity;

    public TagClickListener(AEAudioTagActivty activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                activity.startActivity(new Intent(activity, AERecordActivity.class));
                return;
            case 1:
                AEAudioTagActivty.confirmBatchTag(activity);
                return;
            default:
                AEAudioTagActivty.openBatchTagDialog(activity);
        }
    }
}
