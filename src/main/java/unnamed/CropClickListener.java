package unnamed;

import android.content.DialogInterface;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AECropActivity;

import java.util.Locale;

/**
 * Clicks of the crop screen: 0 and 1 let the user type the start or end time in seconds, 2 (OK)
 * keeps only the selected range (removeSelection), 3 (remove) cuts the range out (cropSelection).
 */
public final class CropClickListener implements View.OnClickListener {
    public final AECropActivity activity;
    public final int index;

    public CropClickListener(AECropActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        switch (index) {
            case 0:
                askTime(true);
                break;
            case 1:
                askTime(false);
                break;
            case 2:
                AECropActivity.removeSelection(activity);
                break;
            default:
                AECropActivity.cropSelection(activity);
                break;
        }
    }

    /** Asks for a time in seconds and moves the start or end of the range there. */
    public void askTime(final boolean start) {
        if (activity.totalDuration <= 0) {
            return;
        }
        final EditText input = new EditText(activity);
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        double ratio = start ? activity.startRatio : activity.endRatio;
        input.setText(String.format(Locale.ENGLISH, "%.2f", ratio * activity.totalDuration));
        new AlertDialog.Builder(activity)
                .setTitle(start ? activity.startTimeView.getText() : activity.endTimeView.getText())
                .setView(input)
                .setPositiveButton(R.string.qd, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        applyTime(start, input.getText().toString());
                    }
                })
                .setNegativeButton(R.string.qx, null)
                .show();
    }

    /** Takes the typed seconds when they keep the start before the end; otherwise shows a hint. */
    public void applyTime(boolean start, String text) {
        double seconds;
        try {
            seconds = Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            activity.toastError(R.string.sjccfw);
            return;
        }
        double ratio = seconds / activity.totalDuration;
        if (ratio < 0 || ratio > 1 || (start ? ratio >= activity.endRatio : ratio <= activity.startRatio)) {
            activity.toastError(R.string.sjccfw);
            return;
        }
        if (start) {
            activity.startRatio = ratio;
        } else {
            activity.endRatio = ratio;
        }
        activity.updateTimeLabels();
        activity.previewSelection();
    }
}
