package unnamed;

import android.content.Context;

/**
 * A decoder candidate for a format.
 */
public abstract class Candidate {
    public String id;

    public abstract boolean isCompatible(Context context, Format format, boolean strict);

    public abstract boolean isAvailable(Format format);
}
