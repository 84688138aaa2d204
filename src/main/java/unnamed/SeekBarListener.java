package unnamed;

import android.widget.SeekBar;

import com.garrolix.aextrator.activity.AETTSActivity;

/**
 * Speed (kind 0) and volume (kind 1) bars of the text-to-speech screen: moving one refreshes the
 * labels.
 */
public class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final AETTSActivity activity;
    public final int kind;

    public SeekBarListener(AETTSActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.refreshLabels();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        activity.refreshLabels();
    }
}
