package unnamed;

import android.app.Activity;
import android.widget.Toast;

import com.garrolix.aextrator.activity.AEAudioFadeActivity;

/**
 * A UI step; the constructor and index pick it:
 * a screen's toast (icon glyph and text), a plain toast on any activity (index 7), or for the
 * fade screen: 0 show the ad, 1 lay out the preview, 2 start the export checks, 3 export
 * (worker thread), 4 show the probed file.
 */
public final class ToastTask implements Runnable {

    public final int index;
    public final Object owner;
    public final String icon;
    public final String text;
    public final int duration;

    /** A fade-screen step. */
    public ToastTask(AEAudioFadeActivity owner, int index) {
        this(index, owner, null, null, 0);
    }

    /** The screen's toast view with the icon glyph over the text. */
    public ToastTask(BaseActivity3 owner, String icon, String text, int duration, int index) {
        this(index, owner, icon, text, duration);
    }

    /** A plain long toast. */
    public ToastTask(int index, Activity owner, String text) {
        this(index, owner, null, text, Toast.LENGTH_LONG);
    }

    private ToastTask(int index, Object owner, String icon, String text, int duration) {
        this.index = index;
        this.owner = owner;
        this.icon = icon;
        this.text = text;
        this.duration = duration;
    }

    @Override
    public void run() {
        if (owner instanceof AEAudioFadeActivity && icon == null && text == null) {
            AEAudioFadeActivity activity = (AEAudioFadeActivity) owner;
            switch (index) {
                case 0:
                    activity.showBanner(activity.adContainer);
                    return;
                case 1:
                    activity.updateDisplayRect();
                    return;
                case 2:
                    AEAudioFadeActivity.startFade(activity);
                    return;
                case 3:
                    AEAudioFadeActivity.exportFadedAudio(activity);
                    return;
                default:
                    activity.updateTimeLabels();
                    activity.updateDisplayRect();
                    return;
            }
        }
        if (index == 7) {
            Toast.makeText((Activity) owner, text, duration).show();
            return;
        }
        BaseActivity3.showToastView((BaseActivity3) owner, icon, text, duration);
    }
}
