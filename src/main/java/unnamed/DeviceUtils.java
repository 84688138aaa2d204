package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.DisplayMetrics;

import androidx.core.content.FileProvider;

import com.fuyou.aextrator.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.util.Locale;

/**
 * Device facts (version, tablet, emulator, host environment), device ids and the intents that
 * hand a file or address to another app.
 */
public final class DeviceUtils {

    public static final ExceptionHandlerHolder logger = new ExceptionHandlerHolder();
    public static final ExceptionHandlerHolder holder = logger;
    public static final ExceptionHandlerHolder errorHandler = logger;
    /** Device state shared with the permission checks; nothing is recorded in it yet. */
    public static DeviceState state = null;

    private static Boolean pcEnvironment;

    private DeviceUtils() {
    }

    /** versionName of the installed app, or "" when unknown. */
    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /** "brand_model_android-release", used in analytics tags. */
    public static String describe(Context context) {
        return Build.BRAND + "_" + Build.MODEL + "_" + Build.VERSION.RELEASE;
    }

    /** The kernel version line, or "" when unreadable. */
    public static String getKernelInfo() {
        String version = System.getProperty("os.version");
        return version == null ? "" : version;
    }

    /** Screen size in pixels as "width*height". */
    public static String getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels + "*" + metrics.heightPixels;
    }

    /** ANDROID_ID, or a value made from the build when the device has none. */
    public static String getDeviceId(Context context) {
        String id = null;
        try {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (StringUtils.isEmpty(id)) {
            id = sha256(Build.BRAND + Build.MODEL + Build.DEVICE + Build.BOARD).substring(0, 16);
        }
        return id;
    }

    /** A stable 64-character key made from the device id and the package name. */
    public static String getDeviceKey(Context context) {
        return sha256(getDeviceId(context) + "/" + context.getPackageName());
    }

    private static String sha256(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StringUtils.CHARSET));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format(Locale.ENGLISH, "%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** True for large and extra-large screens. */
    public static boolean isTablet(Context context) {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isPad(Context context) {
        return isTablet(context);
    }

    /** True on the SDK emulators. */
    public static boolean isSimulator() {
        String fingerprint = String.valueOf(Build.FINGERPRINT);
        String model = String.valueOf(Build.MODEL);
        String hardware = String.valueOf(Build.HARDWARE);
        return fingerprint.startsWith("generic") || fingerprint.contains("emulator")
                || model.contains("Emulator") || model.contains("Android SDK built for")
                || hardware.equals("goldfish") || hardware.equals("ranchu");
    }

    /**
     * True when the app runs in Tencent's PC Android host (YYB PC), whose build names itself
     * after the host.
     */
    public static boolean checkPcEnvironment() {
        if (pcEnvironment == null) {
            String text = (Build.BRAND + " " + Build.MANUFACTURER + " " + Build.MODEL + " " + Build.PRODUCT)
                    .toLowerCase(Locale.ENGLISH);
            pcEnvironment = text.contains("yyb") || text.contains("windows");
        }
        return pcEnvironment;
    }

    /**
     * True when the app runs in the Android compatibility host of HarmonyOS NEXT (Zhuoyitong),
     * which reports HarmonyOS as its OS brand.
     */
    public static boolean checkDeviceVariant(Context context) {
        try {
            Class<?> buildEx = Class.forName("com.huawei.system.BuildEx");
            Object brand = buildEx.getMethod("getOsBrand").invoke(null);
            return "harmony".equalsIgnoreCase(String.valueOf(brand)) && Build.VERSION.SDK_INT >= 31
                    && context.getPackageManager().hasSystemFeature("ohos.feature.compat");
        } catch (Throwable e) {
            return false;
        }
    }

    /** True on a host that cannot record other apps' audio (see {@link #checkDeviceVariant}). */
    public static boolean isRestricted(Context context) {
        return checkDeviceVariant(context);
    }

    /** True on hosts where other apps (WeChat mini programs, pay apps) cannot be opened. */
    public static boolean isRestrictedChannel() {
        Context context = AppContext.instance;
        return checkPcEnvironment() || (context != null && checkDeviceVariant(context));
    }

    /** True where app payments must go through QR code or web pages instead. */
    public static boolean isDomesticDevice() {
        return isRestrictedChannel();
    }

    public static boolean isAppPayUnavailable() {
        return isRestrictedChannel();
    }

    /** True where a mail app is unlikely, so addresses are copied instead of sent. */
    public static boolean prefersClipboard() {
        return isRestrictedChannel();
    }

    /** True where the app's own folder is not reachable by the user, so public storage is used. */
    public static boolean prefersExternalStorage() {
        return checkPcEnvironment();
    }

    /** True where third-party sign-in needs a warning first. */
    public static boolean needsLoginWarning(Context context) {
        return checkDeviceVariant(context);
    }

    /** True when Tencent's app store (YYB) is installed. */
    public static boolean isYybInstalled() {
        Context context = AppContext.instance;
        if (context == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo("com.tencent.android.qqdownloader", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Puts the text on the clipboard. */
    public static void copyText(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }

    /** Short form of {@link #copyText}. */
    public static void l(Context context, String text) {
        copyText(context, text);
    }

    /** Opens the address in the app that handles it; false when none does. */
    public static boolean openUri(Context context, Uri uri) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /** Opens the file with an app that shows the given type. */
    public static void openFileWithType(String mimeType, Uri uri, Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, mimeType);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(Intent.createChooser(intent, null));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /** Opens the app's page in the store. */
    public static void rateApp(Activity activity) {
        String pkg = activity.getPackageName();
        if (!openUri(activity, Uri.parse("market://details?id=" + pkg))) {
            openUri(activity, Uri.parse("https://play.google.com/store/apps/details?id=" + pkg));
        }
    }

    /** Installs a downloaded APK file, or opens a download address in the browser. */
    public static void installApk(Activity activity, String apk) {
        if (StringUtils.isEmpty(apk)) {
            return;
        }
        File file = new File(apk);
        if (!file.isFile()) {
            openUri(activity, Uri.parse(apk));
            return;
        }
        Uri uri = FileProvider.getUriForFile(activity, activity.getString(R.string.file_provider_authorities), file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the file into the shared media collection that fits its type (music, movies or
     * pictures). Returns the new entry, or null when the copy fails.
     */
    public static Uri saveToGallery(Context context, File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        String name = file.getName();
        String mime = FileUtils.getMimeType(name);
        Uri collection;
        String folder;
        if (FileUtils.isImage(name)) {
            collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            folder = Environment.DIRECTORY_PICTURES;
        } else if (FileUtils.isVideoFile(name)) {
            collection = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            folder = Environment.DIRECTORY_MOVIES;
        } else {
            collection = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            folder = Environment.DIRECTORY_MUSIC;
        }
        ContentResolver resolver = context.getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        if (mime != null) {
            values.put(MediaStore.MediaColumns.MIME_TYPE, mime);
        }
        if (Build.VERSION.SDK_INT >= 29) {
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, folder);
        }
        Uri uri = null;
        try {
            uri = resolver.insert(collection, values);
            if (uri == null) {
                return null;
            }
            try (InputStream in = new FileInputStream(file); OutputStream out = resolver.openOutputStream(uri)) {
                if (out == null) {
                    resolver.delete(uri, null, null);
                    return null;
                }
                FileUtils.copy(in, out);
            }
            return uri;
        } catch (Exception e) {
            e.printStackTrace();
            if (uri != null) {
                try {
                    resolver.delete(uri, null, null);
                } catch (Exception ignored) {
                }
            }
            return null;
        }
    }

    public static Uri saveToAlbum(Context context, File file) {
        return saveToGallery(context, file);
    }
}
