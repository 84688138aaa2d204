package unnamed;

import android.net.Uri;

import com.fuyou.aextrator.R;

/**
 * A media file found by a picker scan. type is 2 for images and other files, 3 for audio and 4 for
 * video; images also carry their pixel size. thumbnail is a local path of a picture to show for
 * the file, when there is one.
 */
public class MediaFile extends MediaFileInfo {

    public int type = 2;
    public boolean image = false;
    public int width = 0;
    public int height = 0;
    public String thumbnail = null;

    /**
     * Picks the picture shown for the file: an image is its own cover, a video shows a frame of
     * itself (decoded from its Uri). Audio and other files keep their type icon.
     */
    public void prepareCover() {
        if (image || type == 4) {
            if (thumbUri == null) {
                thumbUri = uri;
            }
        }
        if (thumbnail == null && image && path != null) {
            thumbnail = path;
        }
    }

    /** The type icon for files without a picture. */
    public int getIconRes() {
        if (type == 3) {
            return R.mipmap.lib_common_icon_music;
        }
        if (type == 4) {
            return R.mipmap.lib_common_icon_movie;
        }
        return resolveIconRes();
    }

    /** A content or file Uri of the file: its own Uri, else one built from its path. */
    public Uri contentUri() {
        if (uri != null) {
            return uri;
        }
        return path == null ? null : Uri.fromFile(new java.io.File(path));
    }
}
