package unnamed;

/**
 * Told the position a WheelView settled on.
 */
public interface OnItemSelectedListener {

    void onItemSelected(int position);
}
