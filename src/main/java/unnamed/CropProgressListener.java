/*
 * Turns the engine's seconds-written updates into a percentage text in the crop progress dialog.
 * The begin and end callbacks do nothing here, and the stop query always answers false.
 */
package unnamed;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AECropActivity;
import com.garrolix.media.listeners.OnProcessingListener;

import java.util.Locale;

/**
 * Shows the crop command's progress in the progress dialog. scale is the expected output length
 * in seconds; the engine reports seconds written.
 */
public final class CropProgressListener implements OnProcessingListener {
    public final AECropActivity activity;
    public final double scale;
    public final int index;

    public CropProgressListener(AECropActivity activity, double scale, int index) {
        this.activity = activity;
        this.scale = scale;
        this.index = index;
    }

    @Override
    public void onProcessBegin(String cmd) {
    }

    @Override
    public void onProcessUpdated(String cmd, double seconds) {
        // A scale below 1 is treated as 1, so there is no division by zero. The result is clamped
        // to 0..100. For example, scale 40 and 10 seconds written give 25.00%.
        double percent = Math.min(100, Math.max(0, seconds * 100 / (scale < 1 ? 1 : scale)));
        // Every update rebuilds the dialog text from the R.string.ywc format, with the percent
        // formatted in English locale so the decimal point is always '.'.
        activity.showProgressDialog(activity.getString(R.string.ywc, String.format(Locale.ENGLISH, "%.2f%%", percent)));
    }

    @Override
    public void onProcessEnd(String cmd, boolean ok, String info) {
    }

    @Override
    public boolean wantToStop(String cmd) {
        return false;
    }
}
