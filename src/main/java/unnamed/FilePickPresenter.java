package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.fuyou.aextrator.R;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Finds files with given extensions for the file picker, either through the media store or by
 * walking a folder tree, and hands them to the view grouped by folder, after an "all files"
 * folder.
 */
public class FilePickPresenter extends PickPresenter {

    public final FilePickView view;

    public FilePickPresenter(Context context, FilePickView view) {
        this.context = context;
        this.view = view;
    }

    /** Looks the files up in the media store (run on a worker thread). */
    public void search(String[] extensions) {
        ArrayList<MediaFile> files = new ArrayList<>();
        StringBuilder selection = new StringBuilder();
        String[] args = new String[extensions.length];
        for (int i = 0; i < extensions.length; i++) {
            String ext = extensions[i].trim().toLowerCase();
            args[i] = "%" + (ext.startsWith(".") ? ext : "." + ext);
            selection.append(i == 0 ? "" : " or ").append("_display_name like ?");
        }
        Uri uri = MediaStore.Files.getContentUri("external");
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{"_id", "_data", "_display_name", "_size"},
                selection.toString(), args, "date_modified desc")) {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    MediaFile file = newFile(cursor.getString(1));
                    if (file == null) {
                        continue;
                    }
                    file.uri = Uri.withAppendedPath(uri, String.valueOf(cursor.getLong(0)));
                    if (cursor.getString(2) != null) {
                        file.name = cursor.getString(2);
                    }
                    file.size = cursor.getLong(3);
                    files.add(file);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        publish(files);
    }

    /** Walks rootPath for the extensions on the executor, skipping excludePaths. */
    public void deepSearch(String[] extensions, String rootPath, String[] excludePaths) {
        view.showProgressDialog();
        TaskExecutor.execute(() -> {
            ArrayList<MediaFile> files = new ArrayList<>();
            walk(new File(rootPath), extensions, excludePaths, files, 0);
            publish(files);
        });
    }

    private void walk(File dir, String[] extensions, String[] excludePaths, List<MediaFile> out, int depth) {
        File[] children = dir.listFiles();
        if (children == null || depth > 32) {
            return;
        }
        for (File child : children) {
            String path = child.getAbsolutePath();
            if (child.getName().startsWith(".")) {
                continue;
            }
            boolean excluded = false;
            if (excludePaths != null) {
                for (String exclude : excludePaths) {
                    excluded |= exclude != null && !exclude.isEmpty() && path.startsWith(exclude);
                }
            }
            if (excluded) {
                continue;
            }
            if (child.isDirectory()) {
                walk(child, extensions, excludePaths, out, depth + 1);
            } else if (matches(child.getName(), extensions)) {
                MediaFile file = newFile(path);
                file.uri = Uri.fromFile(child);
                out.add(file);
            }
        }
    }

    private static MediaFile newFile(String path) {
        if (path == null) {
            return null;
        }
        File file = new File(path);
        MediaFile mediaFile = new MediaFile();
        mediaFile.path = path;
        mediaFile.name = file.getName();
        mediaFile.size = file.length();
        String mime = URLConnection.guessContentTypeFromName(file.getName());
        if (mime != null && mime.startsWith("image/")) {
            mediaFile.image = true;
            mediaFile.thumbnail = path;
        } else if (mime != null && mime.startsWith("audio/")) {
            mediaFile.type = 3;
        } else if (mime != null && mime.startsWith("video/")) {
            mediaFile.type = 4;
        }
        return mediaFile;
    }

    /** Groups the files by folder and hands the folders to the view. */
    public void publish(List<MediaFile> files) {
        MediaFolder all = new MediaFolder();
        all.name = context.getString(R.string.lib_common_qb);
        LinkedHashMap<String, MediaFolder> folders = new LinkedHashMap<>();
        for (MediaFile file : files) {
            File parent = new File(file.path).getParentFile();
            String key = parent == null ? "/" : parent.getAbsolutePath();
            MediaFolder folder = folders.get(key);
            if (folder == null) {
                folder = new MediaFolder();
                folder.name = parent == null ? "/" : parent.getName();
                folder.path = key;
                folders.put(key, folder);
            }
            if (folder.coverPath == null && file.thumbnail != null) {
                folder.coverPath = file.thumbnail;
            }
            if (all.coverPath == null && file.thumbnail != null) {
                all.coverPath = file.thumbnail;
            }
            folder.files.add(file);
            all.files.add(file);
        }
        ArrayList<MediaFolder> result = new ArrayList<>();
        result.add(all);
        result.addAll(folders.values());
        view.onFoldersLoaded(result);
        view.hideProgressDialog();
    }
}
