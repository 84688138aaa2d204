package unnamed;

/**
 * The empty result holder.
 */
public final class ResultHolderFlags {
    public static final ResultHolder DEFAULT = new ResultHolder(null, null);

    private ResultHolderFlags() {
    }
}
