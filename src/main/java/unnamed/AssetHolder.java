package unnamed;

import android.content.res.AssetManager;

import java.util.HashMap;

/**
 * The app's asset manager, kept once, and a cache of values read from assets.
 */
public final class AssetHolder {
    public static AssetManager assets;
    public static final HashMap<String, Object> cache = new HashMap<>();

    private AssetHolder() {
    }
}
