package unnamed;

/**
 * Called before a notification channel is built. Channels need nothing set up beforehand on the
 * platform versions the app runs on, so this only marks the step.
 */
public final class ChannelSupport {

    private ChannelSupport() {
    }

    public static void prepare() {
    }
}
