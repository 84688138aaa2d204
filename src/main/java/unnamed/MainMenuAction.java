/*
 * Runnable that performs one main-screen menu action, chosen by the integer given at construction.
 * Most actions set the activity's pendingFilePickType code and open a single-file picker over the
 * common file types, leaving the code set for the picker. The others start a dedicated activity
 * and reset the code to 0 right after the launch. Action 0 sets up the carousel, 1 checks free
 * storage, and 14 allows several files with a cap for non-VIP users. Any unlisted value falls
 * through to code 12.
 */
package unnamed;

import android.content.Intent;
import android.os.Environment;
import android.os.StatFs;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AEAudioBGMActivity;
import com.garrolix.aextrator.activity.AEAudioConcatActivity;
import com.garrolix.aextrator.activity.AEAudioMixActivity;
import com.garrolix.aextrator.activity.AEAudioTagActivty;
import com.garrolix.aextrator.activity.AEChannelMergeActivity;
import com.garrolix.aextrator.activity.AEConcatActivity;
import com.garrolix.aextrator.activity.AEMainActivity;
import com.garrolix.aextrator.activity.AEMd5ChangeActivity;
import com.garrolix.aextrator.activity.AEOnlineDetectActivity;
import com.garrolix.aextrator.activity.AESlkToMp3Activity;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

public final class MainMenuAction implements Runnable {
    /**
     * Selects the switch case; cases 0 to 28 are listed and any other value runs the default
     * branch.
     */
    public final int action;
    public final AEMainActivity activity;

    public MainMenuAction(AEMainActivity aEMainActivity, int i) {
        this.action = i;
        this.activity = aEMainActivity;
    }

