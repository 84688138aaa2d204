/*
 * Shares a file or URI through the system chooser. shareFile rejects the library's default
 * provider authority, turns an existing file into a content URI via FileProvider, and hands off to
 * shareUri. shareUri settles the MIME type, builds an ACTION_SEND intent with optional stream and
 * text extras, and starts the chooser. Both methods return false instead of throwing when anything
 * fails.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.fuyou.aextrator.R;

import java.io.File;

public abstract class FileShareUtils {
    public static final ExceptionHandlerHolder logger;

    public static boolean shareFile(Context context, String title, File file, String mimeType) {
        String fileProviderAuthorities = context.getString(R.string.file_provider_authorities);
        // The library default authority is refused so that the app must declare its own; no intent
        // is sent in that case.
        if (fileProviderAuthorities.equalsIgnoreCase("com.garrolix.libs.android.file_provider")) {
            FileShareUtils.logger.getClass();
            LogUtils.log("you must set the unique file_provider_authorities to your strings.xml");
            return false;
        }
        try {
            Uri fileUri = null;
            // A null or missing file gives a null URI, so only the text content is shared.
            if (file != null && file.exists()) {
                fileUri = FileProvider.getUriForFile(context, fileProviderAuthorities, file);
            }
            return FileShareUtils.shareUri(context, title, fileUri, mimeType);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean shareUri(Context context, String content, Uri fileUri, String mimeType) {
        String type;
        // An empty MIME type is guessed from the URI text; any type is then trimmed and
        // lower-cased, and text/plain is used when none remains.
        if (fileUri != null && StringUtils.isEmpty(mimeType)) {
            mimeType = FileUtils.getMimeType(fileUri.toString());
        }
        if (StringUtils.isNotEmpty(mimeType)) {
            mimeType = mimeType.trim().toLowerCase();
        }
        try {
            Intent intent = new Intent("android.intent.action.SEND");
            if (StringUtils.isEmpty(mimeType)) {
                type = "text/plain";
            } else {
                type = mimeType;
            }
            intent.setType(type);
            if (fileUri != null) {
                intent.putExtra("android.intent.extra.STREAM", fileUri);
                // Flag 1 grants the receiving app read access to the content URI.
                intent.addFlags(1);
            }
            if (StringUtils.isNotBlank(null)) {
                intent.putExtra("android.intent.extra.SUBJECT", (String) null);
            }
            if (StringUtils.isNotBlank(content)) {
                intent.putExtra("android.intent.extra.TEXT", content);
                // The content is placed under both the standard text extra and a custom extra key.
                intent.putExtra("Kdescription", content);
            }
            Intent chooser = Intent.createChooser(intent, context.getString(R.string.lib_common_fxfs));
            // FLAG_ACTIVITY_NEW_TASK lets the chooser start from a context that is not an
            // activity.
            chooser.addFlags(268435456);
            context.startActivity(chooser);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    static {
        logger = new ExceptionHandlerHolder();
    }
}
