/*
 * Tracks one mix track's volume bar. Each progress step stores progress/100 on the track and shows
 * the bare number, and the whole track list is redrawn once the touch ends rather than on every
 * step.
 */
package unnamed;

import android.widget.SeekBar;
import android.widget.TextView;

import com.garrolix.aextrator.activity.AEAudioMixActivity;

/**
 * Volume bar of one mix track (0..100 shown, stored as 0..1).
 */
public final class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final AEAudioMixActivity activity;
    public final Track track;
    public final TextView volumeView;
    public final int position;

    public VolumeSeekListener(AEAudioMixActivity activity, Track track, TextView volumeView, int position) {
        this.activity = activity;
        this.track = track;
        this.volumeView = volumeView;
        this.position = position;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        track.volume = progress / 100.0;
        // Progress 40 is stored as 0.4 and shown as 40, with no percent sign.
        volumeView.setText("" + progress);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        activity.templateAdapter.notifyDataSetChanged();
    }
}
