package unnamed;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AELrcActivity;

/**
 * Clicks on a lyric row: 0 stamps the line with the current play time, 1 asks before
 * DialogClickHandler kind 5 deletes it, 3 edits its text, and the play button (no index) seeks the
 * player to the line. A stamp or edit is saved to the lyrics file quietly.
 */
public final class LyricClickListener implements View.OnClickListener {
    public final ListItemBinder binder;
    public final int position;
    public final LrcItem line;
    public final int index;

    public LyricClickListener(ListItemBinder binder, int position, LrcItem line, int index) {
        this.binder = binder;
        this.position = position;
        this.line = line;
        this.index = index;
    }

    public LyricClickListener(ListItemBinder binder, LrcItem line) {
        this(binder, -1, line, 2);
    }

    @Override
    public void onClick(View view) {
        final AELrcActivity activity = (AELrcActivity) binder.host;
        switch (index) {
            case 0:
                line.time = (long) (activity.currentTime * 1000);
                changed(activity);
                break;
            case 1:
                activity.alert(R.string.ts, R.string.qdysczxm, R.string.qd,
                        new DialogClickHandler(5, activity, line), R.string.qx);
                break;
            case 2:
                activity.seekToMillis(line.time);
                break;
            default:
                final EditText input = new EditText(activity);
                input.setText(line.content);
                new AlertDialog.Builder(activity)
                        .setTitle(R.string.gcnr)
                        .setView(input)
                        .setPositiveButton(R.string.qd, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                line.content = input.getText().toString();
                                changed(activity);
                            }
                        })
                        .setNegativeButton(R.string.qx, null)
                        .show();
                break;
        }
    }

    /** Redraws both lyric views and saves the file in the background. */
    public static void changed(final AELrcActivity activity) {
        activity.refreshLyrics();
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                activity.saveLrcFile(true);
            }
        });
    }
}
