package unnamed;

/**
 * Counter changes published together; readers synchronize on it.
 */
public final class Delta {
    public long count;
}
