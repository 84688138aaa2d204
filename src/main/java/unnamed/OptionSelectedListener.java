package unnamed;

/**
 * Told which entry of a wheel or list was selected; as a WheelView listener, onItemSelected
 * passes the position on.
 */
public interface OptionSelectedListener extends OnItemSelectedListener {
    void onSelected(int index);

    @Override
    default void onItemSelected(int position) {
        onSelected(position);
    }
}
