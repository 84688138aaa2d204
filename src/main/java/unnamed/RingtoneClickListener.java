package unnamed;

import android.content.DialogInterface;
import android.media.RingtoneManager;
import android.net.Uri;

/**
 * "Overwrite" of the saved-sound dialog: the current default sound replaces the one saved for
 * restoring, then the file becomes the default.
 */
public final class RingtoneClickListener implements DialogInterface.OnClickListener {
    public final FileActivityBase activity;
    public final int type;
    public final Uri uri;

    public RingtoneClickListener(FileActivityBase activity, int type, Uri uri) {
        this.activity = activity;
        this.type = type;
        this.uri = uri;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Uri current = RingtoneManager.getActualDefaultRingtoneUri(activity, type);
        String key = savedUriKey(type);
        if (current != null && key != null) {
            ActivityAction.getInstance(activity).putString(current.toString(), key, true);
        }
        RecordListAdapter.applyDefaultRingtone(activity, type, uri);
    }

    /** Preference key of the sound saved for restoring, per ringtone type. */
    public static String savedUriKey(int type) {
        if (type == RingtoneManager.TYPE_RINGTONE) {
            return "PREF_KEY_USE_SAVE_RINGTONE_URI";
        }
        if (type == RingtoneManager.TYPE_NOTIFICATION) {
            return "PREF_KEY_USE_SAVE_NOTIFICATION_URI";
        }
        if (type == RingtoneManager.TYPE_ALARM) {
            return "PREF_KEY_USE_SAVE_ALARM_URI";
        }
        return null;
    }
}
