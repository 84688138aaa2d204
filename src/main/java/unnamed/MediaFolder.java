package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A folder of the file picker: its files, and a cover picture or an icon to show for it.
 */
public class MediaFolder {

    public String name = null;
    public String path = null;
    public String coverPath = null;
    public int iconRes = com.fuyou.aextrator.R.mipmap.lib_common_icon_unknown_file;
    public List<MediaFile> files = new ArrayList<>();
}
