package unnamed;

/**
 * The bug-track upload service of the pay SDK, once bound; its holder's primary is null until then.
 */
public final class BugTrackClient {
    public static final TaggedHolder rpcHolder = new TaggedHolder(null, null, 0, false);

    private BugTrackClient() {
    }
}
