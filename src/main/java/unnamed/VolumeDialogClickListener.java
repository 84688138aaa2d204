/*
 * Acts on the volume dialog's buttons by index: it steps the amount within the unit's bounds,
 * prompts for a time, closes the dialog, or checks the range and hands the values to the dialog's
 * callback. Each change is written into the dialog's fields and then redrawn with updateViews.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.fuyou.aextrator.R;

import java.util.Locale;

/**
 * Buttons of the volume dialog: 0 raises and 1 lowers the amount by one step, 2 and 3 ask for the
 * start and end time in seconds, 4 closes, 5 saves the change through the dialog's callback.
 */
public final class VolumeDialogClickListener implements View.OnClickListener {
    public final VolumeDialog dialog;
    public final int index;

    public VolumeDialogClickListener(VolumeDialog dialog, int index) {
        this.dialog = dialog;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        VolumeDialog dialog = this.dialog;
        switch (index) {
            case 0:
                // Stepping stops at the limit, so +1 at 1000 percent stays at 1000.
                dialog.volumeValue = Math.min(dialog.maxValue(), dialog.volumeValue + 1);
                dialog.updateViews();
                break;
            case 1:
                dialog.volumeValue = Math.max(dialog.minValue(), dialog.volumeValue - 1);
                dialog.updateViews();
                break;
            case 2:
                askTime(true);
                break;
            case 3:
                askTime(false);
                break;
            case 4:
                dialog.dismiss();
                break;
            // Index 5 saves, and so does any other unlisted index.
            default:
                save();
                break;
        }
    }

    /** Hands the values on when the range lies inside the file and is not empty. */
    public void save() {
        VolumeDialog dialog = this.dialog;
        // With no audio info the length is 0, which turns off the end-of-file check below.
        double duration = dialog.activity.audioInfo == null ? 0 : dialog.activity.audioInfo.duration;
        // Rejects a negative start, an empty or reversed range, and an end past the file. With a
        // 30 s file, 10 to 35 fails and 10 to 30 passes.
        if (dialog.startTime < 0 || dialog.endTime <= dialog.startTime || (duration > 0 && dialog.endTime > duration)) {
            dialog.activity.toastError(R.string.sjccfw);
            return;
        }
        if (dialog.callback != null) {
            // The amount is cut to a whole number before it is passed on.
            dialog.callback.onVolumeChanged(dialog.volumeType, (int) dialog.volumeValue, dialog.startTime, dialog.endTime);
        }
        // The dialog closes only after a valid save; a rejected range leaves it open for
        // correction.
        dialog.dismiss();
    }

    /** Asks for the start or end time in seconds. */
    public void askTime(final boolean start) {
        final VolumeDialog dialog = this.dialog;
        final EditText input = new EditText(dialog.getContext());
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // Prefills two decimals in English format, so the decimal point is a dot that parseDouble
        // can read.
        input.setText(String.format(Locale.ENGLISH, "%.2f", start ? dialog.startTime : dialog.endTime));
        new AlertDialog.Builder(dialog.getContext())
                .setTitle(start ? dialog.startTimeButton.getText() : dialog.endTimeButton.getText())
                .setView(input)
                .setPositiveButton(R.string.qd, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        try {
                            // Negative input becomes 0. The order of start and end is not checked
                            // until save.
                            double seconds = Math.max(0, Double.parseDouble(input.getText().toString().trim()));
                            if (start) {
                                dialog.startTime = seconds;
                            } else {
                                dialog.endTime = seconds;
                            }
                            dialog.updateViews();
                        } catch (NumberFormatException e) {
                            // Text that is not a number leaves the time unchanged and shows the
                            // range error.
                            dialog.activity.toastError(R.string.sjccfw);
                        }
                    }
                })
                .setNegativeButton(R.string.qx, null)
                .show();
    }
}
