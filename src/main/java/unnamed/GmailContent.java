package unnamed;

/**
 * Accepts a loaded registry loader; nothing further is done with it.
 */
public final class GmailContent {
    private GmailContent() {
    }

    public static void consume(Object loader) {
        loader.getClass();
    }
}
