/*
 * Handles drags on one equalizer band's seek bar: each user move sets that band's gain, refreshes
 * its list row, and pushes a rebuilt equalizer script to the activity's player, resuming playback.
 */
package com.garrolix.aextrator.activity;

import android.widget.SeekBar;

import unnamed.ListItem;
import unnamed.ListItemBinder;

public final class AEEqualizerSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final ListItem config;
    public final int position;
    public final ListItemBinder adapter;

    public AEEqualizerSeekListener(ListItemBinder bandAdapter,
                                   ListItem progressInfo, int position) {

        this.adapter = bandAdapter;
        config = progressInfo;
        this.position = position;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        // Progress set from code is ignored; only user drags change the gain.
        if (!z) {
            return;
        }
        // Progress is offset by 15, so progress 15 gives gain 0 and progress 0 gives -15.
        config.gain = i - 15;

        // The adapter's host must be the equalizer activity, or this cast throws
        // ClassCastException.
        AEAudioEqualzierActivity activity = (AEAudioEqualzierActivity) adapter.host;
        activity.bandAdapter.notifyItemChanged(position);

        // The new gain only reaches the player once the script is rebuilt and set.
        String script = activity.buildEqualizerScript();
        activity.player.setScript(script);
        activity.player.setPaused(false);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

}
