/*
 * Handles clicks in the record list's dialogs, using the action fixed at construction to tell
 * which dialog the click came from and the clicked index to choose a command. Action 0 is the
 * per-record menu. Most of its entries check the record through the adapter, show a progress
 * dialog and pass an ActivityActionRunnable with a command code to TaskExecutor; the others open,
 * export or show the path of the record, or chain to a sub-dialog. The sub-dialogs are built here
 * with new instances of this listener: action 1 for deletion and action 2 for choosing an export
 * target. The adapter supplies the activity, context and item list that these paths work on.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AERecordActivity;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.Charset;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

public final class RecordMenuClickListener implements DialogInterface.OnClickListener {
    /**
     * Selects the dialog this listener serves: 0 is the record menu, 1 is the delete choice, and
     * any other value is the export-target choice. This class itself creates instances only with 1
     * and 2.
     */
    public final int action;
    public final RecordListAdapter presenter;
    public final RankedItem item;

    public RecordMenuClickListener(RecordListAdapter presenter, RankedItem item, int action) {
        this.action = action;
        this.presenter = presenter;
        this.item = item;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int action = this.action;
        RankedItem item = this.item;
        RecordListAdapter presenter = this.presenter;
        switch (action) {
            case 0: {
                RecordListAdapter adapter = this.presenter;
                Context context = adapter.context;
                AERecordActivity activity = adapter.activity;
                RankedItem currentItem = this.item;
                // Each index maps to a fixed command, and for background entries the runnable code
                // differs from the index; for example, index 0 runs code 5 and index 1 runs code
                // 12. Reordering the menu items therefore means remapping these cases.
                switch (which) {
                    case 0:
                        // Every entry except 6 stops early when isInvalidFile rejects the record,
                        // and nothing further happens in this listener in that case.
                        if (adapter.isInvalidFile(currentItem)) break;
                        // The progress dialog is shown before the runnable is handed to
                        // TaskExecutor, and the same order is used in every background entry.
                        activity.showProgressDialog();
                        TaskExecutor.execute(new ActivityActionRunnable(adapter, currentItem, 5));
                        break;
                    case 1:
                        if (adapter.isInvalidFile(currentItem)) break;
                        activity.showProgressDialog();
                        TaskExecutor.execute(new ActivityActionRunnable(adapter, currentItem, 12));
                        break;
                    case 2: {
                        // checkPoint is called before the validity check, so it runs even when the
                        // record is then rejected.
                        FileActivityBase.checkPoint(activity, "point_171");
                        if (adapter.isInvalidFile(currentItem)) break;
                        String displayName = RecordListAdapter.getDisplayName(currentItem);
                        Uri uriForFile; 
                        // Local files are exposed through FileProvider, using the authority string
                        // from resources; other records use the uri stored in their extra.
                        if (FileUtils.isLocalFile(currentItem.file)) {
                            uriForFile = FileProvider.getUriForFile(context, activity.getString(R.string.file_provider_authorities), currentItem.file);
                        } else {
                            uriForFile = currentItem.extra.uri;
                        }
                        try {
                            String fileName = FileUtils.getFileName(RecordListAdapter.getDisplayName(currentItem));
                            if (FileUtils.VIDEO_TYPES.contains(fileName)) {
                                DeviceUtils.openFileWithType("video/*", uriForFile, activity);
                            } else if (FileUtils.AUDIO_TYPES.contains(fileName)) {
                                DeviceUtils.openFileWithType("audio/*", uriForFile, activity);
                            } else if (FileUtils.IMAGE_TYPES.contains(fileName)) {
                                DeviceUtils.openFileWithType("image/*", uriForFile, activity);
                            } else if (StringUtils.isNotEmpty(fileName) && fileName.trim().toLowerCase().endsWith(".zip")) {
                                DeviceUtils.openFileWithType("application/zip", uriForFile, activity);
                            } else {
                                DeviceUtils.openFileWithType("*/*", uriForFile, activity);
                            }
                        } catch (Exception e) {
                            // A failure while opening is printed and swallowed, and
                            // showInterstitialNextResume below still runs.
                            e.printStackTrace();
                        }
                        activity.showInterstitialNextResume();
                        break;
                    }
                    case 3: {
                        FileActivityBase.checkPoint(activity, "point_172");
                        if (adapter.isInvalidFile(currentItem)) break;
                        File file = currentItem.file;
                        ItemExtra extra = currentItem.extra;
                        String displayName = RecordListAdapter.getDisplayName(currentItem);
                        String fileName = FileUtils.getFileName(displayName);
                        // baseName drops as many trailing characters as the extension string has.
                        // For "clip.mp4", a getExtension result of ".mp4" gives "clip", while a
                        // result of "mp4" would give "clip.".
                        String baseName = displayName.substring(0, displayName.length() - FileUtils.getExtension(displayName).length());
                        // The task carries the adapter, extra, file name, record and file, along
                        // with 3 and false; the dialog then receives the title string, the base
                        // name and this task.
                        ExportTask task = new ExportTask(adapter, extra, fileName, currentItem, file, 3, false);
                        int mode = ExportDialogs.DEFAULT_MODE;
                        ExportDialogs.showExportDialog(activity, activity.getString(R.string.gm), baseName, task);
                        break;
                    }
                    case 4:
                        // Besides the validity check, this entry also stops when the activity is
                        // null.
                        if (adapter.isInvalidFile(currentItem) || activity == null) break;
                        // With no export folder the list has two entries; otherwise it has three,
                        // with one extra entry in front. The action 2 listener built below reads
                        // the same exportFolder value to decide what index 0 and 1 mean, so both
                        // places must agree.
                        String[] items = activity.getApp().exportFolder == null ? 
                            new String[] { context.getString(R.string.xygwjj), context.getString(R.string.qx) } : 
                            new String[] { context.getString(R.string.syggdwjj), context.getString(R.string.xygwjj), context.getString(R.string.qx) };
                        
                        AlertDialogBuilder builder = new AlertDialogBuilder(activity);
                        builder.setTitle(R.string.fzdnl);
                        // The sub-dialog's clicks go to a new listener with action 2, which
                        // handles them in the default branch at the end of onClick.
                        builder.setItems(items, new RecordMenuClickListener(adapter, currentItem, 2));
                        builder.create().show();
                        break;
                    case 5: {
                        FileActivityBase.checkPoint(activity, "point_173");
                        if (adapter.isInvalidFile(currentItem)) break;

                        String uri;
                        // Local files show their absolute path. Other records show their uri
                        // string URL-decoded as UTF-8, so "%20" and "+" both become spaces; for
                        // example, "My%20Clip.mp4" becomes "My Clip.mp4".
                        if (FileUtils.isLocalFile(currentItem.file)) {
                            uri = currentItem.file.getAbsolutePath();
                        } else {
                            uri = currentItem.extra.uri.toString();
                        }
                        Charset charset = StringUtils.DEFAULT_CHARSET;
                        try {
                            if (!FileUtils.isLocalFile(currentItem.file)) uri = URLDecoder.decode(uri, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }

                        // The path passes through FileUtils.displayPath before it is shown in an
                        // alert with a title and a single button label.
                        String display = FileUtils.displayPath(uri);
                        activity.alert(activity.getString(R.string.bclj), display, activity.getString(R.string.qd));
                        break;
                    }
                    case 6:
                        // From this entry on, checkPoint receives the application object from
                        // getApp instead of the activity.
                        FileActivityBase.checkPoint(activity.getApp(), "point_169");
                        // Deletion asks first, without a validity check. The choice from
                        // R.array.delete_items goes to a new listener with action 1, whose index 0
                        // also removes the file and whose index 1 removes only the row and the
                        // list entry.
                        AlertDialogBuilder deleteDialog = new AlertDialogBuilder(activity);
                        deleteDialog.setItems(R.array.delete_items, new RecordMenuClickListener(adapter, currentItem, 1));
                        deleteDialog.show();
                        break;
                    case 7:
                        FileActivityBase.checkPoint(activity.getApp(), "point_178");
                        if (adapter.isInvalidFile(currentItem)) break;
                        // Entries 7 to 24, except 11 and 20, add isUnsupportedFile as a second
                        // gate before work is queued.
                        if (adapter.isUnsupportedFile(currentItem)) break;
                        activity.showProgressDialog();
                        TaskExecutor.execute(new ActivityActionRunnable(adapter, currentItem, 16));
                        break;
                    case 8:
                        FileActivityBase.checkPoint(activity.getApp(), "point_186");
                        if (adapter.isInvalidFile(currentItem)) break;
                        if (adapter.isUnsupportedFile(currentItem)) break;
                        activity.showProgressDialog();
                        TaskExecutor.execute(new ActivityActionRunnable(adapter, currentItem, 15));
                        break;
                    case 9:
                        FileActivityBase.checkPoint(activity.getApp(), "point_191");
                        if (adapter.isInvalidFile(currentItem)) break;
                        if (adapter.isUnsupportedFile(currentItem)) break;
                        activity.showProgressDialog();
                        TaskExecutor.execute(new ActivityActionRunnable(adapter, currentItem, 6));
                        break;
                    case 10:
                        FileActivityBase.checkPoint(activity.getApp(), "point_162");
                        if (adapter.isInvalidFile(currentItem)) break;
                        String displayNamex = RecordListAdapter.getDisplayName(currentItem);
                        if (adapter.isUnsupportedFile(currentItem)) break;
                        activity.showProgressDialog();
                        TaskExecutor.execute(new ActivityActionRunnable(adapter, currentItem, 11));
                        break;
                    case 11:
                        FileActivityBase.checkPoint(activity.getApp(), "point_162");
                        if (adapter.isInvalidFile(currentItem)) break;
                        String displayNamed = RecordListAdapter.getDisplayName(currentItem);
                        // Entry 11 proceeds when the display name is media or when the record is
                        // not unsupported, so a media file passes even if isUnsupportedFile
                        // rejects it.
                        if (!(FileUtils.isMedia(displayNamed) || !adapter.isUnsupportedFile(currentItem))) break;
                        activity.showProgressDialog();
                        TaskExecutor.execute(new ActivityActionRunnable(adapter, currentItem, 18));
                        break;
                    case 12:
                        FileActivityBase.checkPoint(activity.getApp(), "point_196");
                        if (adapter.isInvalidFile(currentItem)) break;
                        if (adapter.isUnsupportedFile(currentItem)) break;
                        activity.showProgressDialog();
                        TaskExecutor.execute(new ActivityActionRunnable(adapter, currentItem, 7));
                        break;
                    case 13:
                        FileActivityBase.checkPoint(activity.getApp(), "point_201");
                        if (adapter.isInvalidFile(currentItem)) break;
                        if (adapter.isUnsupportedFile(currentItem)) break;
                        activity.showProgressDialog();
                        TaskExecutor.execute(new ActivityActionRunnable(adapter, currentItem, 4));
                        break;
                    case 14:
                        FileActivityBase.checkPoint(activity.getApp(), "point_205");
                        if (adapter.isInvalidFile(currentItem)) break;
                        if (adapter.isUnsupportedFile(currentItem)) break;
                        activity.showProgressDialog();
                        TaskExecutor.execute(new ActivityActionRunnable(adapter, currentItem, 8));
                        break;
                    case 15:
                        // Entries 15 to 24 run without any checkPoint call.
                        if (adapter.isInvalidFile(currentItem)) break;
                        if (adapter.isUnsupportedFile(currentItem)) break;
                        activity.showProgressDialog();
                        TaskExecutor.execute(new ActivityActionRunnable(adapter, currentItem, 21));
                        break;
                    case 16:
                        if (adapter.isInvalidFile(currentItem)) break;
                        if (adapter.isUnsupportedFile(currentItem)) break;
                        activity.showProgressDialog();
                        TaskExecutor.execute(new ActivityActionRunnable(adapter, currentItem, 17));
                        break;
                    case 17:
                        if (adapter.isInvalidFile(currentItem)) break;
                        if (adapter.isUnsupportedFile(currentItem)) break;
                        activity.showProgressDialog();
                        TaskExecutor.execute(new ActivityActionRunnable(adapter, currentItem, 19));
                        break;
                    case 18:
                        if (adapter.isInvalidFile(currentItem)) break;
                        if (adapter.isUnsupportedFile(currentItem)) break;
                        activity.showProgressDialog();
                        TaskExecutor.execute(new ActivityActionRunnable(adapter, currentItem, 23));
                        break;
                    case 19:
                        if (adapter.isInvalidFile(currentItem)) break;
                        if (adapter.isUnsupportedFile(currentItem)) break;
                        activity.showProgressDialog();
                        TaskExecutor.execute(new ActivityActionRunnable(adapter, currentItem, 13));
                        break;
                    case 20:
                        if (adapter.isInvalidFile(currentItem)) break;
                        String displayNameb = RecordListAdapter.getDisplayName(currentItem);
                        // Entry 20 accepts only image or media names and also rejects silk files.
                        // Both rejections show the same error toast instead of returning silently.
                        if (!FileUtils.isImage(displayNameb) && !FileUtils.isMedia(displayNameb)) {
                            activity.toastError(R.string.bzcdwjgs);
                            break;
                        }
                        if (RecordListAdapter.isSilk(displayNameb)) {
                            activity.toastError(R.string.bzcdwjgs);
                            break;
                        }
                        activity.showProgressDialog();
                        TaskExecutor.execute(new ActivityActionRunnable(adapter, currentItem, 9));
                        break;
                    case 21:
                        if (adapter.isInvalidFile(currentItem)) break;
                        if (adapter.isUnsupportedFile(currentItem)) break;
                        activity.showProgressDialog();
                        TaskExecutor.execute(new ActivityActionRunnable(adapter, currentItem, 10));
                        break;
                    case 22:
                        if (adapter.isInvalidFile(currentItem)) break;
                        if (adapter.isUnsupportedFile(currentItem)) break;
                        activity.showProgressDialog();
                        TaskExecutor.execute(new ActivityActionRunnable(adapter, currentItem, 3));
                        break;
                    case 23:
                        if (adapter.isInvalidFile(currentItem)) break;
                        if (adapter.isUnsupportedFile(currentItem)) break;
                        activity.showProgressDialog();
                        TaskExecutor.execute(new ActivityActionRunnable(adapter, currentItem, 20));
                        break;
                    case 24:
                        if (adapter.isInvalidFile(currentItem)) break;
                        if (adapter.isUnsupportedFile(currentItem)) break;
                        activity.showProgressDialog();
                        TaskExecutor.execute(new ActivityActionRunnable(adapter, currentItem, 22));
                        break;
                    default:
                        break;
                }
                return;
            }
            case 1: {
                // For the delete choice, index 0 removes the database row, the file on disk and
                // the extra's content, while index 1 removes only the row and keeps the file.
                AERecordActivity activity = presenter.activity;
                activity.getApp();
                SQLiteDatabase sqLiteDatabase = activity.getApp().database;
                if (which == 0) {
                    Integer id;
                    // The row is deleted only when the record has an id, with the id bound to the
                    // placeholder; without an id, the code goes straight to file and list cleanup.
                    if (item != null && (id = item.id) != null) {
                        sqLiteDatabase.execSQL("delete from t_record where id =?", new Object[]{id});
                    }

                    File file = item.file;
                    // The file is deleted only if it currently exists.
                    if (file != null && file.exists()) {
                        file.delete();
                    }

                    ItemExtra itemExtra = item.extra;
                    // The extra's content is deleted only when isAvailable reports it as available
                    // for this activity.
                    if (itemExtra != null && itemExtra.isAvailable(activity)) {
                        itemExtra.delete(activity);
                    }

                    // Removing the record from presenter.items drops it from the list.
                    // notifyDataSetChanged below runs for either index, and also for any other
                    // index where nothing was removed.
                    presenter.items.remove(item);
                    activity.toast(R.string.ysc);
                } else if (which == 1) {
                    Integer id;
                    if (item != null && (id = item.id) != null) {
                        sqLiteDatabase.execSQL("delete from t_record where id =?", new Object[]{id});
                    }

                    presenter.items.remove(item);
                    activity.toast(R.string.ysc);
                }
                presenter.notifyDataSetChanged();
                return;
            }
            default: {
                AERecordActivity activity = presenter.activity;
                File file = item.file;
                // When the record's file is missing, the cached file that AudioKitStorage returns
                // for the record's extra is used instead.
                if (FileUtils.isMissing(file)) {
                    file = AudioKitStorage.getCachedFile(presenter.context, item.extra);
                }

                // The index meanings follow the list built in entry 4. Without an export folder,
                // index 0 launches the picker; with one, index 0 exports straight to that folder
                // and index 1 launches the picker. The last index in either list does nothing
                // here.
                if (activity.getApp().exportFolder == null) {
                    if (which == 0) {
                        // audioFile and pendingAction 1 are stored before launchPicker is called,
                        // leaving the file on the adapter and the pending action on the activity.
                        presenter.audioFile = file;
                        activity.pendingAction = 1;
                        activity.activityResultHandler.launchPicker(activity, null);
                    }
                } else if (which == 0) {
                    // checkAndConvert receives the activity, the resolved file and the stored
                    // export folder.
                    RecordListAdapter.checkAndConvert(activity, file, activity.getApp().exportFolder);
                } else if (which == 1) {
                    presenter.audioFile = file;
                    activity.pendingAction = 1;
                    activity.activityResultHandler.launchPicker(activity, null);
                }
                return;
            }
        }
    }
}
