/*
 * Dispatches a click first by owner type, then by index. Cart clicks go to the cart's static order
 * and address helpers. Fade clicks open history, ask for a fade length, or export. askLength reads
 * and writes the fade's startPos and endPos, which are fractions of duration between 0 and 1. It
 * then refreshes the time labels and replays the segment.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AEFadeActivity;
import com.garrolix.aextrator.activity.AERecordActivity;
import com.garrolix.libs.android.plugins.login.activity.UnifyScoreMallCartActivity;

import java.util.Locale;

/**
 * Clicks of two screens. Fade: 0 is the "done" snack action (history for VIP users or when
 * record_after_done is set, then the screen closes), 1 and 2 ask for the fade-in and fade-out
 * length in seconds, 3 starts the export. Score-mall cart: 0 places the order, 1 picks the
 * delivery region.
 */
public final class ClickHandler implements View.OnClickListener {
    /**
     * Held as Object because it is either screen; only the two constructors set it, and onClick
     * tells the screens apart with instanceof.
     */
    public final Object activity;
    public final int index;

    public ClickHandler(AEFadeActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    public ClickHandler(UnifyScoreMallCartActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        if (activity instanceof UnifyScoreMallCartActivity) {
            UnifyScoreMallCartActivity cart = (UnifyScoreMallCartActivity) activity;
            if (index == 0) {
                UnifyScoreMallCartActivity.createOrder(cart);
            } else {
                UnifyScoreMallCartActivity.showAddressPicker(cart);
            }
            return;
        }
        AEFadeActivity fade = (AEFadeActivity) activity;
        switch (index) {
            case 0:
                // History opens only for VIP users or when the setting is on, but the screen
                // finishes in every case.
                if (fade.isVip() || fade.recordAfterDone()) {
                    fade.startActivity(new Intent(fade, AERecordActivity.class));
                }
                fade.finish();
                break;
            case 1:
                askLength(fade, true);
                break;
            case 2:
                askLength(fade, false);
                break;
            // Any index other than 0, 1 or 2 starts the export.
            default:
                AEFadeActivity.tryExport(fade);
                break;
        }
    }

    /** Asks for the fade-in (or fade-out) length in seconds and applies it when it fits. */
    public static void askLength(final AEFadeActivity fade, final boolean fadeIn) {
        // Without a positive duration, the seconds-to-ratio conversion below would divide by zero,
        // so no dialog is shown.
        if (fade.duration <= 0) {
            return;
        }
        final EditText input = new EditText(fade);
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // Prefills the dialog in seconds. A fade-in shows startPos times duration; a fade-out
        // shows the time from endPos to the end. For duration 60 and endPos 0.9, that is 6.00.
        double current = fadeIn ? fade.startPos * fade.duration : fade.duration - fade.endPos * fade.duration;
        input.setText(String.format(Locale.ENGLISH, "%.2f", current));
        new AlertDialog.Builder(fade)
                .setTitle(fadeIn ? fade.startTimeView.getText() : fade.endTimeView.getText())
                .setView(input)
                .setPositiveButton(R.string.qd, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        double seconds;
                        try {
                            // Text that is empty or not a number gets the same range error as a
                            // value that does not fit.
                            seconds = Double.parseDouble(input.getText().toString().trim());
                        } catch (NumberFormatException e) {
                            fade.toastError(R.string.sjccfw);
                            return;
                        }
                        // Converts seconds back to a fraction. With duration 60, a 3 s fade-in
                        // gives start 0.05, and a 6 s fade-out gives end 0.9.
                        double ratio = seconds / fade.duration;
                        double start = fadeIn ? ratio : fade.startPos;
                        double end = fadeIn ? fade.endPos : 1 - ratio;
                        // Keeps start before end. With duration 10 and startPos 0.6, a 5 s
                        // fade-out gives end 0.5, which is rejected because start >= end.
                        if (seconds < 0 || start < 0 || end > 1 || start >= end) {
                            fade.toastError(R.string.sjccfw);
                            return;
                        }
                        // Both positions are written only after the check passes, so a rejected
                        // value leaves the old ones in place.
                        fade.startPos = start;
                        fade.endPos = end;
                        fade.updateTimeLabels();
                        fade.playSegment();
                    }
                })
                .setNegativeButton(R.string.qx, null)
                .show();
    }
}
