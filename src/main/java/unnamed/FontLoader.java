package unnamed;

import java.util.concurrent.Executor;

/**
 * Loads a downloadable font on its executor and reports to the callback.
 */
public class FontLoader {
    public final Object lock = new Object();
    public Executor executor;

    public void load(EmojiLoaderCallback callback) {
        callback.onFailed(new RuntimeException("font provider not available"));
    }
}
