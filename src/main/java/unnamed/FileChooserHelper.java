package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.webkit.WebChromeClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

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
            List<String> mimeTypes = acceptedMimeTypes(accept);
            if (mimeTypes.size() == 1) {
                type = mimeTypes.get(0);
            } else if (mimeTypes.size() > 1) {
                intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes.toArray(new String[0]));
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

    /** The MIME types of the accepted entries, extensions mapped; empty when any type must be allowed. */
    private static List<String> acceptedMimeTypes(String[] accept) {
        List<String> types = new ArrayList<>();
        if (accept == null) {
            return types;
        }
        for (String entry : accept) {
            if (entry == null) {
                continue;
            }
            for (String part : entry.split(",")) {
                String t = part.trim().toLowerCase(Locale.ROOT);
                if (t.isEmpty()) {
                    continue;
                }
                if (t.startsWith(".")) {
                    t = MimeTypeMap.getSingleton().getMimeTypeFromExtension(t.substring(1));
                    if (t == null) {
                        return new ArrayList<>();
                    }
                }
                if (!types.contains(t)) {
                    types.add(t);
                }
            }
        }
        return types;
    }
}
