/*
 * Offers the "set as sound" choices for one file. Choice 1 writes each saved default back through
 * RingtoneManager and toasts. Any other choice opens a multi-choice alert whose rows write
 * straight into the shared checked array; confirming sets the file as every default whose box is
 * ticked.
 */
package unnamed;

import android.content.DialogInterface;
import android.media.RingtoneManager;
import android.net.Uri;

import com.fuyou.aextrator.R;

/**
 * Buttons of the "set as sound" dialog. Choice 0 asks which defaults (ringtone, notification,
 * alarm) the file becomes, then sets each checked one; choice 1 restores the saved defaults.
 */
public final class DialogChoiceListener implements DialogInterface.OnClickListener {
    /**
     * Shared with the alert, which reads it for the first tick marks and writes each toggle back,
     * so it needs at least three entries and keeps its state between openings.
     */
    public final boolean[] checked;
    public final FileActivityBase activity;
    public final Uri uri;
    public final int choice;

    public DialogChoiceListener(boolean[] checked, FileActivityBase activity, Uri uri, int choice) {
        this.checked = checked;
        this.activity = activity;
        this.uri = uri;
        this.choice = choice;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The order here must match the names array below: index 0 ringtone, 1 notification, 2
        // alarm, the same index that checked uses.
        final int[] types = {RingtoneManager.TYPE_RINGTONE, RingtoneManager.TYPE_NOTIFICATION, RingtoneManager.TYPE_ALARM};
        if (choice == 1) {
            for (int type : types) {
                String saved = ActivityAction.getInstance(activity).getString(RingtoneClickListener.savedUriKey(type), null);
                // A type with no saved uri is left as it is, so restoring never clears a default.
                if (StringUtils.isNotEmpty(saved)) {
                    RingtoneManager.setActualDefaultRingtoneUri(activity, type, Uri.parse(saved));
                }
            }
            activity.toast(R.string.czcg);
            return;
        }
        String[] names = {activity.getString(R.string.fgldls), activity.getString(R.string.fgtzls), activity.getString(R.string.fgnzls)};
        new AlertDialogBuilder(activity)
                .setTitle(R.string.lib_plugins_wxts)
                .setMultiChoiceItems(names, checked, (d, index, isChecked) -> checked[index] = isChecked)
                .setPositiveButton(R.string.qd, (d, w) -> {
                    // For example, with checked {true, false, true}, the file becomes the default
                    // ringtone and alarm, and the notification sound stays.
                    for (int i = 0; i < types.length; i++) {
                        if (checked[i]) {
                            RecordListAdapter.setDefaultRingtone(activity, types[i], false, uri);
                        }
                    }
                })
                .setNegativeButton(R.string.qx, null)
                .create().show();
    }
}
