package unnamed;

import android.content.Intent;
import android.view.View;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AEAudioCropActivity;
import com.garrolix.aextrator.activity.AERecordActivity;

/**
 * Buttons of the crop screen. 0 and 1 ask for the start and the end of the range, 2 keeps only
 * the range, 3 removes it, 4 (the "view" action after a crop) opens the records for VIP users or
 * when record_after_done is set, and closes the screen. The entered time ("HH:MM:SS.mmm", "MM:SS"
 * or seconds) comes back through onTextInput.
 */
public final class ControlClickListener implements View.OnClickListener, TextInputCallback {
    public final AEAudioCropActivity activity;
    public final int action;

    public ControlClickListener(AEAudioCropActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                InputDialog.show(activity, activity.getString(R.string.kssjgs, ""), TextFormat.formatTime(activity.startTime), this);
                return;
            case 1:
                InputDialog.show(activity, activity.getString(R.string.jssjgs, ""), TextFormat.formatTime(activity.endTime), this);
                return;
            case 2:
                AEAudioCropActivity.cropAudioByTime(activity);
                return;
            case 3:
                AEAudioCropActivity.cropAudio(activity);
                return;
            default:
                if (activity.isVip() || activity.recordAfterDone()) {
                    activity.startActivity(new Intent(activity, AERecordActivity.class));
                }
                activity.finish();
        }
    }

    @Override
    public final void onTextInput(String text) {
        double seconds = parseTime(text);
        if (seconds < 0 || seconds > activity.totalDuration) {
            activity.toastError(R.string.sjccfw);
            return;
        }
        if (action == 0) {
            if (seconds >= activity.endTime) {
                activity.toastError(R.string.kssjbxxyjssj);
                return;
            }
            activity.startTime = seconds;
        } else {
            if (seconds <= activity.startTime) {
                activity.toastError(R.string.jssjbxdykssj);
                return;
            }
            activity.endTime = seconds;
        }
        activity.updateTimeLabels();
        activity.seekTo(activity.startTime);
    }

    /** "HH:MM:SS.mmm", "MM:SS" or plain seconds; -1 when the text is not a time. */
    public static double parseTime(String text) {
        try {
            double seconds = 0;
            for (String part : text.trim().split(":")) {
                seconds = seconds * 60 + Double.parseDouble(part.trim());
            }
            return seconds;
        } catch (Exception e) {
            return -1;
        }
    }
}
