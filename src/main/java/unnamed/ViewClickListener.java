/*
 * Routes clicks of the noise, reverb and player screens, first by the type of the stored activity
 * and then by index. Each constructor takes one screen type, so the instanceof checks in onClick
 * match the screen the listener was built for. The player branch is the fallback. The reverb delay
 * edit opens a numeric dialog that checks the entered value before it stores it, refreshes the
 * labels and stops playback.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AENoiseActivity;
import com.garrolix.aextrator.activity.AEReverbActivity;
import com.garrolix.media.activity.XgmPlayerActivity;
import com.garrolix.media.cu;

/**
 * Clicks of three screens. Noise: 1 and 2 edit the high-pass and low-pass frequency, 3 starts the
 * export. Reverb: 1 edits the echo delay, 2 starts the export. Player: 0 pauses or resumes, 1
 * mutes or unmutes the media volume, 2 jumps 10 s ahead, 3 jumps 10 s back.
 */
public final class ViewClickListener implements View.OnClickListener {
    /**
     * Held as Object because three unrelated activity types share this listener; onClick casts it
     * back to the type it tests for.
     */
    public final Object activity;
    public final int index;

    public ViewClickListener(AENoiseActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    public ViewClickListener(AEReverbActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    public ViewClickListener(XgmPlayerActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        if (activity instanceof AENoiseActivity) {
            AENoiseActivity noise = (AENoiseActivity) activity;
            if (index == 1) {
                noise.onHighPassClicked(view);
            } else if (index == 2) {
                noise.onLowPassClicked(view);
            } else {
                // Any index other than 1 or 2 starts processing, not only 3.
                AENoiseActivity.startProcessing(noise);
            }
        } else if (activity instanceof AEReverbActivity) {
            AEReverbActivity reverb = (AEReverbActivity) activity;
            if (index == 1) {
                askDelay(reverb);
            } else {
                // Any index other than 1 starts the reverb export.
                AEReverbActivity.startReverb(reverb);
            }
        } else {
            // Reached only through the player constructor, because the other two types are matched
            // above.
            XgmPlayerActivity player = (XgmPlayerActivity) activity;
            switch (index) {
                case 0:
                    player.paused = !player.paused;
                    // The paused flag is flipped first, so the value passed with code 19 is 1.0
                    // right after pausing and 0.0 right after resuming.
                    cu.fsued(player.getApp(), 19, player.paused ? 1.0 : 0.0);
                    player.refreshControls();
                    break;
                case 1: {
                    player.muted = !player.muted;
                    AudioManager audioManager = (AudioManager) player.getSystemService(Context.AUDIO_SERVICE);
                    // The music stream is muted or unmuted using its mute adjustments with flags
                    // 0, so no system volume panel is shown.
                    audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, player.muted ? AudioManager.ADJUST_MUTE : AudioManager.ADJUST_UNMUTE, 0);
                    player.refreshControls();
                    break;
                }
                case 2:
                    player.seekBy(10);
                    break;
                default:
                    // Clamped at 0, so from position 4 the step back seeks to 0, not -6.
                    player.seekTo(Math.max(0, player.currentPosition - 10));
                    break;
            }
        }
    }

    /** Asks for the echo delay in milliseconds (1 to 90000). */
    public static void askDelay(final AEReverbActivity reverb) {
        final EditText input = new EditText(reverb);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Pre-filled with the current delay, so confirming without editing keeps the same value.
        input.setText(String.valueOf(reverb.delayMs));
        new AlertDialog.Builder(reverb)
                .setView(input)
                .setPositiveButton(R.string.qd, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        long delay;
                        try {
                            delay = Long.parseLong(input.getText().toString().trim());
                        } catch (NumberFormatException e) {
                            // Empty or non-numeric text, or a number too large for a long, becomes
                            // -1, which the range check then rejects.
                            delay = -1;
                        }
                        // A value of 0 or above 90000 shows an error toast and leaves delayMs
                        // unchanged; 250, for example, is accepted.
                        if (delay <= 0 || delay > 90000) {
                            reverb.toastError(R.string.hxjgts);
                            return;
                        }
                        reverb.delayMs = delay;
                        reverb.refreshLabels();
                        // The new delay is stored and the labels are refreshed before playback is
                        // stopped; AlertDialog closes itself after the positive button runs.
                        reverb.stopPlayback();
                    }
                })
                .setNegativeButton(R.string.qx, null)
                .show();
    }
}
