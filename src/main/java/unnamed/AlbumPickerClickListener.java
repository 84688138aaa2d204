/*
 * Handles a click in one of the album picker's dialogs and picks its action by mode. In mode 0 the
 * items are StorageInfo entries, and the clicked storage's path goes to the activity's
 * PickPresenter for a scan limited to the activity's extensions and deep-search exclusions. In any
 * other mode the items are label strings. One label starts a deep search, another opens the system
 * document picker through ACTION_OPEN_DOCUMENT, and any other label just stops the refresh
 * indicator.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.fuyou.aextrator.R;
import com.garrolix.libs.android.common.imagepicker.activity.AlbumPickerActivity;

import java.util.ArrayList;
import java.util.HashSet;

public final class AlbumPickerClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final AlbumPickerActivity activity;
    public final ArrayList items;

    public AlbumPickerClickListener(AlbumPickerActivity activity, ArrayList items, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        switch (this.mode) {
            case 0:
                AlbumPickerClickListener listener = this;
                PickPresenter presenter = listener.activity.pickPresenter;
                ArrayList storages = listener.items;
                AlbumPickerActivity owner = listener.activity;
                // The which index picks the entry, so in this mode items must hold StorageInfo
                // objects in the order the dialog lists them; any other type fails the cast.
                presenter.scanFiles(((StorageInfo) storages.get(which)).path, owner.extensions, owner.deepSearchExcludePaths);
                break;
            default:
                int code = AlbumPickerActivity.RESULT_CANCELED_CODE;
                String item = (String) items.get(which);
                // Labels are matched case-insensitively against localized resource strings, so
                // they only match when the dialog items come from the same resources.
                if (activity.getString(R.string.lib_common_sdsswj).equalsIgnoreCase(item)) {
                    activity.startDeepSearch();
                } else if (activity.getString(R.string.lib_common_syxtwjxzq).equalsIgnoreCase(item)) {
                    activity.refreshLayout.setRefreshing(false);
                    activity.refreshLayout.setRefreshing(false);
                    // The toast appears whenever more than one file may be chosen, and is skipped
                    // only when the limit is exactly 1.
                    if (activity.maxSelectCount != 1) {
                        activity.toastInfo(R.string.lib_common_cawjjxdx);
                    }
                    String[] exts = activity.extensions;
                    String[] exts2;
                    if (exts == null || exts.length <= 0) {
                        exts2 = null;
                    } else {
                        // Extensions are turned into MIME types inside a set, so several
                        // extensions that share one MIME type give a single entry.
                        HashSet exts3 = new HashSet<>();
                        if (exts.length > 0) {
                            for (int i = 0; i < exts.length; i++) {
                                exts3.add(FileUtils.getMimeType(exts[i]));
                            }
                        }
                        exts2 = (String[]) exts3.toArray(new String[0]);
                    }
                    FilePickerHelper helper = activity.activityResultHandler;
                    helper.maxCount = activity.maxSelectCount;
                    helper.saveInitDir = false;
                    helper.persistPermissions = false;
                    helper.context = activity.getApplicationContext();
                    Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    intent.putExtra("android.content.extra.SHOW_ADVANCED", true);
                    // The code lies in 0..65534 and is both stored on the helper and passed to
                    // startActivityForResult, so the two refer to the same request.
                    helper.requestCode = FilePickerHelper.random.nextInt(65535);
                    // Flags 1, 2 and 128 are the platform's read, write and prefix URI permission
                    // grants.
                    intent.addFlags(1);
                    intent.addFlags(2);
                    intent.addFlags(128);
                    // Multiple selection is on unless maxCount is exactly 1, so a maxCount of 5 or
                    // 0 turns it on.
                    intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", helper.maxCount != 1);
                    intent.setType("*/*");
                    if (exts2 != null && exts2.length > 0) {
                        intent.putExtra("android.intent.extra.MIME_TYPES", exts2);
                    }
                    activity.startActivityForResult(intent, helper.requestCode);
                } else {
                    activity.refreshLayout.setRefreshing(false);
                }
        }
    }
}
