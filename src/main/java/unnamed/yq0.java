package unnamed;

/**
 * Told when a slot changes, and reset.
 */
public interface yq0 {
    void onSlotChanged(int slot, Object value);

    void reset();
}
