package unnamed;

import android.view.View;

import com.garrolix.aextrator.activity.AETasksActivity;
import com.garrolix.aextrator.activity.AEVideoExtractActivity;

/**
 * Main buttons of the task list and of the online-extract list. Task list: kind 0 starts the
 * conversion, 1 opens the records. Online extract: starts the extraction of the chosen streams.
 */
public class StartClickListener implements View.OnClickListener {
    public final Object activity;
    public final int kind;

    public StartClickListener(AETasksActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    public StartClickListener(AEVideoExtractActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (activity instanceof AEVideoExtractActivity) {
            ((AEVideoExtractActivity) activity).startExtraction();
            return;
        }
        AETasksActivity tasks = (AETasksActivity) activity;
        if (kind == 0) {
            tasks.onStartExtract(v);
        } else {
            tasks.onGotoRecords(v);
        }
    }
}
