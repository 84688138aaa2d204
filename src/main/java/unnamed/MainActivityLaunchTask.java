/*
 * Launches one editing screen from the main activity, picked by action, and passes it the selected
 * file paths in an Intent. Action 0 sends the whole path array under the KSFPS extra. Every other
 * action sends only files[0] under KSFP, so files must have at least one entry or that access
 * throws. Several actions check an app feature flag at run time and choose between two activities
 * for the same tool. Any action outside 0 to 18 falls to the equalizer branch.
 */
package unnamed;

import android.content.Intent;

import com.garrolix.aextrator.activity.AEAudioBeepingActivity;
import com.garrolix.aextrator.activity.AEAudioChannelSplitActivity;
import com.garrolix.aextrator.activity.AEAudioChorusActivity;
import com.garrolix.aextrator.activity.AEAudioCropActivity;
import com.garrolix.aextrator.activity.AEAudioEqualzier2Activity;
import com.garrolix.aextrator.activity.AEAudioEqualzierActivity;
import com.garrolix.aextrator.activity.AEAudioFadeActivity;
import com.garrolix.aextrator.activity.AEAudioFixActivity;
import com.garrolix.aextrator.activity.AEAudioInsertionActivity;
import com.garrolix.aextrator.activity.AEAudioNoiseReduceActivity;
import com.garrolix.aextrator.activity.AEAudioPitchActivity;
import com.garrolix.aextrator.activity.AEAudioSegmentationActivity;
import com.garrolix.aextrator.activity.AEAudioSplitActivity;
import com.garrolix.aextrator.activity.AEAudioTempoActivity;
import com.garrolix.aextrator.activity.AEAudioToMidiActivity;
import com.garrolix.aextrator.activity.AEAudioVocalActivity;
import com.garrolix.aextrator.activity.AEAudioVolumeActivity;
import com.garrolix.aextrator.activity.AEBeepingActivity;
import com.garrolix.aextrator.activity.AECropActivity;
import com.garrolix.aextrator.activity.AEExtractActivity;
import com.garrolix.aextrator.activity.AEFadeActivity;
import com.garrolix.aextrator.activity.AELrcActivity;
import com.garrolix.aextrator.activity.AEMainActivity;
import com.garrolix.aextrator.activity.AENoiseActivity;
import com.garrolix.aextrator.activity.AEReverbActivity;
import com.garrolix.aextrator.activity.AESurroundActivity;
import com.garrolix.aextrator.activity.AETempoActivity;
import com.garrolix.aextrator.activity.AEVocalAccompanimentActivity;
import com.garrolix.aextrator.activity.AEVocalActivity;
import com.garrolix.aextrator.activity.AEVolumeActivity;

public final class MainActivityLaunchTask implements Runnable {
  /**
   * Selects the branch in run: values 0 to 18 have their own cases, and every other value,
   * including negatives, takes the default.
   */
  public final int action;
  public final AEMainActivity activity;
  /**
   * Selected paths; only action 0 reads more than the first entry.
   */
  public final String[] files;

  public MainActivityLaunchTask(AEMainActivity activity, String[] files, int action) {
    this.action = action;
    this.activity = activity;
    this.files = files;
  }

