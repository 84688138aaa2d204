package com.garrolix.aextrator.activity;

import android.widget.SeekBar;

import unnamed.ProgressInfo;

/**
 * One listener per equalizer band row, where position is that row's index in the adapter.
 */
public final class AEEqualizerSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final ProgressInfo config;
    public final int position;
    public final AEAudioEqualzierActivity.BandAdapter adapter;

    public AEEqualizerSeekListener(AEAudioEqualzierActivity.BandAdapter bandAdapter,
                                   ProgressInfo progressInfo, int position) {

        this.adapter = bandAdapter;
        config = progressInfo;
        this.position = position;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        // Programmatic progress changes, such as those made while rows are bound, are ignored, so
        // only user drags rebuild the script.
        if (!z) {
            return;
        }
        // Progress is offset by 15: 0 maps to -15, 15 to 0 and 30 to +15.
        config.index = i - 15;

        AEAudioEqualzierActivity activity = adapter.activity;
        activity.bandAdapter.e(position);

        // The script is rebuilt from every band on each drag step and applied at once, unmuted.
        String script = activity.buildScript();
        activity.player.setScript(script);
        activity.player.setMuted(false);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

}
