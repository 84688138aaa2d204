package unnamed;

/**
 * Told the date picked in a date dialog; month is 1-based.
 */
public interface DateSetListener {

    void onDatePicked(int year, int month, int day);
}
