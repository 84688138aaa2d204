package unnamed;

/**
 * Told the time picked in a time dialog.
 */
public interface TimePickListener {

    void onTimePicked(int hour, int minute, int second, int millis);
}
