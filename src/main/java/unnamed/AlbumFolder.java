package unnamed;

import android.net.Uri;

import java.util.ArrayList;

/**
 * A folder of the album picker. items holds its media in the order shown; files is the same list,
 * under the name the search task reads.
 */
public class AlbumFolder {

    public String name = null;
    public Uri coverUri = null;
    public final ArrayList items = new ArrayList();
    public final ArrayList files = items;
}
