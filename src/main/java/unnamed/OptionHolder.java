package unnamed;

/**
 * Keeps the index of the selected option.
 */
public class OptionHolder {
    public int selectedIndex = 0;
}
