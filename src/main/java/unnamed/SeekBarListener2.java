package unnamed;

import android.widget.SeekBar;

/**
 * Time bar of AudioPlayerBaseActivity (kind 0): dragging shows the time under the finger, and
 * letting go seeks there. Progress is in whole seconds.
 */
public final class SeekBarListener2 implements SeekBar.OnSeekBarChangeListener {
    public final int kind;
    public final AudioPlayerBaseActivity activity;

    public SeekBarListener2(int kind, AudioPlayerBaseActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            activity.currentTimeView.setText(TextFormat.formatSeconds(progress));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        activity.seekTo(seekBar.getProgress());
    }
}
