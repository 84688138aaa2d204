package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Environment;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * Helpers of the QQ share (version and storage checks, text limits, file copies) and of the caption
 * SEI readers.
 */
public final class ShareUtils {
    /** Version of the package last passed to loadVersionInfo; "" when it is not installed. */
    public static String versionName = "";
    public static String versionCode = "";

    private ShareUtils() {
    }

    public static void loadVersionInfo(Context context, String packageName) {
        PackageInfo info = PackageUtils.getPackageInfo(context, packageName);
        versionName = info == null || info.versionName == null ? "" : info.versionName;
        versionCode = info == null ? "" : String.valueOf(info.versionCode);
    }

    /** Whether the SDK is limited to its restricted mode; it never is here. */
    public static boolean isRestricted() {
        return false;
    }

    /**
     * Shares are blocked until the user has agreed to the SDK (init sets that); a blocked share
     * reports an error to the listener.
     */
    public static boolean isShareBlocked(String tag, RequestCallback listener) {
        if (OpenSdkSession.initialized) {
            return false;
        }
        LogUtils2.logInfo(tag + ": permission not granted");
        listener.onError(new AdError2(-19, "permission not granted", "call init first", 11));
        return true;
    }

    public static boolean isSdcardAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean isQqVersionBelow(Activity activity, String version) {
        return PackageUtils.compareVersion(PackageUtils.getPackageInfo(activity, "com.tencent.mobileqq"), version) < 0;
    }

    public static boolean isMobileShareSupported(Activity activity) {
        return PackageUtils.isQqInstalled(activity);
    }

    public static String truncate(String text, int maxLength) {
        return text.length() > maxLength ? text.substring(0, maxLength) : text;
    }

    /**
     * Whether the path lies in a directory that belongs to this app.
     */
    public static boolean isAppSpecificDir(String path) {
        Context context = AppContextHolder.getInstance().context;
        if (context == null || path == null) {
            return false;
        }
        String packageDir = File.separator + context.getPackageName() + File.separator;
        return path.startsWith(context.getFilesDir().getParent()) || path.contains("/Android/data" + packageDir);
    }

    public static boolean copyFile(String from, String to) {
        File target = new File(to);
        if (target.getParentFile() != null) {
            target.getParentFile().mkdirs();
        }
        try (FileInputStream in = new FileInputStream(from); FileOutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Hands caption samples to the outputs. No caption track is rendered in this app, so the
     * samples are dropped.
     */
    public static void writeSamples(long timeUs, SampleBuffer samples, Object outputs) {
    }

    /**
     * Reads the caption SEI messages of a packet for the outputs. No caption track is rendered in
     * this app, so the packet is only consumed.
     */
    public static void consume(long timeUs, PacketBuffer packet, OutputSink[] outputs) {
        packet.skipBytes(packet.bytesLeft());
    }

    public static JSONObject parseJsonObject(String text) throws JSONException {
        return new JSONObject(text.isEmpty() ? "{}" : text);
    }
}
