package unnamed;

import android.content.Intent;
import android.view.View;

import com.garrolix.aextrator.activity.AEAudioToMidiActivity;
import com.garrolix.aextrator.activity.AERecordsRemoteActivity;

/**
 * Buttons of the audio-to-MIDI screen: 0 (OK) uploads the file and creates the conversion task;
 * 1 (the "view" action after the task is created) opens the remote task list.
 */
public final class ToastAction implements View.OnClickListener {
    public final AEAudioToMidiActivity activity;
    public final int action;

    public ToastAction(AEAudioToMidiActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        if (action == 0) {
            AEAudioToMidiActivity.startConvert(activity);
        } else {
            activity.startActivity(new Intent(activity, AERecordsRemoteActivity.class));
        }
    }
}
