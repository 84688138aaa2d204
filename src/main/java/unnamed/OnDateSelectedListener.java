package unnamed;

/**
 * Hears the date chosen in a date picker (month and day start at 1).
 */
public interface OnDateSelectedListener {
    void onDateSelected(int year, int month, int day);
}
