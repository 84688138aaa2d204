package unnamed;

import android.content.Context;

/**
 * Settings a player is built from. A builder builds one player only (built).
 */
public final class PlayerBuilder {

    public final Context context;
    public final MediaSourceFactory mediaSourceFactory;
    public boolean built;
    public boolean useLazyPreparation = true;
    /** How long release waits for the playback thread, in milliseconds. */
    public long releaseTimeoutMs = 500;

    public PlayerBuilder(Context context, MediaSourceFactory mediaSourceFactory) {
        this.context = context;
        this.mediaSourceFactory = mediaSourceFactory;
    }
}
