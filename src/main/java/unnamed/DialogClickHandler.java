/*
 * One click listener serves many dialogs. The int kind picks the branch onClick runs, and target
 * and payload are cast to the types that branch expects: usually the screen or adapter as target
 * and the clicked item or its data as payload. Branches remove an item from lists and refresh
 * them, queue work on BackgroundExecutor, start an activity or picker, request permissions, or
 * delete a stored message. If kind does not match the runtime types of target and payload, the
 * cast fails with ClassCastException at click time, not at construction.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.AEApp;
import com.garrolix.aextrator.activity.AEAudioInsertionActivity;
import com.garrolix.aextrator.activity.AEAudioTagActivty;
import com.garrolix.aextrator.activity.AEAudioVocalActivity;
import com.garrolix.aextrator.activity.AEAudioVolumeActivity;
import com.garrolix.aextrator.activity.AELrcActivity;
import com.garrolix.aextrator.activity.AEMainActivity;
import com.garrolix.aextrator.activity.AEOnlineDetectActivity;
import com.garrolix.aextrator.activity.AERecordsRemoteActivity;
import com.garrolix.aextrator.activity.AESTTActivity;
import com.garrolix.aextrator.activity.AETasksActivity;
import com.garrolix.aextrator.activity.AEVocalActivity;
import com.garrolix.aextrator.activity.AEVoiceMsgActivity;
import com.garrolix.libs.android.plugins.login.activity.UnifyKefuActivity;
import com.garrolix.libs.android.plugins.login.activity.UnifyPushMessageActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

public final class DialogClickHandler implements DialogInterface.OnClickListener {
    /**
     * Selects the onClick branch. Values 0 to 22 have their own case, and any other value falls to
     * the default branch.
     */
    public final int kind;
    /**
     * Object the branch acts on, such as an activity, adapter, holder or dialog, cast according to
     * kind.
     */
    public final Object target;
    /**
     * Item or data for the branch, such as a list entry, string, string array or callback, cast
     * according to kind.
     */
    public final Object payload;

    /**
     * Builds the kind 21 handler for the review prompt, with the main activity as target and the
     * preference store as payload.
     */
    public DialogClickHandler(AEMainActivity mainActivity, ActivityAction preferences, Counter counter) {
        this.kind = 21;
        this.target = mainActivity;
        this.payload = preferences;
    }

    /**
     * The caller must pair kind with a target and payload of the types that case casts to.
     */
    public DialogClickHandler(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        Object data = this.payload;
        Object source = this.target;
        // Any kind outside 0 to 22 takes the default branch, which expects a VideoAdapter and a
        // VideoSource.
        switch (this.kind) {
            case 0:
                AEAudioInsertionActivity insertionActivity = (AEAudioInsertionActivity) source;
                InsertPoint insertPoint = (InsertPoint) data;
                // The point is removed from both the activity list and the adapter's items, so the
                // two stay in step before the redraw.
                insertionActivity.volumes.remove(insertPoint);
                insertionActivity.volumeAdapter.items.remove(insertPoint);
                insertionActivity.refreshVolumes();
                return;
            case 1:
                AEAudioTagActivty tagActivity = (AEAudioTagActivty) source;
                ArrayList selectedItems = (ArrayList) data;
                AudioTagger tagWriter = tagActivity.tagger;
                AEAudioTagActivty loadingDialog = tagWriter.host;
                // The progress dialog is shown on the click thread before the write is queued;
                // TagWriteTask mode 1 writes only the items in the payload list.
                loadingDialog.showProgressDialog();
                BackgroundExecutor.executor.execute(new TagWriteTask(tagWriter, selectedItems, 1));
                return;
            case 2:
                AEAudioTagActivty batchActivity = (AEAudioTagActivty) source;
                TagItem template = (TagItem) data;
                ExtensionList extensions = AEAudioTagActivty.AUDIO_EXTENSIONS;
                ArrayList<TagItem> audioItems = batchActivity.getAudioItems();
                if (audioItems.size() <= 0) {
                    batchActivity.toastInfo(R.string.hxmysmkycld);
                    return;
                }
                // Copies eight shared fields from the template onto every audio item; any field
                // not listed here keeps its own value per item.
                Iterator<TagItem> iterator = audioItems.iterator();
                while (iterator.hasNext()) {
                    TagItem item = iterator.next();
                    item.artist = template.artist;
                    item.album = template.album;
                    item.albumArtist = template.albumArtist;
                    item.genre = template.genre;
                    item.lyricist = template.lyricist;
                    item.composer = template.composer;
                    item.year = template.year;
                    item.comment = template.comment;
                }
                AudioTagger batchWriter = batchActivity.tagger;
                AEAudioTagActivty batchDialog = batchWriter.host;
                batchDialog.showProgressDialog();
                // Mode 2 writes the whole edited list, not a selection.
                BackgroundExecutor.executor.execute(new TagWriteTask(batchWriter, audioItems, 2));
                return;
            case 3:
                AEAudioVocalActivity audioVocalActivity = (AEAudioVocalActivity) source;
                String account = (String) data;
                String audioVocalScript = AEAudioVocalActivity.vocalScript;
                audioVocalActivity.chatWithQq(account);
                return;
            case 4:
                AEAudioVolumeActivity volumeActivity = (AEAudioVolumeActivity) source;
                VolumeRow volumeItem = (VolumeRow) data;
                // Same pattern as kind 0: drop the row from the backing list and from the adapter,
                // then redraw.
                volumeActivity.volumeItems.remove(volumeItem);
                volumeActivity.adapter.items.remove(volumeItem);
                volumeActivity.refreshList();
                return;
            case 5:
                AELrcActivity lrcActivity = (AELrcActivity) source;
                LrcItem lrcItem = (LrcItem) data;
                // The line is removed only from the adapter's list. ActivityTask kind 6 is then
                // queued, and refreshLyrics runs at once without waiting for that task.
                lrcActivity.lrcAdapter.items.remove(lrcItem);
                BackgroundExecutor.executor.execute(new ActivityTask(lrcActivity, 6));
                lrcActivity.refreshLyrics();
                return;
            case 6:
                AEMainActivity detectLauncher = (AEMainActivity) source;
                String detectUrl = (String) data;
                int[] tabIds = AEMainActivity.tintColors;
                Intent intent = new Intent(detectLauncher, AEOnlineDetectActivity.class);
                // The detect screen receives the URL under the extra key "KVUL".
                intent.putExtra("KVUL", detectUrl);
                detectLauncher.startActivity(intent);
                return;
            case 7:
                AEOnlineDetectActivity detectActivity = (AEOnlineDetectActivity) source;
                String detectText = (String) data;
                detectActivity.urlEdit.setText(detectText);
                // The text is placed in the URL field first, so startDetect runs on what the user
                // picked.
                detectActivity.startDetect(null);
                return;
            case 8:
                AESTTActivity sttActivity = (AESTTActivity) source;
                List engines = (List) data;
                // which indexes the engine list directly, so the list must be in the same order as
                // the dialog's items.
                sttActivity.engineInfo = (EngineInfo) engines.get(which);
                sttActivity.refreshInfo();
                return;
            case 9:
                AEVocalActivity vocalActivity = (AEVocalActivity) source;
                String vocalAccount = (String) data;
                String script = AEVocalActivity.vocalScript;
                vocalActivity.chatWithQq(vocalAccount);
                return;
            case 10:
                AEVoiceMsgActivity voiceMsgActivity = (AEVoiceMsgActivity) source;
                DocumentRef voiceItem = (DocumentRef) data;
                // Opens the picker with the chosen document's uri.
                voiceMsgActivity.activityResultHelper.launchPicker(voiceMsgActivity, voiceItem.uri);
                return;
            case 11:
                ((BaseActivity) source).runOnNetworkSafeUiThread((Runnable) data);
                return;
            case 12:
                BaseActivity baseActivity = (BaseActivity) source;
                // A user who already signed in today gets a toast instead of the account center.
                if (!((UserInfo) data).signedIn) {
                    baseActivity.onAccountCenter();
                } else {
                    baseActivity.toastInfo(R.string.lib_plugins_jtywcqd);
                }
                return;
            case 13:
                ((BaseActivity) source).downloadApp((String) data);
                return;
            case 14:
                // Kinds 14 and 16 both use request code 1001, so both results arrive under the
                // same code; kind 16 wraps one permission in an array.
                ServiceLauncher.requestPermissions((BaseActivity3) source, (String[]) data, 1001);
                return;
            case 15:
                FileActivityBase fileActivityBase = (FileActivityBase) source;
                AdInfo.open(fileActivityBase, (AdInfo) data);
                // The activity finishes right after the ad is opened.
                fileActivityBase.finish();
                return;
            case 16:
                ServiceLauncher.requestPermissions((BaseActivity3) source, new String[]{(String) data}, 1001);
                return;
            case 17:
                ActivityHolder2 activityHolder2 = (ActivityHolder2) source;
                File file = (File) data;
                AERecordsRemoteActivity recordsActivity = activityHolder2.activity;
                // With an export folder, position 0 converts and exports and position 1 asks for a
                // folder first. Without one, position 0 asks for the folder and any other position
                // does nothing.
                if (recordsActivity.getApp().exportFolder != null) {
                    if (which != 0) {
                        if (which != 1) {
                            return;
                        }
                        // The file and pendingAction 1 are stored before the folder picker opens,
                        // because the picker answers later and the chosen file must still be known
                        // then.
                        activityHolder2.pendingFile = file;
                        recordsActivity.pendingAction = 1;
                        recordsActivity.listHelper.launchPicker(recordsActivity, null);
                        return;
                    }
                    RecordListAdapter.checkAndConvert(recordsActivity, file, recordsActivity.getApp().exportFolder);
                    return;
                } else if (which == 0) {
                    activityHolder2.pendingFile = file;
                    recordsActivity.pendingAction = 1;
                    recordsActivity.listHelper.launchPicker(recordsActivity, null);
                    return;
                } else {
                    return;
                }
            case 18:
                ((SelectionDialog) source).selectedText.setText(((String[]) data)[which]);
                return;
            case 19:
                TaskAdapter taskAdapter = (TaskAdapter) source;
                RankedItem rankedItem = (RankedItem) data;
                // Status 5 is set before the task leaves the adapter list. The app-wide tasks list
                // is changed only while AEApp.sLock is held, since other code shares that list
                // under the same lock.
                rankedItem.status = 5;
                taskAdapter.tasks.remove(rankedItem);
                AEApp app = ((AETasksActivity) taskAdapter.activity).getApp();
                app.getClass();
                ReentrantLock lock = AEApp.sLock;
                lock.lock();
                app.tasks.remove(rankedItem);
                lock.unlock();
                taskAdapter.notifyDataSetChanged();
                return;
            case 20:
                UnifyKefuActivity kefuActivity = (UnifyKefuActivity) source;
                PermissionCallback callback = (PermissionCallback) data;
                int kefuFlag = UnifyKefuActivity.DEFAULT_FLAG;
                // Records the denial as true under NOTIFICATION_PERMISSION_DENY before the
                // callback runs, so the callback already sees it.
                ActivityAction.getInstance(kefuActivity.getApp()).put(Boolean.TRUE, "NOTIFICATION_PERMISSION_DENY", true);
                callback.run();
                return;
            case 21:
                AEMainActivity reviewActivity = (AEMainActivity) source;
                ActivityAction preferences = (ActivityAction) data;
                // Logs the click event "plg_alt_nevl", then stores 1 under
                // PLG_TRY_APP_REVIEW_COUNT.
                AnalyticsTracker.getInstance().trackClick(reviewActivity, "plg_alt_nevl");
                preferences.putValue(1, "PLG_TRY_APP_REVIEW_COUNT", true);
                int[] mainTabIds = AEMainActivity.tintColors;
                return;
            case 22:
                UnifyPushMessageActivity pushActivity = (UnifyPushMessageActivity) source;
                BaseMessage message = (PushMessage) data;
                int pushFlag = UnifyPushMessageActivity.DEFAULT_FLAG;
                // Only position 0 deletes; any other button leaves the message in place.
                if (which == 0) {
                    DbStore store = AppContext.instance.messageStore;
                    // A message with an id of 0 or less has no row in t_message, so it is taken
                    // only from the on-screen list.
                    if (message.id > 0L) {
                        ((SQLiteDatabase) store.database).execSQL("delete from t_message where id=?", new Object[]{message.id});
                    }
                    pushActivity.messages.remove(message);
                    pushActivity.messageAdapter.notifyDataSetChanged();
                    // Listeners are notified after the list and adapter change, so they see the
                    // removal.
                    AppContext.instance.notifyMessagesChanged();
                    return;
                }
                return;
            default:
                VideoAdapter videoAdapter = (VideoAdapter) source;
                ((VideoSource) data).state = 5;
                videoAdapter.notifyDataSetChanged();
                return;
        }
    }
}
