package unnamed;

/**
 * Hears a time picked in a picker.
 */
public interface ParamsReceiver {
    void onTimePicked(int hour, int minute, int second, int millis);
}
