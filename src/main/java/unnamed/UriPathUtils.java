/*
 * Resolves Uris to readable file paths, classifies Uris by their shape or prefix, and copies Uri
 * content into a file. getFilePath tries three sources in order: the path of a file Uri, the _data
 * column of a content Uri, and finally a path derived from a document provider ID. Any failure
 * along the way yields null. copyToFile writes to a uniquely named temporary file in the cache
 * directory and moves it to the destination only after a complete copy.
 */
package unnamed;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashSet;
import java.util.List;

public abstract class UriPathUtils {
    /**
     * Appended after the current time in temporary file names, so that two copies made within the
     * same millisecond still get different names.
     */
    public static int tempFileCounter;

    static {
        Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = ExceptionHandlerHolder.defaultHandler;
        Uri.parse("content://com.android.providers.downloads.documents/tree/downloads");
        tempFileCounter = 0;
    }

    /**
     * Returns the _data value of the first row, or null when the query gives no cursor or no rows.
     * The selection and its arguments are passed through unchanged.
     */
    public static String getDataColumn(Context context, Uri uri, String str, String[] strArr) {
        String[] strArr2 = {"_data"};
        Cursor cursor = null;
        String string = null;
        try {
            cursor = context.getContentResolver().query(uri, strArr2, str, strArr, null);
            if (cursor != null && cursor.moveToFirst()) {
                string = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
            }
        } catch (Throwable th) {
            // The cursor is closed before the exception is rethrown, so a failing query does not
            // leave it open.
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
        if (cursor != null) {
            cursor.close();
        }
        return string;
    }

    public static String getFilePath(AppContext appContext, Uri uri) {
        try {
            String path;
            if ("file".equals(uri.getScheme())) {
                path = uri.getPath();
            } else {
                path = null;
            }
            // A candidate path is accepted only if the file exists and canRead returns true. An
            // exception from canRead counts as unreadable, and the next source is tried.
            if (StringUtils.isNotEmpty(path)) {
                HashSet entries = FileUtils.entries;
                File file = new File(path);
                boolean canRead;
                if (file.exists()) {
                    try {
                        canRead = file.canRead();
                    } catch (Exception e) {
                        e.printStackTrace();
                        canRead = false;
                    }
                } else {
                    canRead = false;
                }
                if (canRead) {
                    return path;
                }
            }
            Cursor query;
            String dataPath;
            if ("content".equals(uri.getScheme())
                    && (query = appContext.getContentResolver().query(uri, new String[]{"_data"}, null, null, null)) != null) {
                int columnIndex;
                try {
                    // getColumnIndexOrThrow throws when _data is missing, and the outer catch
                    // turns that into a null result.
                    if (query.moveToFirst() && (columnIndex = query.getColumnIndexOrThrow("_data")) > -1) {
                        dataPath = query.getString(columnIndex);
                    } else {
                        dataPath = null;
                    }
                } finally {
                    query.close();
                }
            } else {
                dataPath = null;
            }
            if (StringUtils.isNotEmpty(dataPath)) {
                HashSet entries = FileUtils.entries;
                File file = new File(dataPath);
                boolean canRead;
                if (file.exists()) {
                    try {
                        canRead = file.canRead();
                    } catch (Exception e) {
                        e.printStackTrace();
                        canRead = false;
                    }
                } else {
                    canRead = false;
                }
                if (canRead) {
                    return dataPath;
                }
            }
            // resolve paths for document provider URIs
            String documentPath;
            if ("content".equals(uri.getScheme()) && DocumentsContract.isDocumentUri(appContext, uri)) {
                if (DocumentsContract.isDocumentUri(appContext, uri) && "com.android.externalstorage.documents".equals(uri.getAuthority())) {
                    // A document ID such as "primary:DCIM/a.jpg" is split at the colon. Only the
                    // primary volume is resolved, here to the external storage directory plus
                    // "/DCIM/a.jpg"; other volumes give null.
                    String[] split = DocumentsContract.getDocumentId(uri).split(":");
                    if ("primary".equalsIgnoreCase(split[0])) {
                        documentPath = Environment.getExternalStorageDirectory() + "/" + split[1];
                    } else {
                        documentPath = null;
                    }
                } else if (DocumentsContract.isDocumentUri(appContext, uri) && "com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                    String documentId = DocumentsContract.getDocumentId(uri);
                    // The document ID is parsed as a number with Long.valueOf, and a non-numeric
                    // ID throws into the outer catch, which gives null.
                    documentPath = getDataColumn(appContext, ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(documentId)), null, null);
                } else if (DocumentsContract.isDocumentUri(appContext, uri) && "com.android.providers.media.documents".equals(uri.getAuthority())) {
                    // An ID such as "image:42" selects the Images collection and queries the row
                    // with _id = 42. Types other than image, video or audio leave the collection
                    // null.
                    String[] split2 = DocumentsContract.getDocumentId(uri).split(":");
                    String str2 = split2[0];
                    Uri contentUri;
                    if ("image".equals(str2)) {
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    } else if ("video".equals(str2)) {
                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    } else if ("audio".equals(str2)) {
                        contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    } else {
                        contentUri = null;
                    }
                    documentPath = getDataColumn(appContext, contentUri, "_id=?", new String[]{split2[1]});
                } else {
                    documentPath = null;
                }
            } else {
                documentPath = null;
            }
            // Unlike the first two sources, the document path is returned without a readability
            // check.
            if (StringUtils.isNotEmpty(documentPath)) {
                return documentPath;
            }
        } catch (Exception e) {
            // Any exception from the steps above is printed, and the method falls through to
            // return null.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * A tree Uri has at least two path segments, the first of which is "tree"; for example,
     * .../tree/primary%3ADocs gives true.
     */
    public static boolean isTreeUri(Uri uri) {
        if (uri == null) {
            return false;
        }
        List<String> pathSegments = uri.getPathSegments();
        if (pathSegments.size() < 2 || !"tree".equals(pathSegments.get(0))) {
            return false;
        }
        return true;
    }

    public static boolean isFileUri(Uri uri) {
        if (uri == null) {
            return false;
        }
        // The scheme is checked as a plain string prefix of the whole Uri.
        return uri.toString().startsWith("file://");
    }

    public static boolean isMediaStoreUri(Uri uri) {
        if (uri != null) {
            try {
                // A Uri matches when its string starts with the Files collection Uri of either the
                // external or the internal volume.
                Uri externalUri = MediaStore.Files.getContentUri("external");
                Uri internalUri = MediaStore.Files.getContentUri("internal");
                return uri.toString().startsWith(externalUri.toString())
                        || uri.toString().startsWith(internalUri.toString());
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    public static boolean isMediaUri(Uri uri) {
        // True for URIs under the external or internal Images, Video or Audio collections or under
        // Files. On API 29 and later, the Downloads collections are also accepted. A null URI gives
        // false.
        if ((uri == null || !uri.toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString())) && ((uri == null || !uri.toString().startsWith(MediaStore.Images.Media.INTERNAL_CONTENT_URI.toString())) && ((uri == null || !uri.toString().startsWith(MediaStore.Video.Media.EXTERNAL_CONTENT_URI.toString())) && ((uri == null || !uri.toString().startsWith(MediaStore.Video.Media.INTERNAL_CONTENT_URI.toString())) && ((uri == null || !uri.toString().startsWith(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI.toString())) && ((uri == null || !uri.toString().startsWith(MediaStore.Audio.Media.INTERNAL_CONTENT_URI.toString())) && !isMediaStoreUri(uri) && !isMediaStoreUri(uri))))))) {
            // The MediaStore.Downloads constants are touched only behind this check, since that
            // class exists from API level 29.
            if (uri != null && Build.VERSION.SDK_INT >= 29) {
                try {
                    Uri primaryUri = MediaStore.Downloads.EXTERNAL_CONTENT_URI;
                    Uri secondaryUri = MediaStore.Downloads.INTERNAL_CONTENT_URI;
                    if (uri.toString().startsWith(primaryUri.toString())) {
                        return true;
                    }
                    if (uri.toString().startsWith(secondaryUri.toString())) {
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return false;
        }
        return true;
    }

    /**
     * An existing destination is deleted first, so a failed copy leaves no file at the
     * destination. Missing parent directories are created.
     */
    public static boolean copyToFile(Context context, Uri uri, File file) {
        if (file.exists()) {
            file.delete();
        }
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        // For example, the first copy is named cacheDir/tmp_<millis>_0, because the counter is
        // read before it is incremented.
        String tempPath = context.getCacheDir().getAbsolutePath() + "/tmp_" + System.currentTimeMillis() + "_" + tempFileCounter++;
        File tempFile = new File(tempPath);
        if (tempFile.exists()) {
            tempFile.delete();
        }
        if (!tempFile.getParentFile().exists()) {
            tempFile.getParentFile().mkdirs();
        }
        byte[] bArr = new byte[8192];
        InputStream inputStream = null;
        OutputStream outputStream = null;
        boolean renameTo;
        try {
            inputStream = context.getContentResolver().openInputStream(uri);
            inputStream.available();
            outputStream = new FileOutputStream(tempFile);
            while (true) {
                // Copies in 8 KB chunks until read returns -1. Any exception marks the copy as
                // failed.
                int read = inputStream.read(bArr);
                if (read == -1) {
                    break;
                }
                outputStream.write(bArr, 0, read);
            }
            outputStream.flush();
            renameTo = true;
        } catch (Exception e) {
            e.printStackTrace();
            renameTo = false;
        } finally {
            // Both streams are closed on success and on failure, before the rename or delete
            // below.
            IoUtils.closeQuietly(inputStream);
            IoUtils.closeQuietly(outputStream);
        }
        // the copy goes to a temporary file first and is moved into place only when complete
        if (renameTo) {
            // The result of the rename becomes the return value, so true means that both the copy
            // and the move succeeded.
            renameTo = tempFile.renameTo(file);
        } else if (tempFile.exists()) {
            tempFile.delete();
        }
        return renameTo;
    }
}