    @Override
    public final void run() {
        int action = this.action;
        // File limit used only by action 14; it is replaced by -1 for VIP users.
        int maxCount = 3;
        AEMainActivity activity = this.activity;
        switch (action) {
            case 0:
                AEMainActivity.setupCarousel(activity);
                return;
            case 1:
                {
                    int[] tintColors = AEMainActivity.tintColors;
                    try {
                        File externalStorageDirectory = Environment.getExternalStorageDirectory();
                        StatFs statFs = new StatFs(externalStorageDirectory.getAbsolutePath());
                        // Free bytes are block size times available blocks; 4096-byte blocks with
                        // 500000 free give 2048000000 bytes, which is below 2147483648, so the
                        // warning is shown.
                        long availableBlocks = statFs.getAvailableBlocksLong();
                        // Warn when less than 2 GiB of storage is free.
                        if (statFs.getBlockSizeLong() * availableBlocks < 2147483648L) {
                            activity.toastWarning(activity.getString(R.string.sjcckjbzts, FileUtils.formatSize(2147483648L)));
                            return;
                        }
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
            case 2:
                // The code is set only for the duration of the launch and cleared once
                // startActivity returns.
                activity.pendingFilePickType = 16;
                activity.startActivity(new Intent(activity, AEOnlineDetectActivity.class));
                activity.pendingFilePickType = 0;
                return;
            case 3:
                activity.pendingFilePickType = 25;
                activity.pickFiles(FileUtils.fileTypes, 1);
                return;
            case 4:
                activity.pendingFilePickType = 10;
                activity.pickFiles(FileUtils.fileTypes, 1);
                return;
            case 5:
                {
                    int[] tintColors = AEMainActivity.tintColors;
                    activity.startActivity(new Intent(activity, AESlkToMp3Activity.class));
                    return;
                }
            case 6:
                activity.pendingFilePickType = 18;
                activity.startActivity(new Intent(activity, AEAudioTagActivty.class));
                activity.pendingFilePickType = 0;
                return;
            case 7:
                activity.pendingFilePickType = 28;
                activity.pickFiles(FileUtils.fileTypes, 1);
                return;
            case 8:
                activity.pendingFilePickType = 17;
                activity.pickFiles(FileUtils.fileTypes, 1);
                return;
            case 9:
                activity.pendingFilePickType = 6;
                activity.pickFiles(FileUtils.fileTypes, 1);
                return;
            case 10:
                activity.pendingFilePickType = 19;
                activity.pickFiles(FileUtils.fileTypes, 1);
                return;
            case 11:
                activity.pendingFilePickType = 4;
                activity.pickFiles(FileUtils.fileTypes, 1);
                return;
            case 12:
                activity.pendingFilePickType = 15;
                activity.startActivity(new Intent(activity, AEChannelMergeActivity.class));
                activity.pendingFilePickType = 0;
                return;
            case 13:
                activity.pendingFilePickType = 9;
                activity.pickFiles(FileUtils.fileTypes, 1);
                return;
            case 14:
                activity.pendingFilePickType = 1;
                // Action 14 accepts the union of the common and extra file types.
                Set hashSet = new HashSet();
                hashSet.addAll(FileUtils.fileTypes);
                hashSet.addAll(FileUtils.extraFileTypes);
                // Non-VIP users get a toast naming the limit of 3, with an extra string argument
                // when accounts are enabled; the picker still opens with that limit.
                if (!activity.isVip()) {
                    if (activity.getApp().accountEnabled) {
                        activity.toastInfo(activity.getString(R.string.fvipzdzcbgyphy, new Object[]{3, activity.getString(R.string.wxz)}));
                    } else {
                        activity.toastInfo(activity.getString(R.string.zdzcbgyphy, new Object[]{3}));
                    }
                } else {
                    maxCount = -1;
                }
                activity.pickFiles(hashSet, maxCount);
                return;
            case 15:
                activity.pendingFilePickType = 8;
                activity.pickFiles(FileUtils.fileTypes, 1);
                return;
            case 16:
                activity.pendingFilePickType = 2;
                activity.pickFiles(FileUtils.fileTypes, 1);
                return;
            case 17:
                activity.pendingFilePickType = 14;
                activity.startActivity(new Intent(activity, AEAudioMixActivity.class));
                activity.pendingFilePickType = 0;
                return;
            case 18:
                {
                    int[] tintColors = AEMainActivity.tintColors;
                    activity.startActivity(new Intent(activity, AEMd5ChangeActivity.class));
                    return;
                }
            case 19:
                activity.pendingFilePickType = 33;
                activity.pickFiles(FileUtils.fileTypes, 1);
                return;
            case 20:
                activity.pendingFilePickType = 5;
                // The AUDIO_CONCAT feature switch picks which concatenation screen opens; code 5
                // is set during either launch.
                if (activity.getApp().isFeatureEnabled("AUDIO_CONCAT")) {
                    activity.startActivity(new Intent(activity, AEAudioConcatActivity.class));
                } else {
                    activity.startActivity(new Intent(activity, AEConcatActivity.class));
                }
                activity.pendingFilePickType = 0;
                return;
            case 21:
                activity.pendingFilePickType = 36;
                activity.pickFiles(FileUtils.fileTypes, 1);
                return;
            case 22:
                activity.pendingFilePickType = 32;
                activity.pickFiles(FileUtils.fileTypes, 1);
                return;
            case 23:
                activity.pendingFilePickType = 3;
                activity.pickFiles(FileUtils.fileTypes, 1);
                return;
            case 24:
                activity.pendingFilePickType = 1024;
                activity.pickFiles(FileUtils.fileTypes, 1);
                return;
            case 25:
                activity.pendingFilePickType = 13;
                activity.pickFiles(FileUtils.fileTypes, 1);
                return;
            case 26:
                activity.pendingFilePickType = 20;
                activity.pickFiles(FileUtils.fileTypes, 1);
                return;
            case 27:
                activity.pendingFilePickType = 11;
                activity.pickFiles(FileUtils.fileTypes, 1);
                return;
            case 28:
                activity.pendingFilePickType = 35;
                activity.startActivity(new Intent(activity, AEAudioBGMActivity.class));
                activity.pendingFilePickType = 0;
                return;
            default:
                // Any action outside 0 to 28 uses code 12 with a single-file pick.
                activity.pendingFilePickType = 12;
                activity.pickFiles(FileUtils.fileTypes, 1);
                return;
        }
    }
}
