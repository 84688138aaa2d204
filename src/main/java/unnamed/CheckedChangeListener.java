package unnamed;

import android.widget.RadioGroup;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AEAudioChorusActivity;
import com.garrolix.aextrator.activity.AEAudioNoiseReduceActivity;
import com.garrolix.aextrator.activity.AEAudioSegmentationActivity;
import com.garrolix.aextrator.activity.AEAudioSplitActivity;
import com.garrolix.aextrator.activity.AEChannelMergeActivity;
import com.garrolix.aextrator.activity.AENoiseActivity;
import com.garrolix.aextrator.activity.AEReverbActivity;
import com.garrolix.aextrator.activity.AETTSActivity;
import com.garrolix.libs.android.plugins.activity.AdMediaMaterialLibrayActivity;
import com.garrolix.libs.android.plugins.login.activity.UnifyResetPwdActivity;
import com.garrolix.libs.android.plugins.login.activity.UnifyScoreMallCartActivity;

/**
 * Choice changed in a radio group; the index picks the owner and what it refreshes:
 * 0 chorus type, 1 denoise type, 2 segmentation type, 3 split type, 4 merge channel layout,
 * 5 noise type, 6 reverb type, 7 voice type, 8 material subtype, 9 volume unit of the volume
 * dialog, 11 account type (phone or email) for password reset, 12 pay method of the cart.
 * A new choice that changes the preview stops the current round, so the looping player starts
 * again with it.
 */
public final class CheckedChangeListener implements RadioGroup.OnCheckedChangeListener {

    public final int index;
    public final Object owner;

    public CheckedChangeListener(int index, Object owner) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (index) {
            case 0:
                ((AEAudioChorusActivity) owner).stopPlayback();
                return;
            case 1: {
                AEAudioNoiseReduceActivity activity = (AEAudioNoiseReduceActivity) owner;
                activity.updateViews();
                activity.stopPlayback();
                return;
            }
            case 2:
                ((AEAudioSegmentationActivity) owner).updateSplitType(checkedId);
                return;
            case 3:
                ((AEAudioSplitActivity) owner).updateSplitType(checkedId);
                return;
            case 4:
                ((AEChannelMergeActivity) owner).refreshChannelViews();
                return;
            case 5: {
                AENoiseActivity activity = (AENoiseActivity) owner;
                activity.refreshControls();
                activity.previewNoise();
                return;
            }
            case 6:
                ((AEReverbActivity) owner).onCheckedChanged(group, checkedId);
                return;
            case 7:
                ((AETTSActivity) owner).filterVoices();
                return;
            case 8:
                ((AdMediaMaterialLibrayActivity) owner).refreshList();
                return;
            case 9: {
                VolumeDialog dialog = (VolumeDialog) owner;
                dialog.volumeType = dialog.dbRadio != null && checkedId == dialog.dbRadio.getId() ? 2 : 1;
                // The amount is kept within the new unit's range.
                dialog.volumeValue = Math.max(dialog.minValue(), Math.min(dialog.maxValue(), dialog.volumeValue));
                dialog.updateViews();
                return;
            }
            case 11: {
                UnifyResetPwdActivity activity = (UnifyResetPwdActivity) owner;
                boolean email = activity.emailRadio != null && checkedId == activity.emailRadio.getId();
                activity.accountIdInput.setHint(email ? R.string.lib_plugins_yxdz : R.string.lib_plugins_sjhm);
                return;
            }
            default:
                // the exchange button pays with score, the purchase button with money
                ((UnifyScoreMallCartActivity) owner).useScore = checkedId == R.id.rb_exchange;
                ((UnifyScoreMallCartActivity) owner).updateView();
        }
    }
}
