package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * The application as the sign-in, review and open-SDK code sees it: {@link AppContext} plus the
 * running instance, a label for reports, the preference store and helpers that open a file or an
 * address in another app. The app's Application class extends it.
 */
public abstract class AppConfig extends AppContext {

    /** The running application. */
    public static AppConfig instance = null;
    /** The same, read where a report needs the app's label. */
    public static AppConfig current = null;

    /** Short name of the app used in report tags: its package name. */
    public String label = "";

    public AppConfig() {
        instance = this;
        current = this;
    }

    @Override
    public void onCreate() {
        instance = this;
        current = this;
        label = getPackageName();
        super.onCreate();
    }

    /** The application, as the config of the open SDK with the given app id. */
    public static AppConfig forApp(Context context, String appId) {
        Context app = context.getApplicationContext();
        return app instanceof AppConfig ? (AppConfig) app : instance;
    }

    /** The app's preference store. */
    public static ActivityAction get(Context context) {
        return ActivityAction.getInstance(context);
    }

    /** Opens the file with an app for its type. */
    public static void openFile(Activity activity, Uri uri, String mimeType) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, mimeType);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Opens the address in a browser. */
    public static void openUrl(Activity activity, String url) {
        DeviceUtils.openUri(activity, Uri.parse(url));
    }

    /**
     * True on the Google channel (channel number ending in 001) when the Play Store is installed,
     * so its in-app review can be asked for.
     */
    public boolean supportsInAppReview() {
        if (channelId % 1000 != 1) {
            return false;
        }
        try {
            getPackageManager().getPackageInfo("com.android.vending", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
