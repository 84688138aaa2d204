package unnamed;

import android.content.Context;

/**
 * Context the emoji font is loaded for.
 */
public class EmojiConfigHolder {
    public final Context context;

    public EmojiConfigHolder(Context context) {
        this.context = context;
    }
}
