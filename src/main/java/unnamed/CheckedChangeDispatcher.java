package unnamed;

import android.view.KeyEvent;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.fuyou.aextrator.R;
import com.google.android.material.chip.Chip;
import com.garrolix.aextrator.activity.AEAudioEqualzier2Activity;
import com.garrolix.aextrator.activity.AEAudioEqualzierActivity;
import com.garrolix.aextrator.activity.AESlkToMp3Activity;
import com.garrolix.aextrator.activity.AEVoiceMsgActivity;

public final class CheckedChangeDispatcher implements CompoundButton.OnCheckedChangeListener {
    public final int type;
    public final Object target;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int i = this.type;
        Object obj = this.target;
        int visibility = 0;
        switch (i) {
            case 0:
                AEAudioEqualzier2Activity equalizer2Activity = (AEAudioEqualzier2Activity) obj;
                int[] fiveBands = AEAudioEqualzier2Activity.fiveBandFrequencies;
                equalizer2Activity.reloadBands();
                return;
            case 1:
                AEAudioEqualzierActivity equalizerActivity = (AEAudioEqualzierActivity) obj;
                int[] bands = AEAudioEqualzierActivity.bandFrequencies;
                equalizerActivity.reloadBands();
                return;
            case 2:
                AESlkToMp3Activity slkActivity = (AESlkToMp3Activity) obj;
                if (!isChecked) {
                    visibility = 8;
                }
                slkActivity.endToneCheckBox.setVisibility(visibility);
                return;
            case 3:
                ((AEVoiceMsgActivity) obj).playing = isChecked;
                return;
            case 4:
                TextView textView = (TextView) obj;
                textView.setBackgroundResource(isChecked ? R.drawable.lib_plugins_btn_primary_selector : R.drawable.lib_plugins_btn_disagree_selector);
                return;
            case 5:
                Chip.a((Chip) obj, compoundButton, isChecked);
                return;
            case 6:
                ToggleBinding toggleBinding = (ToggleBinding) obj;
                if (compoundButton == toggleBinding.firstSwitch) {
                    toggleBinding.firstCheckedView.setVisibility(isChecked ? 0 : 8);
                    toggleBinding.firstUncheckedView.setVisibility(isChecked ? 8 : 0);
                } else if (compoundButton == toggleBinding.secondSwitch) {
                    toggleBinding.secondCheckedView.setVisibility(isChecked ? 0 : 8);
                    toggleBinding.secondUncheckedView.setVisibility(isChecked ? 8 : 0);
                } else if (compoundButton == toggleBinding.thirdSwitch) {
                    toggleBinding.thirdCheckedView.setVisibility(isChecked ? 0 : 8);
                    toggleBinding.thirdUncheckedView.setVisibility(isChecked ? 8 : 0);
                } else if (compoundButton == toggleBinding.fourthSwitch) {
                    toggleBinding.fourthCheckedView.setVisibility(isChecked ? 0 : 8);
                    toggleBinding.fourthUncheckedView.setVisibility(isChecked ? 8 : 0);
                } else if (compoundButton == toggleBinding.fifthSwitch) {
                    toggleBinding.fifthCheckedView.setVisibility(isChecked ? 0 : 8);
                    toggleBinding.fifthUncheckedView.setVisibility(isChecked ? 8 : 0);
                } else if (compoundButton == toggleBinding.sixthSwitch) {
                    toggleBinding.sixthCheckedView.setVisibility(isChecked ? 0 : 8);
                    toggleBinding.sixthUncheckedView.setVisibility(isChecked ? 8 : 0);
                } else if (compoundButton == toggleBinding.seventhSwitch) {
                    toggleBinding.seventhCheckedView.setVisibility(isChecked ? 0 : 8);
                    toggleBinding.seventhUncheckedView.setVisibility(isChecked ? 8 : 0);
                }
                return;
            default:
                AudioRecord2 audioRecord2 = (AudioRecord2) obj;
                VoiceMsgItemBinder.sHelper.getClass();
                audioRecord2.checked = isChecked;
                return;
        }
    }

    public CheckedChangeDispatcher(KeyEvent.Callback callback, int i) {
        this.type = i;
        this.target = callback;
    }

    public CheckedChangeDispatcher(int i, AudioRecord2 audioRecord2) {
        this.type = 7;
        this.target = audioRecord2;
    }
}