  @Override
  public final void run() {
    int action = this.action;
    String[] files = this.files;
    final AEMainActivity activity = this.activity;
    switch (action) {
      // Extraction is the only target that gets every selected path, passed as a String array
      // extra rather than a single String.
      case 0: {
        int[] colors = AEMainActivity.tintColors;
        Intent intent = new Intent(activity, AEExtractActivity.class);
        intent.putExtra("KSFPS", files);
        activity.startActivity(intent);
        return;
      }
      // MIDI conversion has no feature-flag variant and opens the same activity every time, with
      // the first path.
      case 1: {
        int[] colors = AEMainActivity.tintColors;
        Intent intent = new Intent(activity, AEAudioToMidiActivity.class);
        intent.putExtra("KSFP", files[0]);
        activity.startActivity(intent);
        return;
      }
      case 2: {
        int[] colors = AEMainActivity.tintColors;
        // The flag is read each time the task runs, not when it is built, so the flag's current
        // value decides which crop screen opens. Both targets get the identical KSFP extra, so
        // either one must read the path from that key.
        if (activity.getApp().isFeatureEnabled("AUDIO_CROP")) {
          Intent intent = new Intent(activity, AEAudioCropActivity.class);
          intent.putExtra("KSFP", files[0]);
          activity.startActivity(intent);
        } else {
          Intent intent = new Intent(activity, AECropActivity.class);
          intent.putExtra("KSFP", files[0]);
          activity.startActivity(intent);
        }
        return;
      }
      case 3: {
        int[] colors = AEMainActivity.tintColors;
        // AUDIO_FADE chooses between the two fade screens; the extra is the same either way.
        if (activity.getApp().isFeatureEnabled("AUDIO_FADE")) {
          Intent intent = new Intent(activity, AEAudioFadeActivity.class);
          intent.putExtra("KSFP", files[0]);
          activity.startActivity(intent);
        } else {
          Intent intent = new Intent(activity, AEFadeActivity.class);
          intent.putExtra("KSFP", files[0]);
          activity.startActivity(intent);
        }
        return;
      }
      case 4: {
        int[] colors = AEMainActivity.tintColors;
        // AUDIO_VOLUME on opens AEAudioVolumeActivity; off opens AEVolumeActivity, with the same
        // single-path extra.
        if (activity.getApp().isFeatureEnabled("AUDIO_VOLUME")) {
          Intent intent = new Intent(activity, AEAudioVolumeActivity.class);
          intent.putExtra("KSFP", files[0]);
          activity.startActivity(intent);
        } else {
          Intent intent = new Intent(activity, AEVolumeActivity.class);
          intent.putExtra("KSFP", files[0]);
          activity.startActivity(intent);
        }
        return;
      }
      case 5: {
        int[] colors = AEMainActivity.tintColors;
        // AUDIO_BEEPING chooses between AEAudioBeepingActivity and AEBeepingActivity for the beep
        // tool.
        if (activity.getApp().isFeatureEnabled("AUDIO_BEEPING")) {
          Intent intent = new Intent(activity, AEAudioBeepingActivity.class);
          intent.putExtra("KSFP", files[0]);
          activity.startActivity(intent);
        } else {
          Intent intent = new Intent(activity, AEBeepingActivity.class);
          intent.putExtra("KSFP", files[0]);
          activity.startActivity(intent);
        }
        return;
      }
      case 6: {
        int[] colors = AEMainActivity.tintColors;
        // AUDIO_TEMPO chooses between AEAudioTempoActivity and AETempoActivity.
        if (activity.getApp().isFeatureEnabled("AUDIO_TEMPO")) {
          Intent intent = new Intent(activity, AEAudioTempoActivity.class);
          intent.putExtra("KSFP", files[0]);
          activity.startActivity(intent);
        } else {
          Intent intent = new Intent(activity, AETempoActivity.class);
          intent.putExtra("KSFP", files[0]);
          activity.startActivity(intent);
        }
        return;
      }
      case 7: {
        int[] colors = AEMainActivity.tintColors;
        // AUDIO_NOISE on opens AEAudioNoiseReduceActivity; off opens AENoiseActivity.
        if (activity.getApp().isFeatureEnabled("AUDIO_NOISE")) {
          Intent intent = new Intent(activity, AEAudioNoiseReduceActivity.class);
          intent.putExtra("KSFP", files[0]);
          activity.startActivity(intent);
        } else {
          Intent intent = new Intent(activity, AENoiseActivity.class);
          intent.putExtra("KSFP", files[0]);
          activity.startActivity(intent);
        }
        return;
      }
      case 8: {
        int[] colors = AEMainActivity.tintColors;
        // The flag key here is AUDIO_VOCAL_REMOVE. On, it opens AEAudioVocalActivity; off, it
        // opens AEVocalActivity.
        if (activity.getApp().isFeatureEnabled("AUDIO_VOCAL_REMOVE")) {
          Intent intent = new Intent(activity, AEAudioVocalActivity.class);
          intent.putExtra("KSFP", files[0]);
          activity.startActivity(intent);
        } else {
          Intent intent = new Intent(activity, AEVocalActivity.class);
          intent.putExtra("KSFP", files[0]);
          activity.startActivity(intent);
        }
        return;
      }
      // Pitch has a single screen, with no flag check.
      case 9: {
        int[] colors = AEMainActivity.tintColors;
        Intent intent = new Intent(activity, AEAudioPitchActivity.class);
        intent.putExtra("KSFP", files[0]);
        activity.startActivity(intent);
        return;
      }
      case 10: {
        int[] colors = AEMainActivity.tintColors;
        // With AUDIO_SPLIT on, the segmentation activity opens. With it off, AEAudioSplitActivity
        // opens, so the class carrying the split name is the fallback.
        if (activity.getApp().isFeatureEnabled("AUDIO_SPLIT")) {
          Intent intent = new Intent(activity, AEAudioSegmentationActivity.class);
          intent.putExtra("KSFP", files[0]);
          activity.startActivity(intent);
        } else {
          Intent intent = new Intent(activity, AEAudioSplitActivity.class);
          intent.putExtra("KSFP", files[0]);
          activity.startActivity(intent);
        }
        return;
      }
      // Channel splitting opens one fixed activity with the first path.
      case 11: {
        int[] colors = AEMainActivity.tintColors;
        Intent intent = new Intent(activity, AEAudioChannelSplitActivity.class);
        intent.putExtra("KSFP", files[0]);
        activity.startActivity(intent);
        return;
      }
      // Actions 12 through 18 each map straight to one activity, with no flag check.
      case 12: {
        int[] colors = AEMainActivity.tintColors;
        Intent intent = new Intent(activity, AESurroundActivity.class);
        intent.putExtra("KSFP", files[0]);
        activity.startActivity(intent);
        return;
      }
      // Reverb, action 13, always opens AEReverbActivity.
      case 13: {
        int[] colors = AEMainActivity.tintColors;
        Intent intent = new Intent(activity, AEReverbActivity.class);
        intent.putExtra("KSFP", files[0]);
        activity.startActivity(intent);
        return;
      }
      case 14: {
        int[] colors = AEMainActivity.tintColors;
        Intent intent = new Intent(activity, AEAudioChorusActivity.class);
        intent.putExtra("KSFP", files[0]);
        activity.startActivity(intent);
        return;
      }
      // Action 15 opens AELrcActivity with the first path, the same as the other single-file
      // tools.
      case 15: {
        int[] colors = AEMainActivity.tintColors;
        Intent intent = new Intent(activity, AELrcActivity.class);
        intent.putExtra("KSFP", files[0]);
        activity.startActivity(intent);
        return;
      }
      // Action 16 opens AEVocalAccompanimentActivity.
      case 16: {
        int[] colors = AEMainActivity.tintColors;
        Intent intent = new Intent(activity, AEVocalAccompanimentActivity.class);
        intent.putExtra("KSFP", files[0]);
        activity.startActivity(intent);
        return;
      }
      // Action 17 opens AEAudioFixActivity.
      case 17: {
        int[] colors = AEMainActivity.tintColors;
        Intent intent = new Intent(activity, AEAudioFixActivity.class);
        intent.putExtra("KSFP", files[0]);
        activity.startActivity(intent);
        return;
      }
      // Action 18 opens AEAudioInsertionActivity, the last numbered case before the default.
      case 18: {
        int[] colors = AEMainActivity.tintColors;
        Intent intent = new Intent(activity, AEAudioInsertionActivity.class);
        intent.putExtra("KSFP", files[0]);
        activity.startActivity(intent);
        return;
      }
      // Reached by action 19 and by any value outside 0 to 18. AUDIO_EQUALIZER picks
      // AEAudioEqualzier2Activity when on and AEAudioEqualzierActivity when off.
      default: {
        int[] colors = AEMainActivity.tintColors;
        if (activity.getApp().isFeatureEnabled("AUDIO_EQUALIZER")) {
          Intent intent = new Intent(activity, AEAudioEqualzier2Activity.class);
          intent.putExtra("KSFP", files[0]);
          activity.startActivity(intent);
        } else {
          Intent intent = new Intent(activity, AEAudioEqualzierActivity.class);
          intent.putExtra("KSFP", files[0]);
          activity.startActivity(intent);
        }
        return;
      }
    }
  }
}
