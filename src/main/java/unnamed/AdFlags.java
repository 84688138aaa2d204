package unnamed;

import android.content.Context;

/**
 * Flags of ad loading, read through {@link AppSettings#flags}.
 */
public final class AdFlags {
    /** Whether an ad request is loaded on a background thread. */
    public static final FlagKey backgroundLoad = new FlagKey("ad_background_load", Boolean.FALSE);

    private AdFlags() {
    }

    /** Called before the flags are read; they keep their defaults unless set, so nothing loads. */
    public static void init(Context context) {
    }
}
