package unnamed;

import android.content.Context;

/**
 * Finds the downloadable emoji font provider of the device. No provider is part of this build, so
 * there is none.
 */
public final class SignatureUtils {
    public static FontResult getProvider(Context context) {
        return null;
    }
}
