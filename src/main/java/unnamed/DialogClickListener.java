package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.documentfile.provider.DocumentFile;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AEAudioCaptureActivity;
import com.garrolix.aextrator.activity.AEOtherSettingActivity;

import java.io.File;

/**
 * Dialog buttons and dialog views of several screens; kind and the owner's class pick the action.
 * Player screens: kind 0 stops playback and leaves the activity open, any other kind closes the
 * activity. Capture screen: 0 acknowledges, 1 asks for the microphone, 2 goes on with the capture,
 * 3 opens the overlay permission settings. Tag editor: 0 picks a cover, 1 closes, 2 saves, 3
 * picks a genre, 4 removes the cover. Saving a record to a folder that already holds the name
 * ("keep both") and restoring the saved ringtones use their own constructors. With no owner the
 * dialog is only dismissed.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener, View.OnClickListener {
    public static final String[] GENRES = {"Pop", "Rock", "Classical", "Jazz", "Blues", "Country", "Electronic",
            "Dance", "Hip-Hop", "R&B", "Folk", "Metal", "Soundtrack", "Reggae", "Latin", "New Age", "Speech", "Other"};

    public final int kind;
    public final Object activity;

    /** Keep-both save: the target folder, the mime type, the taken name and the source file. */
    public DocumentFile directory;
    public String mimeType;
    public String fileName;
    public File file;

    /** Ringtone restore: which of ringtone, notification and alarm to restore, and their uris. */
    public boolean[] checks;
    public Uri ringtoneUri;
    public Uri notificationUri;
    public Uri alarmUri;

    public DialogClickListener(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    public DialogClickListener(int kind) {
        this(null, kind);
    }

    public DialogClickListener(DocumentFile directory, String mimeType, String fileName, FileActivityBase activity, File file, int kind) {
        this(activity, kind);
        this.directory = directory;
        this.mimeType = mimeType;
        this.fileName = fileName;
        this.file = file;
    }

    public DialogClickListener(AEOtherSettingActivity activity, boolean[] checks, Uri ringtoneUri, Uri notificationUri, Uri alarmUri, int kind) {
        this(activity, kind);
        this.checks = checks;
        this.ringtoneUri = ringtoneUri;
        this.notificationUri = notificationUri;
        this.alarmUri = alarmUri;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (activity == null) {
            dialog.dismiss();
            return;
        }
        handle();
    }

    @Override
    public final void onClick(View view) {
        handle();
    }

    public final void handle() {
        if (directory != null) {
            keepBoth();
        } else if (checks != null) {
            restoreRingtones();
        } else if (activity instanceof TagDialog) {
            onTagDialog((TagDialog) activity);
        } else if (activity instanceof AEAudioCaptureActivity) {
            onCapture((AEAudioCaptureActivity) activity);
        } else {
            // Accessed through the base class that declares setPaused
            AudioPlayerBaseActivity player = (AudioPlayerBaseActivity) activity;
            if (kind == 0) {
                player.setPaused(false);
            } else {
                player.finish();
            }
        }
    }

    private void onCapture(AEAudioCaptureActivity capture) {
        switch (kind) {
            case 0:
                return;
            case 1:
                ServiceLauncher.requestPermissions(capture, new String[]{Manifest.permission.RECORD_AUDIO}, 1001);
                return;
            case 2:
                capture.requestCapture();
                return;
            default:
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + capture.getPackageName()));
                try {
                    capture.startActivity(intent);
                } catch (Exception e) {
                    capture.startActivity(new Intent(Settings.ACTION_SETTINGS));
                }
        }
    }

    private void onTagDialog(TagDialog dialog) {
        switch (kind) {
            case 0:
                dialog.host.pickAction = 2;
                dialog.host.pickFiles(FileUtils.IMAGE_TYPES, 1);
                return;
            case 1:
                dialog.dismiss();
                return;
            case 2:
                dialog.save();
                return;
            case 3:
                new AlertDialog.Builder(dialog.getContext())
                        .setItems(GENRES, (d, index) -> dialog.etGenre.setText(GENRES[index]))
                        .setNegativeButton(R.string.qx, null)
                        .show();
                return;
            default:
                dialog.newTitle = "";
                dialog.updateCover();
        }
    }

    /** Saves the file under the first free "name (n).ext" in the folder. */
    private void keepBoth() {
        String base = fileName;
        String ext = "";
        int dot = fileName.lastIndexOf('.');
        if (dot > 0) {
            base = fileName.substring(0, dot);
            ext = fileName.substring(dot);
        }
        String name = fileName;
        for (int n = 1; directory.findFile(name) != null; n++) {
            name = base + " (" + n + ")" + ext;
        }
        DocumentFile target = directory.createFile(mimeType, name);
        FileActivityBase owner = (FileActivityBase) activity;
        if (target == null) {
            owner.toastError(R.string.fzwjbnwk);
            return;
        }
        RecordListAdapter.startConvert(owner, file, target);
    }

    /** Sets the checked default sounds back to the uris saved before they were replaced. */
    private void restoreRingtones() {
        Activity owner = (Activity) activity;
        int[] types = {RingtoneManager.TYPE_RINGTONE, RingtoneManager.TYPE_NOTIFICATION, RingtoneManager.TYPE_ALARM};
        Uri[] uris = {ringtoneUri, notificationUri, alarmUri};
        for (int i = 0; i < types.length && i < checks.length; i++) {
            if (checks[i] && uris[i] != null) {
                try {
                    RingtoneManager.setActualDefaultRingtoneUri(owner, types[i], uris[i]);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(owner, e.toString(), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
