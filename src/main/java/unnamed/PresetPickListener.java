/*
 * Writes the preset the user tapped in a dialog into one edit field of the template screen. The
 * values 0 and -1 become localized labels, and any other value shows as its digits.
 */
package unnamed;

import android.content.DialogInterface;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AETemplateActivity;

import java.util.List;

/**
 * Picks a preset value of the template screen: 0 the sample rate, 1 the bitrate. 0 shows as "same
 * as source" and -1 as "automatic".
 */
public final class PresetPickListener implements DialogInterface.OnClickListener {
    public final AETemplateActivity activity;
    public final List<Integer> values;
    public final int index;

    public PresetPickListener(AETemplateActivity activity, List<Integer> values, int index) {
        this.activity = activity;
        this.values = values;
        this.index = index;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A which outside the list, such as a negative dialog-button id, leaves both fields
        // unchanged.
        if (which < 0 || which >= values.size()) {
            return;
        }
        int value = values.get(which);
        String text;
        if (value == 0) {
            text = activity.getString(R.string.ysdx);
        } else if (value == -1) {
            text = activity.getString(R.string.zdjs);
        } else {
            text = String.valueOf(value);
        }
        // Any index other than 0 writes the bitrate field, so picking 128 there shows "128".
        if (index == 0) {
            activity.sampleRateEdit.setText(text);
        } else {
            activity.bitrateEdit.setText(text);
        }
    }
}
