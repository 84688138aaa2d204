package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.fuyou.aextrator.R;

import java.io.File;

/**
 * Shares files with other apps through the app's file provider.
 */
public final class FileShareHelper {
    private FileShareHelper() {
    }

    /** Opens the share sheet for the file; title is the sheet's title (null for none). */
    public static void shareFile(Context context, String title, File file, String mimeType) {
        Uri uri = FileProvider.getUriForFile(context, context.getString(R.string.file_provider_authorities), file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(mimeType == null ? "*/*" : mimeType);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(intent, title);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
