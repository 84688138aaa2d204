package unnamed;

import android.view.ViewGroup;

import com.garrolix.libs.android.plugins.activity.AdTxtReaderActivity;

/**
 * Text reader of the ad-supported reader screen: the same reader as the text viewer's, with the
 * view that holds the text.
 */
public final class TxtReader extends FileOpener {
    public ViewGroup container;

    public TxtReader(AdTxtReaderActivity activity) {
        super(activity);
    }

    /** Reads the file named in the screen's intent and builds the reader views. */
    public void init() {
        attach();
        container = contentView;
    }
}
