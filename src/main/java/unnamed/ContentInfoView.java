package unnamed;

import android.content.ClipData;
import android.view.ContentInfo;

/**
 * Read access to content being inserted into a view (clip, source and flags).
 */
public interface ContentInfoView {

    ContentInfo toContentInfo();

    ClipData getClip();

    int getFlags();

    int getSource();
}
