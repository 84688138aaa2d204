package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebChromeClient;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the system picker for a web page's file input and hands the result to {@link #callback}.
 */
public final class FileChooserHelper {
    /** Request code of the picker; results with other codes are left to the activity. */
    public static final int REQUEST_CHOOSE_FILE = 0x2F01;

    public FileChooserHost.FileChooserCallback callback = null;

    /**
     * Starts the picker for the accepted MIME types of the page's input (any type when none are
     * given). Several files may be picked when the input allows it.
     */
    public void open(Activity activity, WebChromeClient.FileChooserParams params) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        String type = "*/*";
        if (params != null) {
            String[] accept = params.getAcceptTypes();
            if (accept != null && accept.length > 0 && StringUtils.isNotEmpty(accept[0])) {
                type = accept[0];
            }
            if (params.getMode() == WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE) {
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            }
        }
        intent.setType(type);
        try {
            activity.startActivityForResult(Intent.createChooser(intent, null), REQUEST_CHOOSE_FILE);
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFilesSelected(false, false, new ArrayList<Uri>());
            }
        }
    }

    /**
     * Returns true when the result belongs to the picker; the callback then gets the picked URIs,
     * or picked false when the user cancelled or picked nothing.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CHOOSE_FILE) {
            return false;
        }
        List<Uri> uris = readUris(resultCode, data);
        if (callback != null) {
            callback.onFilesSelected(!uris.isEmpty(), false, uris);
        }
        return true;
    }

    /** The URIs in a picker result: the clip data items, else the data URI. */
    public static List<Uri> readUris(int resultCode, Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (resultCode != Activity.RESULT_OK || data == null) {
            return uris;
        }
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                Uri uri = clipData.getItemAt(i).getUri();
                if (uri != null) {
                    uris.add(uri);
                }
            }
        }
        if (uris.isEmpty() && data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }
}
