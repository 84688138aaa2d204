package unnamed;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.garrolix.aextrator.activity.AESurroundActivity;

/**
 * Clicks of the surround screen: 1 picks the surround period (1 to 10 s), 2 the surround strength
 * (0 to 10), 3 starts the export (SurroundTask 3) behind the version and network check.
 */
public final class SurroundClickListener implements View.OnClickListener {
    public final AESurroundActivity activity;
    public final int index;

    public SurroundClickListener(AESurroundActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        if (index == 3) {
            activity.runOnVersionSafeUiThread(new SurroundTask(activity, 3));
            return;
        }
        final boolean period = index == 1;
        final int first = period ? 1 : 0;
        String[] items = new String[period ? 10 : 11];
        for (int i = 0; i < items.length; i++) {
            items[i] = String.valueOf(first + i);
        }
        new AlertDialog.Builder(activity)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (period) {
                            activity.hrzqValue = first + which;
                        } else {
                            activity.hrqdValue = first + which;
                        }
                        activity.updateValueLabels();
                        activity.stopPlayback();
                    }
                })
                .show();
    }
}
