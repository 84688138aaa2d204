package unnamed;

import android.content.Context;
import android.graphics.Color;

import com.fuyou.aextrator.R;

import java.io.File;
import java.util.Locale;

/**
 * A file or folder shown in the file lists and pickers, with what is known about it: size, date,
 * media size and duration (-1 while unknown) and a thumbnail.
 */
public class FileItem extends ListItem {

    /** Media types returned by {@link #getType()}. */
    public static final int TYPE_OTHER = 1;
    public static final int TYPE_IMAGE = 2;
    public static final int TYPE_AUDIO = 3;
    public static final int TYPE_VIDEO = 4;

    public File file;
    /** Path of the file, or of its thumbnail once one exists. */
    public String path;
    public String name;
    /** Address of a remote picture for the icon. */
    public String url;
    public long size;
    public long lastModified;
    public boolean isDirectory;
    /** The "up one folder" row. */
    public boolean isBack;

    public String thumbnailPath;
    public boolean hasThumbnail;
    public int width = -1;
    public int height = -1;
    /** Duration in ms. */
    public long duration = -1L;
    public boolean selected;
    public int state;

    public FileItem() {
    }

    /** An item describing the file as it is on disk. */
    public FileItem(File file) {
        this.file = file;
        if (file != null) {
            this.path = file.getAbsolutePath();
            this.name = file.getName();
            this.isDirectory = file.isDirectory();
            this.size = isDirectory ? 0 : file.length();
            this.lastModified = file.lastModified();
        }
    }

    private String fileName() {
        if (name != null) {
            return name;
        }
        return file != null ? file.getName() : path;
    }

    /** 2 image, 3 audio, 4 video, 1 anything else, by extension. */
    public int getType() {
        String n = fileName();
        if (FileUtils.isImage(n)) {
            return TYPE_IMAGE;
        }
        if (FileUtils.isAudioFile(n)) {
            return TYPE_AUDIO;
        }
        if (FileUtils.isVideoFile(n)) {
            return TYPE_VIDEO;
        }
        return TYPE_OTHER;
    }

    public int getMediaType() {
        return getType();
    }

    /** Icon for the file's type. */
    public int getIconRes() {
        String ext = FileUtils.getFileName(fileName());
        if (FileUtils.MOVIE_EXTENSIONS.contains(ext)) {
            return R.mipmap.lib_common_icon_movie;
        }
        if (FileUtils.MUSIC_EXTENSIONS.contains(ext)) {
            return R.mipmap.lib_common_icon_music;
        }
        switch (ext) {
            case ".txt":
                return R.mipmap.lib_common_icon_txt;
            case ".pdf":
                return R.mipmap.lib_common_icon_pdf;
            case ".ppt":
            case ".pptx":
                return R.mipmap.lib_common_icon_ppt;
            case ".xls":
            case ".xlsx":
                return R.mipmap.lib_common_icon_xls;
            case ".doc":
            case ".docx":
                return R.mipmap.lib_common_icon_word;
            default:
                return R.mipmap.lib_common_icon_unknown_file;
        }
    }

    /** A background colour that stays the same for each extension. */
    public int getIconColor(Context context) {
        String ext = FileUtils.getFileName(fileName()).toLowerCase(Locale.ENGLISH);
        float hue = (ext.hashCode() & 0x7fffffff) % 360;
        return Color.HSVToColor(new float[]{hue, 0.45f, 0.85f});
    }

    /** Items are the same when they name the same path. */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FileItem)) {
            return false;
        }
        String a = file != null ? file.getAbsolutePath() : path;
        FileItem other = (FileItem) o;
        String b = other.file != null ? other.file.getAbsolutePath() : other.path;
        return a != null && a.equals(b);
    }

    @Override
    public int hashCode() {
        String a = file != null ? file.getAbsolutePath() : path;
        return a == null ? 0 : a.hashCode();
    }
}
