package unnamed;

/**
 * The player's audio focus: where focus messages are handled and the sessions they concern.
 */
public class AudioFocusManager {

    public HandlerWrapper handler;
    /** Sessions by id. */
    public final android.util.SparseArray sessions = new android.util.SparseArray();
    public final ReceiverRegistry registry = new ReceiverRegistry();

    /** A session for an event about the given period. */
    public PlayerSession createSession(ChildSourceResult periodId) {
        PlayerSession session = new PlayerSession();
        session.timeline = Timeline2.EMPTY;
        session.mediaPeriodId = periodId;
        session.childSource = periodId;
        session.period = periodId;
        return session;
    }

    /** Hands the event with its code to the callback, on the focus handler when it is one to run. */
    public void sendMessage(PlayerSession session, int code, Object callback) {
        if (callback instanceof Runnable) {
            if (handler != null) {
                handler.post((Runnable) callback);
            } else {
                ((Runnable) callback).run();
            }
        }
    }
}
