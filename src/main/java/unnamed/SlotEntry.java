package unnamed;

/**
 * One slot of a three-slot table: its value and how often it was used.
 */
public final class SlotEntry {
    public Object value;
    public int count;
}
