/*
 * Click handler for the vocal screen with three actions chosen by index. Index 0 leaves the
 * screen, opening the recorder in some cases. Index 1 runs VocalRunnable task 7 through
 * runOnVersionSafeUiThread. Any other index shows a dialog built from the configured
 * extract_vocal_qq value.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AERecordActivity;
import com.garrolix.aextrator.activity.AEVocalActivity;

public final class VocalClickListener implements View.OnClickListener {

    public final AEVocalActivity activity;

    public final int index;


    public VocalClickListener(AEVocalActivity activity, int i) {

        this.index =i;

        this.activity =activity;

    }


    @Override
    public final void onClick(View view) {

        final int i;
        final AEVocalActivity activity;

        i =index;

        activity =this.activity;

        switch (i) {
            case 0:

                // The recorder opens for VIP users or when recordAfterDone returns true; in every
                // case the current activity then finishes.
                if (activity.isVip() || activity.recordAfterDone()) {

                    Intent audioEditor  = new Intent(activity, AERecordActivity.class);

                    activity.startActivity(audioEditor);

                }


                // Called after startActivity, so the recorder is already requested when this
                // screen closes.
                activity.finish();

                break;

            case 1:

                activity.runOnVersionSafeUiThread(new VocalRunnable(activity,7));

                break;

            default:

               String qq = activity.getApp().config.getString("extract_vocal_qq");

                // A missing or empty configured value shows no dialog at all.
                if (StringUtils.isEmpty(qq))
                    return;

                   String title =  activity.getString(R.string.ts);
                    String message=  activity.getString(R.string.tqgyts,
                            qq);
                    String positiveButton = activity.getString(R.string.lxkfqq);
                    String negativeButton  =activity.getString(R.string.qx);
                    // DialogClickHandler kind 9 receives the configured value along with the
                    // activity.
                    DialogClickHandler listener = new DialogClickHandler(9,activity,qq);

                    activity.alert(title,message, positiveButton,listener ,negativeButton);

        }
    }
}
