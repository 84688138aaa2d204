package unnamed;

import android.widget.SeekBar;

import com.garrolix.aextrator.activity.AEAudioEqualzier2Activity;
import com.garrolix.aextrator.activity.AEAudioEqualzierActivity;

/**
 * Gain bar of one equalizer band row. Progress 0..30 is the gain -15..+15 dB. When the user lets
 * go, the row is redrawn and the preview takes the new bands: kind 0 restarts the SDL preview of
 * the second equalizer screen, kind 1 gives the in-app player of the first one the new filter.
 */
public final class EqualizerSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final ListItemBinder binder;
    public final EqualizerBand band;
    public final int position;
    public final int kind;

    public EqualizerSeekListener(ListItemBinder binder, EqualizerBand band, int position, int kind) {
        this.binder = binder;
        this.band = band;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            band.gain = progress - 15;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        binder.notifyItemChanged(position);
        if (kind == 0) {
            ((AEAudioEqualzier2Activity) binder.host).stopPlayback();
        } else {
            AEAudioEqualzierActivity activity = (AEAudioEqualzierActivity) binder.host;
            activity.player.setScript(activity.buildEqualizerScript());
            activity.player.setPaused(false);
        }
    }
}
