/*
 * Walks a folder tree on a background executor, collects files whose names match the wanted
 * extensions and posts them to the album picker screen grouped by parent folder. A combined folder
 * holding every hit comes first; per-folder entries follow in the order their first hit was found.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import com.fuyou.aextrator.R;
import com.garrolix.libs.android.common.imagepicker.activity.AlbumPickerActivity;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;

/**
 * Finds media for the album picker by walking a folder tree (deep search). Files are grouped by
 * their folder, after an "all files" folder, and handed to the screen.
 */
public class PickPresenter {

    /** Read to make sure the class is initialised before a presenter is built. */
    public static final Object LOCK = new Object();

    public BaseApplication application;
    public Context context;
    public AlbumPickerActivity activity;

    public void deepSearch(String rootPath, String[] extensions, String[] excludePaths) {
        scanFiles(rootPath, extensions, excludePaths);
    }

    /**
     * Walks rootPath on the executor, skipping hidden folders and everything under excludePaths.
     * With no extensions every file counts; otherwise the name must end with one of them.
     */
    public void scanFiles(String rootPath, String[] extensions, String[] excludePaths) {
        // The screen is captured once here, so the background task keeps using this activity.
        AlbumPickerActivity target = activity;
        target.showProgressDialog();
        TaskExecutor.execute(() -> {
            Context appContext = target.getApplicationContext();
            AlbumFolder allFolder = new AlbumFolder();
            allFolder.name = appContext.getString(R.string.lib_common_qb);
            LinkedHashMap<String, AlbumFolder> folders = new LinkedHashMap<>();
            // A null rootPath falls back to the external storage root directory.
            File root = new File(rootPath == null ? Environment.getExternalStorageDirectory().getAbsolutePath() : rootPath);
            walk(root, extensions, excludePaths, allFolder, folders, 0);
            ArrayList<AlbumFolder> result = new ArrayList<>();
            result.add(allFolder);
            result.addAll(folders.values());
            target.runOnSafeUiThread(new ListUpdateTask(target, result, 1));
            target.runOnSafeUiThread(() -> target.refreshLayout.setRefreshing(false));
            target.hideProgressDialog();
        });
    }

    private static void walk(File dir, String[] extensions, String[] excludePaths, AlbumFolder allFolder,
            LinkedHashMap<String, AlbumFolder> folders, int depth) {
        File[] files = dir.listFiles();
        // listFiles gives null for an unreadable path or a non-folder; the cap stops recursion
        // below 32 nested levels under the root, which is depth 0.
        if (files == null || depth > 32) {
            return;
        }
        for (File file : files) {
            String path = file.getAbsolutePath();
            // Names starting with a dot are skipped for files and folders alike, so hidden
            // subtrees are never entered.
            if (file.getName().startsWith(".") || isExcluded(path, excludePaths)) {
                continue;
            }
            if (file.isDirectory()) {
                walk(file, extensions, excludePaths, allFolder, folders, depth + 1);
            } else if (matches(file.getName(), extensions)) {
                MediaFile mediaFile = new MediaFile();
                mediaFile.name = file.getName();
                mediaFile.path = path;
                mediaFile.uri = Uri.fromFile(file);
                mediaFile.size = file.length();
                // The MIME type is guessed from the name only: image gives type 2 and marks the
                // file as an image, audio 3, video 4; any other or unknown type leaves type as
                // MediaFile set it.
                String mime = URLConnection.guessContentTypeFromName(file.getName());
                if (mime != null && mime.startsWith("image/")) {
                    mediaFile.type = 2;
                    mediaFile.image = true;
                } else if (mime != null && mime.startsWith("audio/")) {
                    mediaFile.type = 3;
                } else if (mime != null && mime.startsWith("video/")) {
                    mediaFile.type = 4;
                }
                mediaFile.prepareCover();
                // Folders are keyed by absolute path, so same-named folders in different places
                // stay apart; a folder appears only once it has a match and takes that first
                // match's thumbnail as cover.
                AlbumFolder folder = folders.get(dir.getAbsolutePath());
                if (folder == null) {
                    folder = new AlbumFolder();
                    folder.name = dir.getName();
                    folder.coverUri = mediaFile.thumbUri;
                    folders.put(dir.getAbsolutePath(), folder);
                }
                // The combined folder's cover is the thumbnail of the very first match found
                // anywhere in the walk.
                if (allFolder.coverUri == null) {
                    allFolder.coverUri = mediaFile.thumbUri;
                }
                folder.items.add(mediaFile);
                allFolder.items.add(mediaFile);
            }
        }
    }

    private static boolean isExcluded(String path, String[] excludePaths) {
        if (excludePaths != null) {
            for (String exclude : excludePaths) {
                // A plain string prefix test: excluding /a/b also skips /a/bc; null or empty
                // entries are ignored.
                if (exclude != null && !exclude.isEmpty() && path.startsWith(exclude)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean matches(String name, String[] extensions) {
        // A null or empty extension list accepts every file.
        if (extensions == null || extensions.length == 0) {
            return true;
        }
        String lower = name.toLowerCase(Locale.ENGLISH);
        for (String ext : extensions) {
            if (ext == null) {
                continue;
            }
            // Entries are trimmed and lower-cased, and a leading dot is added when missing: " Jpg
            // " becomes ".jpg" and matches "IMG.JPG"; "*" matches any name.
            String e = ext.trim().toLowerCase(Locale.ENGLISH);
            if (e.equals("*") || (!e.isEmpty() && lower.endsWith(e.startsWith(".") ? e : "." + e))) {
                return true;
            }
        }
        return false;
    }

    /** A shown item gets its cover picture ready. */
    public void add(AlbumItem item) {
        // Only MediaFile items get a cover prepared; other AlbumItems are left untouched.
        if (item instanceof MediaFile) {
            ((MediaFile) item).prepareCover();
        }
    }
}
