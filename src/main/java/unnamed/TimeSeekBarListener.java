package unnamed;

import android.widget.SeekBar;

import com.garrolix.media.activity.LibXgmPlayerActivity;
import com.garrolix.media.cu;

/**
 * Time bar of LibXgmPlayerActivity: dragging shows the time under the finger; letting go seeks the
 * player there (command 12). Progress is in whole seconds.
 */
public final class TimeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final LibXgmPlayerActivity activity;

    public TimeSeekBarListener(LibXgmPlayerActivity activity) {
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
        activity.currentTime = seekBar.getProgress();
        cu.fsued(activity.getApp(), 12, seekBar.getProgress());
    }
}
