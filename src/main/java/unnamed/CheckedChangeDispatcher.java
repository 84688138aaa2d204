/*
 * Routes a CompoundButton check-change callback to one of eight behaviours, chosen by an integer
 * type fixed at construction and applied to an untyped target object. Each branch casts the target
 * to the class it expects, so type and target must be paired correctly at construction or the cast
 * throws ClassCastException. The first constructor takes any KeyEvent.Callback plus an explicit
 * type. The second always selects the default branch for an AudioRecord2 record.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.fuyou.aextrator.R;
import com.google.android.material.chip.Chip;
import com.garrolix.aextrator.activity.AEAudioEqualzier2Activity;
import com.garrolix.aextrator.activity.AEAudioEqualzierActivity;
import com.garrolix.aextrator.activity.AESlkToMp3Activity;
import com.garrolix.aextrator.activity.AEVoiceMsgActivity;

public final class CheckedChangeDispatcher implements CompoundButton.OnCheckedChangeListener {
    /**
     * Selects the switch branch: values 0 to 6 have their own cases, and any other value falls to
     * the default branch.
     */
    public final int type;
    /**
     * Declared as Object so one listener class can serve activities, views, a dialog and a record,
     * with each branch casting it back.
     */
    public final Object target;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int i = this.type;
        Object obj = this.target;
        // 0 is View.VISIBLE; branch 2 changes it to 8, View.GONE, when the button is unchecked.
        int visibility = 0;
        switch (i) {
            case 0:
                AEAudioEqualzier2Activity equalizer2Activity = (AEAudioEqualzier2Activity) obj;
                int[] fiveBands = AEAudioEqualzier2Activity.fiveBandFrequencies;
                // Any change of the checked state makes the activity rebuild its bands, but the
                // new checked value itself is not passed on.
                equalizer2Activity.reloadBands();
                return;
            case 1:
                AEAudioEqualzierActivity equalizerActivity = (AEAudioEqualzierActivity) obj;
                int[] bands = AEAudioEqualzierActivity.fiveBandFrequencies;
                equalizerActivity.reloadBands();
                return;
            case 2:
                AESlkToMp3Activity slkActivity = (AESlkToMp3Activity) obj;
                if (!isChecked) {
                    visibility = 8;
                }
                // Checking shows the end-tone box, and unchecking hides it and also removes it
                // from the layout.
                slkActivity.endToneCheckBox.setVisibility(visibility);
                return;
            // Copies the state into the activity's playing flag and triggers nothing else here.
            case 3:
                ((AEVoiceMsgActivity) obj).playing = isChecked;
                return;
            case 4:
                TextView textView = (TextView) obj;
                // Swaps the background selector so the text view's look follows the checked state.
                textView.setBackgroundResource(isChecked ? R.drawable.lib_plugins_btn_primary_selector : R.drawable.lib_plugins_btn_disagree_selector);
                return;
            case 5:
                // A Chip's own check listeners are private to the material library, which notifies
                // them itself; no screen binds this case.
                ((Chip) obj).refreshDrawableState();
                return;
            case 6:
                // The tag editor: a checked "keep" box hides the field and shows the keep label.
                TagDialog tagDialog = (TagDialog) obj;
                // Each row holds a keep checkbox, its keep label and its input view; the genre row
                // hides a layout rather than a text field.
                View[][] rows = {
                        {tagDialog.accbTitle, tagDialog.tvTitleKeep, tagDialog.etTitle},
                        {tagDialog.accbArtist, tagDialog.tvArtistKeep, tagDialog.etArtist},
                        {tagDialog.accbAlbum, tagDialog.tvAlbumKeep, tagDialog.etAlbum},
                        {tagDialog.accbDate, tagDialog.tvDateKeep, tagDialog.etDate},
                        {tagDialog.accbGenre, tagDialog.tvGenreKeep, tagDialog.rlGenre},
                        {tagDialog.accbTrack, tagDialog.tvTrackKeep, tagDialog.etTrack},
                        {tagDialog.accbComment, tagDialog.tvCommentKeep, tagDialog.etComment}};
                for (View[] row : rows) {
                    // Identity comparison finds the row whose checkbox fired, so only rows holding
                    // this same button change.
                    if (compoundButton == row[0]) {
                        row[1].setVisibility(isChecked ? 0 : 8);
                        // The label and the input are always given opposite visibility, so one of
                        // the two is shown and the other is removed.
                        row[2].setVisibility(isChecked ? 8 : 0);
                    }
                }
                return;
            default:
                AudioRecord2 audioRecord2 = (AudioRecord2) obj;
                // Touches the static helper first, which throws NullPointerException if it is
                // unset, before the record's checked flag is stored.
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
        // The int argument is ignored, and 7 is stored instead; 7 has no case, so this listener
        // always reaches the default branch.
        this.type = 7;
        this.target = audioRecord2;
    }
}
