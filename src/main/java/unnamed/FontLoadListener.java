package unnamed;

import android.graphics.Typeface;

/**
 * Hears a font that finished loading.
 */
public interface FontLoadListener {
    void onFontRetrieved(Typeface typeface);
}
