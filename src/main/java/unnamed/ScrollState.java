package unnamed;

/**
 * Holds a reference and four position values.
 */
public final class ScrollState {
    /**
     * All four positions start at 0 and listHelper at null until assigned.
     */
    public int firstVisible;
    public int lastVisible;
    public int fromPosition;
    public int toPosition;
    public androidx.recyclerview.widget.n listHelper;
}
