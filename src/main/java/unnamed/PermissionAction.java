package unnamed;

import android.content.DialogInterface;
import android.net.Uri;
import android.provider.DocumentsContract;

import com.garrolix.aextrator.activity.AEVoiceMsgActivity;

/**
 * Buttons of the voice-message screen's access prompt. Android 10 and later: 0 opens the folder
 * picker on the voice folder, 1 closes the screen. Earlier versions: 2 loads the voice files, 3
 * closes the screen.
 */
public final class PermissionAction implements DialogInterface.OnClickListener {
    public final AEVoiceMsgActivity activity;
    public final int index;

    public PermissionAction(AEVoiceMsgActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (index) {
            case 0: {
                Uri root = DocumentsContract.buildDocumentUri("com.android.externalstorage.documents",
                        AudioKitStorage.getConfigValue("voice_doc_file_root"));
                activity.activityResultHelper.launchPicker(activity, root);
                break;
            }
            case 2:
                activity.runOnSafeUiThread(new RunnableAction(activity, 0));
                break;
            default:
                activity.finish();
                break;
        }
    }
}
