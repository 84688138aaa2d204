/*
 * Forwards session callbacks to its collaborators. Lifecycle events go to stateMachine as
 * dispatched events, close requests and disconnects go to closeTracker, and outgoing signals go
 * through sendMessage to messageRouter. stateMachine's dispatched flag is shared between
 * onSessionEnd and onClosed, and both change it only while holding the scheduler's lock. Several
 * callbacks are left empty and do nothing.
 */
package unnamed;

public class SessionEventListener extends SessionListenerBase {
    public final CacheManager heartbeatGuard;
    public final Logger2 keepAliveTimer;
    public final Scheduler stateMachine;
    public final AuthProvider logSink;
    public final NetworkClient timeoutMonitor;
    public final ConfigStore dataSink;
    public final ServiceContext sessionWriter;
    public final EventListener closeTracker;
    public final ReportSender statusTracker;
    public final Tracker messageRouter;

    public SessionEventListener(ServiceContext writer, ConfigStore sink, ReportSender tracker, CacheManager guard, NetworkClient monitor, AuthProvider logs, Logger2 timer, Scheduler machine, EventListener tracker2, Tracker router) {
        this.sessionWriter = writer;
        this.dataSink = sink;
        this.statusTracker = tracker;
        this.heartbeatGuard = guard;
        this.timeoutMonitor = monitor;
        this.logSink = logs;
        this.keepAliveTimer = timer;
        this.stateMachine = machine;
        this.closeTracker = tracker2;
        this.messageRouter = router;
    }

    @Override
    public void resetState() {
        this.stateMachine.dispatch(StateEvent.RESET);
    }

    @Override
    public final void sendMessage(AdSignal data) {
        // Every outgoing signal passes through this wrap step, including the ones built by
        // sendCode and sendText.
        AdSignal msg = FileCallback.wrap(8, data);
        this.messageRouter.send(msg);
    }

    @Override
    public final void onSessionEnd() {
        Scheduler machine = this.stateMachine;
        // Locking on the scheduler makes the check and set of dispatched a single step with
        // respect to onClosed.
        synchronized (machine) {
            // The initial event is dispatched only once.
            if (!machine.dispatched) {
                // The first session end dispatches INITIAL before SESSION_END; once onClosed has
                // run, INITIAL is skipped.
                machine.dispatch(StateEvent.INITIAL);
                machine.dispatched = true;
            }
            machine.dispatch(SessionEvent.SESSION_END);
        }
    }

    @Override
    public final void onHeaders(HeaderBlock response, String statusLine) {
    }

    @Override
    public final void onDataError(int errorCode, String errorMsg) {
    }

    @Override
    public void onClosed() {
        Scheduler machine = this.stateMachine;
        synchronized (machine) {
            machine.dispatch(EventType.CLOSED);
            // Setting the flag here stops a later onSessionEnd from dispatching INITIAL.
            machine.dispatched = true;
        }
    }

    @Override
    public final void logEvent(String event, String info) {
        this.logSink.record(event, info);
    }

    @Override
    public final void sendCode(int code) {
        // A bare code goes out with empty text.
        this.sendMessage(new AdSignal(code, "", "undefined", null, null));
    }

    @Override
    public final void ignoreCode(int code) {
    }

    @Override
    public void onConnected() {
    }

    @Override
    public final void closeResources() {
        // The writer is shut down before the sink is released.
        this.sessionWriter.shutdown();
        this.dataSink.release();
    }

    @Override
    public void onPacket(DataPacket packet) {
    }

    @Override
    public final void sendText(String text) {
        // Plain text goes out with code 0.
        AdSignal msg = new AdSignal(0, text, "undefined", null, null);
        this.sendMessage(msg);
    }

    @Override
    public final void onTimerTick() {
        this.keepAliveTimer.tick(4);
    }

    @Override
    public final void stopHeartbeat() {
        this.heartbeatGuard.stop();
    }

    @Override
    public void onChannelOpened(ChannelInfo channel) {
    }

    @Override
    public final void onTimeout() {
        this.timeoutMonitor.expire();
    }

    @Override
    public final void onCloseRequest() {
        // The keep-alive timer is cancelled before the close request is dispatched.
        this.keepAliveTimer.cancel();
        this.closeTracker.dispatch(EventType.CLOSE_REQUEST);
    }

    @Override
    public final void onResponse(AdSignal response) {
    }

     @Override
    public void onDisconnect() {
        // The status is reported before the disconnect event is dispatched.
        this.statusTracker.report();
        this.closeTracker.dispatch(SessionEvent.DISCONNECT);
    }

    @Override
    public final void onError() {
        this.stateMachine.dispatch(EventType.ERROR);
    }

    @Override
    public void onOpen() {
    }
}
