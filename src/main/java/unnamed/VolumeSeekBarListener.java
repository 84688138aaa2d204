/*
 * Tracks one BGM volume bar. Each progress step stores progress/100 on the track and shows it as a
 * percent, and the screen's labels are refreshed only when the touch ends.
 */
package unnamed;

import android.widget.SeekBar;
import android.widget.TextView;

import com.garrolix.aextrator.activity.AEAudioBGMActivity;

/**
 * Volume bar of the main or background track of the BGM screen (0..100%, stored as 0..1).
 */
public final class VolumeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final AEAudioBGMActivity activity;
    public final Track track;
    public final TextView volumeView;

    public VolumeSeekBarListener(AEAudioBGMActivity activity, Track track, TextView volumeView) {
        this.activity = activity;
        this.track = track;
        this.volumeView = volumeView;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress 75 is stored as 0.75 and shown as 75%.
        track.volume = progress / 100.0;
        volumeView.setText(progress + "%");
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        activity.refreshLabels();
    }
}
