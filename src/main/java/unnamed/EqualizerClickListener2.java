/*
 * Handles clicks on the equalizer screen, with the action code given at construction choosing what
 * happens. Code 0 closes the activity. Code 1 posts an EqualizerTask with code 6 through the
 * activity's UI-thread helper. Any other code zeroes every band's gain, refreshes the list
 * adapter, installs a freshly built script on the player and unpauses playback.
 */
package unnamed;

import android.view.View;

import com.garrolix.aextrator.activity.AEAudioEqualzierActivity;

import java.util.ArrayList;

public final class EqualizerClickListener2 implements View.OnClickListener {
   public final int action;
   public final AEAudioEqualzierActivity activity;

   public EqualizerClickListener2(AEAudioEqualzierActivity activity, int action) {
      this.action = action;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      switch(this.action) {
      case 0: {
         int[] frequencies = AEAudioEqualzierActivity.fiveBandFrequencies;
         this.activity.finish();
         break;
      }
      case 1: {
         int[] frequencies = AEAudioEqualzierActivity.fiveBandFrequencies;
         AEAudioEqualzierActivity activity = this.activity;
         activity.runOnVersionSafeUiThread(new EqualizerTask(activity, 6));
         break;
      }
      default:
         AEAudioEqualzierActivity activity = this.activity;

         // Reset every band to zero.
         ArrayList bands = activity.bands;
         // The size is read once before the loop, so the list must not change while gains are
         // reset.
         int size = bands.size();
         for (int i = 0; i < size; i++) {
            ((ListItem) bands.get(i)).gain = 0;
         }

         activity.bandAdapter.notifyDataSetChanged();
         // The script is built after the loop, so it is built from bands that are already reset.
         activity.player.setScript(activity.buildEqualizerScript());
         // Unpausing comes last, so playback resumes with the new script already set.
         activity.player.setPaused(false);
      }
   }
}
