package unnamed;

/**
 * A row of the mix track list: the screen its buttons act on.
 */
public class MixItemHolder {
    public final Object activity;

    public MixItemHolder(Object activity) {
        this.activity = activity;
    }
}
