/*
 * Decides which registered sharing apps can serve a given share type. getTargets builds one
 * ShareTarget per app chosen by the current mode. canHandle checks the app's state, its per-type
 * info and the installed version, and getActivityName chooses the activity to use.
 * findExportedLiteActivity searches a fixed package for an exported activity and stores the hit in
 * foundActivity, which then takes precedence for type 2.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;

public final class ShareTarget {
    /**
     * findExportedLiteActivity tries these in order, and the first exported match wins.
     */
    public static final String[] activityNames = {
            "com.ss.android.ugc.aweme.share.SystemShareActivity",
            "com.ss.android.ugc.aweme.opensdk.share.SystemShareActivity"};
    /**
     * Null until findExportedLiteActivity finds a match; once set, it overrides the activity name
     * for share type 2, and a later failed search leaves it unchanged.
     */
    public String foundActivity = null;
    public final ShareApp config;
    public final Context context;

    public ShareTarget(Context context, ShareApp shareApp) {
        this.config = shareApp;
        this.context = context;
    }

    public static ArrayList getTargets(Context context) {
        // A null context gives an empty list.
        if (context == null) {
            return new ArrayList<ShareTarget>();
        } else {
            AppRegistry appRegistry = AppRegistry.instance();
            ArrayList<ShareApp> list0 = new ArrayList<>();
            // Mode 1 takes every registry app, sorted by SortComparator(8). Modes 2 to 10 take one
            // or two apps looked up by fixed names, and any other value leaves the list empty.
            int modeStringToIndex = ShareModeMap.ordinals[StringUtil.currentMode(1)];
            switch(modeStringToIndex){
                case 1:
                    ArrayList<ShareApp> list1 = new ArrayList<ShareApp>(appRegistry.apps);
                    Collections.sort(list1, new SortComparator(8));
                    list0.addAll(list1);
                break;

                case 2:
                    list0.add(AppRegistry.findApp("douyin"));
                break;

                case 3:
                    list0.add(AppRegistry.findApp("douyinLite"));
                break;

                case 4:
                    list0.add(AppRegistry.findApp("dyhts"));
                break;

                case 5:
                    list0.add(AppRegistry.findApp("douyin"));
                    list0.add(AppRegistry.findApp("douyinLite"));
                break;

                case 6:
                    list0.add(AppRegistry.findApp("douyin"));
                    list0.add(AppRegistry.findApp("dyhts"));
                break;

                case 7:
                    list0.add(AppRegistry.findApp("douyinLite"));
                    list0.add(AppRegistry.findApp("dyhts"));
                break;

                case 8:
                    list0.add(AppRegistry.findApp("douyinSearch"));
                break;

                case 9:
                    list0.add(AppRegistry.findApp("douyinSelect"));
                break;

                case 10:
                    list0.add(AppRegistry.findApp("douyinMaya"));
                break;
            }
            ArrayList<ShareTarget> targets = new ArrayList<ShareTarget>();
            for(ShareApp app : list0){
                // findApp can return null, and null entries are dropped, so a mode that names an
                // unregistered app yields fewer targets.
                if (app != null) {
                    targets.add(new ShareTarget(context, app));
                }
            }
            return targets;
        }
    }

    /**
     * Fallback activity names for share types 1 to 5; any other type gets an empty name.
     */
    public static String defaultActivityName(int shareType){
        switch(shareType){
            case 1:
                return "com.ss.android.ugc.aweme.openauthorize.AwemeAuthorizedActivity";
            case 2:
                return "com.ss.android.ugc.aweme.share.SystemShareActivity";
            case 3:
                return "com.ss.android.ugc.aweme.openshare.ShareToContactsActivity";
            case 4:
                return "com.ss.android.ugc.aweme.opensdk.OpenCameraActivity";
            case 5:
                return "com.ss.android.ugc.aweme.openability.CommonAbilityActivity";
            default:
                return "";
        }
    }

    public final boolean canHandle(int shareType, int supportVersion) {
        ShareApp shareApp = this.config;
        // The app must have state 1, and the type info must exist with supported equal to 1.
        if (shareApp.state != 1){
            return false;
        } else {
            ShareTypeInfo typeInfo = shareApp.getTypeInfo(shareType);
            if (typeInfo == null || typeInfo.supported != 1) {
                return false;
            } else {
                // Uses the larger of the two minimums; for example, a caller's 5 and a type
                // minimum of 8 give 8.
                int minVersion = Math.max(supportVersion, shareApp.getTypeInfo(shareType).minVersion);
                Context context = this.context;
                switch(shareType){
                    case 1:
                        // isEmpty(null) is true, so the fixed signature string is always the one
                        // checked.
                        return PackageUtils.checkVersion(context, shareApp.packageName, getActivityName(shareType), minVersion)
                                && SignatureUtils.verifySignature(context, shareApp.packageName, TextUtils.isEmpty(null) ? "aea615ab910015038f73c47e45d21466" : null);
                    case 2:
                        // Outside the three special supportVersion values, type 2 only needs the
                        // installed activity to reach minVersion.
                        if (supportVersion != 10003 && supportVersion != 10007 && supportVersion != 10008) {
                            return PackageUtils.checkVersion(context, shareApp.packageName, getActivityName(shareType), minVersion);
                        }

                        // This check uses only the type's own minimum. It runs before
                        // findExportedLiteActivity, so on a first call it checks the configured or
                        // default type-2 activity and not foundActivity.
                        boolean versionOk = PackageUtils.checkVersion(context, shareApp.packageName, getActivityName(shareType), shareApp.getTypeInfo(shareType).minVersion);
                        // For supportVersion 10003 on the app whose appName matches the fixed name
                        // here, the result depends on finding an exported activity; a type minimum
                        // of 1 skips the version check.
                        if (supportVersion == 10003 && TextUtils.equals(shareApp.appName, "douyinLite")) {
                            int typeMinVersion = shareApp.getTypeInfo(shareType).minVersion;
                            boolean exported = findExportedLiteActivity();
                            if (typeMinVersion == 1) {
                                return exported;
                            } else {
                                return exported && versionOk;
                            }
                        }else{
                            // The type-1 activity must reach supportVersion minus 10000, so 10007
                            // requires 7 and 10008 requires 8; versionOk must also hold.
                            return PackageUtils.checkVersion(context, shareApp.packageName, getActivityName(1), supportVersion - 10000) && versionOk;
                        }

                    case 3:
                    case 4:
                    case 5:
                        return PackageUtils.checkVersion(context, shareApp.packageName, getActivityName(shareType), minVersion);
                    default:
                        return false;
                }
            }
        }
    }

    public final String getActivityName(int shareType) {
        // Order of preference: the stored foundActivity (type 2 only), then the configured type
        // activity, then the default name.
        if (shareType == 2 && !TextUtils.isEmpty(foundActivity)) {
            return foundActivity;
        } else {
            ShareTypeInfo shareTypeInfo = this.config.getTypeInfo(shareType);
            if (shareTypeInfo != null && !TextUtils.isEmpty(shareTypeInfo.activityName)) {
                return shareTypeInfo.activityName;
            } else {
                return defaultActivityName(shareType);
            }
        }
    }

    public final boolean findExportedLiteActivity() {
        String packageName = this.config.packageName;
        Context context = this.context;
        // config.packageName is used only for the install check. The components are resolved in
        // the fixed package below, with MATCH_DEFAULT_ONLY.
        if (PackageUtils.isInstalled(context, packageName)) {
            for (int i = 0; i < 2; i++) {
                String activityName = activityNames[i];
                Intent intent = new Intent();
                intent.setComponent(new ComponentName("com.ss.android.ugc.aweme.lite", activityName));
                ActivityInfo activityInfo = intent.resolveActivityInfo(context.getPackageManager(), PackageManager.MATCH_DEFAULT_ONLY);
                if (activityInfo != null && activityInfo.exported) {
                    foundActivity = activityName;
                    return true;
                }
            }
        }
        return false;
    }

}
