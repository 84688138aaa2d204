package unnamed;

import android.widget.SeekBar;

import com.garrolix.media.activity.XgmPlayerActivity;

/**
 * Time bar of XgmPlayerActivity (kind 1): dragging shows the time under the finger; letting go
 * seeks there. Progress is in whole seconds.
 */
public final class PlayerSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final int kind;
    public final XgmPlayerActivity activity;

    public PlayerSeekBarListener(int kind, XgmPlayerActivity activity) {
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
