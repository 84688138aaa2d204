package unnamed;

import android.view.View;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AEAudioBGMActivity;

/**
 * Buttons of the background-music screen. 0 plays the background track, 2 (next) mixes, 3
 * previews the mix, 4 and 8 pick the main and the background track, 5 and 9 ask for their delay,
 * 6 and 10 for their volume, 7 plays the main track.
 */
public final class BgmClickListener implements View.OnClickListener {
    public final AEAudioBGMActivity activity;
    public final int action;

    public BgmClickListener(AEAudioBGMActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                activity.playAudio(activity.bgmAudio);
                return;
            case 2:
                activity.mixAudio();
                return;
            case 3:
                // Both tracks are needed for a preview, as for the mix itself.
                if (activity.mainAudio == null || FileUtils.isMissing(activity.mainAudio.path)) {
                    activity.toastError(R.string.qxzzyp);
                    ParcelWriter.highlightView(activity.srcAudioView);
                    return;
                }
                if (activity.bgmAudio == null || FileUtils.isMissing(activity.bgmAudio.path)) {
                    activity.toastError(R.string.qxzbjyp);
                    ParcelWriter.highlightView(activity.bgmAudioView);
                    return;
                }
                activity.showProgressDialog();
                TaskExecutor.execute(new BgmRunnable(activity, 1));
                return;
            case 4:
                activity.pickingMainAudio = true;
                activity.pickFiles(FileUtils.AUDIO_TYPES, 1);
                return;
            case 5:
                activity.showDelayDialog(activity.mainAudio);
                return;
            case 6:
                activity.showVolumeDialog(activity.mainAudio);
                return;
            case 7:
                activity.playAudio(activity.mainAudio);
                return;
            case 8:
                activity.pickingMainAudio = false;
                activity.pickFiles(FileUtils.AUDIO_TYPES, 1);
                return;
            case 9:
                activity.showDelayDialog(activity.bgmAudio);
                return;
            default:
                activity.showVolumeDialog(activity.bgmAudio);
        }
    }
}
