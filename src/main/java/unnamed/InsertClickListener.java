/*
 * Handles clicks for one insertion point of AEAudioInsertionActivity. The position field picks the
 * path. A negative position shows a confirmation alert whose confirm button is DialogClickHandler
 * kind 0. A non-negative position opens a numeric dialog prefilled with the point's time. On
 * confirm, that dialog writes the parsed seconds into the point and refreshes the activity.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AEAudioInsertionActivity;

import java.util.Locale;

/**
 * Clicks on an insertion point row: the row (with a position) asks for a new insert time in
 * seconds, the delete button (no position) asks before DialogClickHandler kind 0 removes the point.
 */
public final class InsertClickListener implements View.OnClickListener {
    public final ListItemBinder binder;
    public final int position;
    public final InsertPoint insert;

    public InsertClickListener(ListItemBinder binder, int position, InsertPoint insert) {
        this.binder = binder;
        this.position = position;
        this.insert = insert;
    }

    public InsertClickListener(ListItemBinder binder, InsertPoint insert) {
        // -1 is the marker that onClick tests with position < 0 to choose the delete path.
        this(binder, -1, insert);
    }

    @Override
    public void onClick(View view) {
        // The binder's host must be an AEAudioInsertionActivity, or this cast throws
        // ClassCastException.
        final AEAudioInsertionActivity activity = (AEAudioInsertionActivity) binder.host;
        if (position < 0) {
            activity.alert(R.string.ts, R.string.qdysczxm, R.string.qd,
                    new DialogClickHandler(0, activity, insert), R.string.qx);
            return;
        }
        final EditText input = new EditText(activity);
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // Locale.ENGLISH keeps a dot as the decimal separator, so the prefilled text parses back
        // with Double.parseDouble; for example, 3.14159 shows as 3.14.
        input.setText(String.format(Locale.ENGLISH, "%.2f", insert.position));
        new AlertDialog.Builder(activity)
                .setView(input)
                .setPositiveButton(R.string.qd, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // Blank or non-numeric text throws NumberFormatException and gets the
                            // same error toast as a negative value. In both cases the point stays
                            // unchanged.
                            double seconds = Double.parseDouble(input.getText().toString().trim());
                            if (seconds < 0) {
                                activity.toastError(R.string.sjccfw);
                                return;
                            }
                            // The point is changed in place before refreshVolumes, so the refresh
                            // sees the new time.
                            insert.position = seconds;
                            activity.refreshVolumes();
                        } catch (NumberFormatException e) {
                            activity.toastError(R.string.sjccfw);
                        }
                    }
                })
                .setNegativeButton(R.string.qx, null)
                .show();
    }
}
