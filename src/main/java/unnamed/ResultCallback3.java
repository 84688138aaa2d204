package unnamed;

import com.garrolix.media.listeners.OnProcessingListener;

/**
 * Follows an engine command that shows no progress of its own (a segment cut, the conversion of
 * a capture): it neither reports nor stops the command. The shared instance also serves as an
 * information source that adds nothing, and as the (silent) event reporter of the share flow.
 */
public class ResultCallback3 implements OnProcessingListener, InfoFactory {

    /** The information source that adds nothing. */
    public static final ResultCallback3 DEFAULT = new ResultCallback3(0);

    public final int kind;

    public ResultCallback3(int kind) {
        this.kind = kind;
    }

    public static ResultCallback3 getInstance() {
        return DEFAULT;
    }

    @Override
    public void onProcessBegin(String task) {
    }

    @Override
    public void onProcessEnd(String task, boolean success, String result) {
    }

    @Override
    public void onProcessUpdated(String task, double progress) {
    }

    @Override
    public boolean wantToStop(String task) {
        return false;
    }
}
