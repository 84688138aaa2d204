/*
 * Runs one small step for the owning screen. The owner's class is checked first and the action
 * number second, so the same number means different work for different owners. The beeping owner
 * ignores the action, and the voice-message owner always converts its record. The channel-split
 * owner picks a step from its action. Owners that match none of these fall through to the
 * lyrics-save check and then to updateTimeViews.
 */
package unnamed;

import com.garrolix.aextrator.activity.AEBeepingActivity;
import com.garrolix.aextrator.activity.AEChannelSplitActivity;
import com.garrolix.aextrator.activity.AELrcActivity;
import com.garrolix.aextrator.activity.AEVoiceMsgActivity;

/**
 * Small steps of several screens. SDL player screens: 0 and 1 refresh the time views; the lyrics
 * screen's 6 saves the lyrics file quietly (after a line is deleted). Beeping
 * screen: 8 starts the export checks. Channel-split screen: 0 probes the file, 1 shows ads, 2
 * pauses the player, 3 shows the length. Voice-message list: converts a row's message.
 */
public final class ActivityTask implements Runnable {
    public final AudioPlayerBaseActivity audioPlayerBaseActivity;
    /**
     * run dispatches on this object. audioPlayerBaseActivity is set only by the first constructor
     * and is null for every other owner.
     */
    public final Object owner;
    public final int action;

    public ActivityTask(AudioPlayerBaseActivity audioPlayerBaseActivity, int action) {
        this.action = action;
        this.audioPlayerBaseActivity = audioPlayerBaseActivity;
        // Storing the same activity as owner lets run detect an AELrcActivity that was passed in
        // as a base activity.
        this.owner = audioPlayerBaseActivity;
    }

    public ActivityTask(AEBeepingActivity activity, int action) {
        this.action = action;
        this.audioPlayerBaseActivity = null;
        this.owner = activity;
    }

    /** The voice-message row being converted in the background (index 0). */
    public AudioRecord2 record = null;

    public ActivityTask(AEVoiceMsgActivity activity, AudioRecord2 record, int position, int action) {
        this.action = action;
        this.audioPlayerBaseActivity = null;
        this.owner = activity;
        this.record = record;
    }

    public ActivityTask(AEChannelSplitActivity activity, int action) {
        this.action = action;
        this.audioPlayerBaseActivity = null;
        this.owner = activity;
    }

    @Override
    public final void run() {
        // An owner that matches an earlier branch returns before any later branch is tested.
        if (this.owner instanceof AEBeepingActivity) {
            AEBeepingActivity.exportBeeping((AEBeepingActivity) this.owner);
            return;
        }
        if (this.owner instanceof AEVoiceMsgActivity) {
            AEVoiceMsgActivity activity = (AEVoiceMsgActivity) this.owner;
            // processing marks the row as busy while convertToPcm runs. needsProcess is cleared
            // only after the conversion returns, and then RunnableAction 12 is posted through
            // runOnSafeUiThread.
            record.processing = true;
            activity.voiceLoader.convertToPcm(record);
            record.needsProcess = false;
            record.processing = false;
            activity.runOnSafeUiThread(new RunnableAction(activity, 12));
            return;
        }
        if (this.owner instanceof AEChannelSplitActivity) {
            AEChannelSplitActivity activity = (AEChannelSplitActivity) this.owner;
            switch (this.action) {
                case 0:
                    activity.splitHelper.probe(activity.filePath);
                    break;
                case 1:
                    activity.showBanner(activity.adContainer);
                    activity.showAreaAd(activity.areaAdContainer);
                    break;
                case 2:
                    if (activity.player != null) {
                        activity.player.pause();
                    }
                    break;
                // Covers action 3 and any other value not listed.
                default:
                    activity.totalTimeView.setText(TextFormat.format(activity.duration));
                    break;
            }
            return;
        }
        // Only owners built with the first constructor get here, so audioPlayerBaseActivity is
        // non-null in the calls below.
        if (this.action == 6 && this.owner instanceof AELrcActivity) {
            ((AELrcActivity) this.owner).saveLrcFile(true);
        } else if (this.action == 0) {
            this.audioPlayerBaseActivity.updateTimeViews();
        } else {
            this.audioPlayerBaseActivity.updateTimeViews();
        }
    }
}
