package unnamed;

/**
 * Records how long coded events took; startTime comes from System.currentTimeMillis.
 */
public interface TimingReporter {

    void onEventEnd(int code, long startTime, String detail);

    void onEventTimed(int code, long startTime);
}
