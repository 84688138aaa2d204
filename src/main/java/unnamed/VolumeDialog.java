/*
 * Keeps the add-or-edit state in plain public fields that callers set, and mirrors them into the
 * views. Assigning a field redraws nothing, so callers must call updateViews afterwards. Typing in
 * the amount field is parsed and clamped to the unit's range, and the field is rewritten only when
 * the value had to change.
 */
package unnamed;

import android.app.Dialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AEAudioVolumeActivity;


/**
 * Dialog of the volume screen for adding or editing one volume change: unit (percent or dB),
 * amount, start and end time. Save hands the values to callback.
 */
public final class VolumeDialog extends Dialog implements TextWatcher {
    public ViewGroup adContainer;
    public ViewGroup areaAdContainer;
    public TextView titleView;
    public View closeView;
    public RadioGroup volumeTypeGroup;
    public RadioButton percentageRadio;
    public RadioButton dbRadio;
    public View reduceButton;
    public View increaseButton;
    public EditText valueEdit;
    public TextView unitView;
    public Button startTimeButton;
    public Button endTimeButton;
    public TextView durationView;
    public View saveButton;
    public VolumeCallback callback;
    /** 1 percent, 2 dB. */
    public int volumeType = 1;
    public double volumeValue = 0;
    public double startTime = 0;
    public double endTime = 0;
    public int editIndex = 0;
    public AEAudioVolumeActivity activity;

    public VolumeDialog(AEAudioVolumeActivity activity) {
        super(activity);
        this.activity = activity;
    }

    /** Shows the current values; the amount field is only rewritten when it differs. */
    public void updateViews() {
        // The views are null until something assigns them, so an early call does nothing.
        if (unitView == null) {
            return;
        }
        unitView.setText(volumeType == 2 ? activity.getString(R.string.fb) : "%");
        // The amount is cut to a whole number, so 12.7 shows as 12.
        String value = String.valueOf((int) volumeValue);
        // Equal text is skipped so the field is not rewritten while the user types, which would
        // fire afterTextChanged again.
        if (!value.equals(valueEdit.getText().toString())) {
            valueEdit.setText(value);
            valueEdit.setSelection(valueEdit.getText().length());
        }
        startTimeButton.setText(activity.getString(R.string.kssjgs, TextFormat.format(startTime)));
        endTimeButton.setText(activity.getString(R.string.jssjgs, TextFormat.format(endTime)));
        // When the end lies before the start, the length shows as zero instead of a negative
        // value.
        durationView.setText(TextFormat.format(Math.max(0, endTime - startTime)));
    }

    /** Lowest amount allowed: -100 percent silences the range; dB may go down to -60. */
    public double minValue() {
        return volumeType == 2 ? -60 : -100;
    }

    /** Highest amount allowed: +1000 percent or +60 dB. */
    public double maxValue() {
        return volumeType == 2 ? 60 : 1000;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString().trim();
        // An empty entry or a lone sign is an unfinished entry, so it is left alone rather than
        // forced to a value.
        if (text.isEmpty() || "-".equals(text) || "+".equals(text)) {
            return;
        }
        try {
            double parsed = Double.parseDouble(text);
            // Clamps to the unit's range, so 1500 in percent becomes 1000 and -80 in dB becomes
            // -60.
            volumeValue = Math.max(minValue(), Math.min(maxValue(), parsed));
            // Only a clamped value rewrites the field, which then shows the limit.
            if (volumeValue != parsed) {
                updateViews();
            }
        } catch (NumberFormatException e) {
            // Text that cannot be parsed is replaced by the last valid amount.
            updateViews();
        }
    }
}
