package unnamed;

/**
 * Loads a text file in the background into its {@link LoaderState}.
 */
public final class TxtFileLoader {
    public final LoaderState state;

    public TxtFileLoader(LoaderState state) {
        this.state = state;
    }
}
