package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;

import com.garrolix.aextrator.activity.AERecordActivity;
import com.garrolix.aextrator.activity.AETemplateActivity;
import com.garrolix.libs.android.plugins.activity.AdComplaintActivity;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

import java.util.ArrayList;

/**
 * Button of an alert; the index picks what it does for its owner:
 * 1 ask for the microphone permission; 3, 4, 5 close a tool whose file cannot be used;
 * 6 clear the history (item 0 deletes the files too, item 1 keeps them); 7, 8 open the login
 * screen; 9 open the history; 10 delete the selected output template; 11 close the complaint
 * screen (owner: its ApiCallback2); 12 leave on a required update; 13 open the app's system
 * settings to grant a permission; 14, 19 run the owner (a Runnable); 20 to 23 close the screen
 * after a purchase, a sign-up or a password reset.
 */
public final class DialogCallback implements DialogInterface.OnClickListener {

    public final int index;
    public final Object owner;

    public DialogCallback(int index, Object owner) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (index) {
            case 1:
                ActivityCompat.requestPermissions((Activity) owner, new String[]{Manifest.permission.RECORD_AUDIO}, 1001);
                return;
            case 6:
                ((AERecordActivity) owner).deleteRecords(which == 0);
                return;
            case 7:
            case 8:
                LoginManager.openLoginActivity((Activity) owner);
                return;
            case 9: {
                Activity activity = (Activity) owner;
                activity.startActivity(new Intent(activity, AERecordActivity.class));
                return;
            }
            case 10:
                deleteTemplate((AETemplateActivity) owner);
                return;
            case 11:
                ((AdComplaintActivity) ((ApiCallback2) owner).target).finish();
                return;
            case 13: {
                Activity activity = (Activity) owner;
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", activity.getPackageName(), null));
                activity.startActivity(intent);
                return;
            }
            case 14:
            case 19:
                ((Runnable) owner).run();
                return;
            default:
                // 3, 4, 5, 12, 20, 21, 22, 23
                ((Activity) owner).finish();
        }
    }

    /** Deletes every row of the selected template, then shows the remaining names. */
    private static void deleteTemplate(final AETemplateActivity activity) {
        if (activity.selectedFormat == null) {
            return;
        }
        final String name = activity.selectedFormat.getName();
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                SQLiteDatabase database = activity.getApp().database;
                database.execSQL("delete from t_format where name = ?", new Object[]{name});
                ArrayList<String> items = new ArrayList<>();
                Cursor cursor = database.rawQuery("select distinct(name) as tname from t_format order by id asc", null);
                while (cursor.moveToNext()) {
                    items.add(cursor.getString(cursor.getColumnIndex("tname")));
                }
                IoUtils.close(cursor);
                activity.selectedFormat = null;
                activity.runOnSafeUiThread(new FormatListTask(activity, items, 0));
            }
        });
    }
}
