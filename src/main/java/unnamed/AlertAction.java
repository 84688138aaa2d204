package unnamed;

import android.content.DialogInterface;

import com.garrolix.aextrator.activity.AEAudioEqualzierActivity;
import com.garrolix.aextrator.activity.AEVocalAccompanimentActivity;

/**
 * Alert buttons of the equalizer and stem-separation screens. Equalizer: 1 (processing failed)
 * resumes the preview, any other kind closes the screen. Stem separation: 0 opens the login, any
 * other kind closes the screen.
 */
public final class AlertAction implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object activity;

    public AlertAction(Object activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (activity instanceof AEAudioEqualzierActivity) {
            AEAudioEqualzierActivity equalizer = (AEAudioEqualzierActivity) activity;
            if (kind == 1) {
                equalizer.player.setPaused(false);
            } else {
                equalizer.finish();
            }
            return;
        }
        AEVocalAccompanimentActivity accompaniment = (AEVocalAccompanimentActivity) activity;
        if (kind == 0) {
            LoginManager.openLoginActivity(accompaniment);
        } else {
            accompaniment.finish();
        }
    }
}
