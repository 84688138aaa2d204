package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * One pending ad request: what it is built from, where the built requests go and the signals
 * gathered so far.
 */
public final class AdRequestState {
    /** Builds the requests for one query. */
    public interface Builder {
        ArrayList buildRequests(Object source, Object options, boolean retry, String query, String response, List targets,
                RequestFormat format, RequestSize size);
    }

    /** Gets the built requests. */
    public interface Listener {
        void onResult(ArrayList requests, SignalBundle signals);
    }

    public Builder requestBuilder;
    public Object source;
    public Object options;
    public RequestFormat format;
    public RequestSize size;
    public Listener listener;
    public SignalBundle signals;
    public final List targets = new ArrayList();

    public List getTargets() {
        return targets;
    }
}
