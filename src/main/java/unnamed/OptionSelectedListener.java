package unnamed;

/**
 * Told which entry of a wheel or list was selected.
 */
public interface OptionSelectedListener {
    void onSelected(int index);
}
