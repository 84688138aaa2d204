package unnamed;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;

import com.garrolix.aextrator.activity.AEAudioToMidiActivity;
import com.garrolix.libs.android.common.imagepicker.activity.AlbumPickerActivity;
import com.garrolix.libs.android.plugins.login.activity.UnifyAccountCenterActivity;
import com.garrolix.libs.android.plugins.pay.activity.UnifyPayVipActivity;

/**
 * Button of an alert or entry of a choice list; the owner's type and the index pick it.
 * <ul>
 * <li>Album picker: 0 open the all-files access settings, 1 cancel, 2 agree to deep search and
 * start it, 3 decline.</li>
 * <li>Screens: 0 get points (or log in first), 1 log in, or close a screen whose file cannot be
 * used when someone is signed in, 2 reload after a network failure (the to-MIDI screen closes
 * instead: the file is too long), 3 buy points, 4 watch a reward ad, 5 redeem a code,
 * 7 become VIP, 10 ask again for storage access, 11 close after a fatal error.</li>
 * </ul>
 */
public final class AlertClickListener implements DialogInterface.OnClickListener {

    public final BaseActivity3 owner;
    public final int index;

    public AlertClickListener(BaseActivity3 owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (owner instanceof AlbumPickerActivity) {
            onAlbumPicker((AlbumPickerActivity) owner);
            return;
        }
        BaseActivity activity = (BaseActivity) owner;
        switch (index) {
            case 0:
                if (activity.getApp().needLogin()) {
                    LoginManager.openLoginActivity(activity);
                } else {
                    activity.toGetMorePoints();
                }
                return;
            case 1:
                if (activity.getApp().needLogin()) {
                    LoginManager.openLoginActivity(activity);
                } else {
                    activity.finish();
                }
                return;
            case 2:
                if (activity instanceof AEAudioToMidiActivity) {
                    activity.finish();
                } else {
                    activity.recreate();
                }
                return;
            case 3:
            case 7:
                activity.startActivity(new Intent(activity, UnifyPayVipActivity.class));
                return;
            case 4:
                AdManager.getInstance().showRewardAd(activity, new ProgressDialogHelper(activity, 0));
                return;
            case 5:
                activity.startActivity(new Intent(activity, UnifyAccountCenterActivity.class));
                return;
            case 10:
                // 88 is the request code BaseActivity waits for to run the pending write.
                ActivityCompat.requestPermissions(activity,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 88);
                return;
            default:
                activity.finish();
        }
    }

    private void onAlbumPicker(AlbumPickerActivity activity) {
        switch (index) {
            case 0:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    activity.startActivity(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                            Uri.parse("package:" + activity.getPackageName())));
                }
                return;
            case 2:
                AUtils.getPreferences(activity).edit().putBoolean("KEY_AUTH_DEEP_SEARCHING", true).apply();
                activity.startDeepSearch();
                return;
            default:
                // 1 and 3: nothing to do
        }
    }
}
