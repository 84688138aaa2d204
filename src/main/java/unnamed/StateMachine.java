package unnamed;

/**
 * A state machine that owns an output sink and reports messages for its state.
 */
public abstract class StateMachine {
    public final OutputSink outputSink;

    public StateMachine(OutputSink outputSink) {
        this.outputSink = outputSink;
    }

    public abstract Object getState();

    public abstract void sendMessage(Object state, int what, Object message);

    /** Where output goes; released when the machine stops. */
    public interface OutputSink {
        void release();
    }
}
