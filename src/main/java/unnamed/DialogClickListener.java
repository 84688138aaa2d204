package unnamed;

import android.content.DialogInterface;

import com.garrolix.aextrator.activity.AEAudioChorusActivity;

/**
 * kind 0 stops playback and leaves the activity open. Any other kind closes the activity. The
 * index of the clicked button is not read.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final AEAudioChorusActivity activity;

    public DialogClickListener(AEAudioChorusActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Accessed through the base class that declares setPlaying
        AudioPlayerBaseActivity player = activity;
        switch (kind) {
            case 0: {
                player.setPlaying(false);
                break;
            }
            default: {
                player.finish();
                break;
            }
        }
    }
}
