package unnamed;

import android.util.Pair;

/**
 * Hands a finished load to its listener; the kind picks the listener's role. Also pairs a
 * sample format with its DRM data.
 */
public class Callback2 {

    public final int kind;

    public Callback2(int kind) {
        this.kind = kind;
    }

    /** The format and its DRM init data as one value. */
    public static Pair combine(Object format, Object drmInit) {
        return new Pair(format, drmInit);
    }

    /** Tells the loader's listener that the text is loaded. */
    public void dispatch(TaskLogger logger, LoaderState state) {
        logger.log("load done");
        if (logger.listener instanceof ItemListener) {
            ((ItemListener) logger.listener).onResult(state, true);
        }
    }
}
