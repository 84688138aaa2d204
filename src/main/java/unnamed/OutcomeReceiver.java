package unnamed;

/** Receives an outcome: its status, its value and the error, if any. */
public interface OutcomeReceiver {
    void onOutcome(OutcomeStatus status, Object value, Throwable error);
}
