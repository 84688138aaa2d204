/*
 * Opens the history screen on top of the activity whenever the view is clicked. index is stored
 * but never read, so every instance behaves the same.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.garrolix.aextrator.activity.AERecordActivity;
import com.garrolix.aextrator.activity.AESlkToMp3Activity;

/**
 * Action of the SLK-to-MP3 "done" snack bar (index 1): opens the history.
 */
public final class ClickActionListener implements View.OnClickListener {
    public final AESlkToMp3Activity activity;
    public final int index;

    public ClickActionListener(AESlkToMp3Activity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, AERecordActivity.class));
    }
}
