package unnamed;

import android.content.Intent;
import android.view.View;

import com.garrolix.aextrator.activity.AERecordsRemoteActivity;
import com.garrolix.aextrator.activity.AETTSActivity;

/**
 * Action of the "cloud task created" snackbar of the text-to-speech screen (kind 1): opens the
 * remote records, where the result appears.
 */
public class TtsSnackAction implements View.OnClickListener {
    public final AETTSActivity activity;
    public final int kind;

    public TtsSnackAction(AETTSActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, AERecordsRemoteActivity.class));
    }
}
