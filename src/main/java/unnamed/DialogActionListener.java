package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.garrolix.aextrator.activity.AEMp3ToSlkActivity;
import com.garrolix.aextrator.activity.AERecordActivity;
import com.garrolix.aextrator.activity.AESlkToMp3Activity;

/**
 * Alert buttons of the SLK conversion screens: open the history after a run, or leave the screen
 * while files still wait. MP3-to-SLK uses 0 for the history and 1 for leaving, SLK-to-MP3 the
 * other way round.
 */
public final class DialogActionListener implements DialogInterface.OnClickListener {
    public final Object activity;
    public final int index;

    public DialogActionListener(AEMp3ToSlkActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    public DialogActionListener(AESlkToMp3Activity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (activity instanceof AEMp3ToSlkActivity) {
            AEMp3ToSlkActivity mp3ToSlk = (AEMp3ToSlkActivity) activity;
            if (index == 0) {
                mp3ToSlk.startActivity(new Intent(mp3ToSlk, AERecordActivity.class));
            } else {
                AEMp3ToSlkActivity.callSuperBackPressed(mp3ToSlk);
            }
        } else {
            AESlkToMp3Activity slkToMp3 = (AESlkToMp3Activity) activity;
            if (index == 1) {
                slkToMp3.startActivity(new Intent(slkToMp3, AERecordActivity.class));
            } else {
                AESlkToMp3Activity.superOnBackPressed(slkToMp3);
            }
        }
    }
}
