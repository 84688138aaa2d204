package unnamed;

import android.content.DialogInterface;
import android.view.View;

import com.garrolix.aextrator.activity.AEAudioEqualzier2Activity;

import java.util.Iterator;

/**
 * One listener class serves three buttons. Mode 0 closes the screen (also as an alert's button),
 * mode 1 runs ActivityRunnable 3 (start equalizing) on the UI thread, and any other mode resets all
 * bands and restarts the preview with them.
 */
public final class EqualizerClickListener implements View.OnClickListener, DialogInterface.OnClickListener {
    public final int mode;
    public final AEAudioEqualzier2Activity activity;

    public EqualizerClickListener(AEAudioEqualzier2Activity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        onClick((View) null);
    }

    @Override
    public final void onClick(View v) {
        Iterator it;
        switch (mode) {
            case 0:
                this.activity.finish();
                return;
            case 1:
                AEAudioEqualzier2Activity activity2 = this.activity;
                activity2.runOnVersionSafeUiThread(new ActivityRunnable(activity2, 3));
                return;
            default:
                // Reset every band to zero gain
                it = this.activity.bands.iterator();
                while (it.hasNext()) {
                    ((ListItem) it.next()).gain = 0;
                }
                // Gains are zeroed before the adapter is notified, so the list redraws with the
                // new values before the preview restarts.
                this.activity.bandAdapter.notifyDataSetChanged();
                this.activity.stopPlayback();
                return;
        }
    }
}
