/*
 * Session listener that passes all its constructor arguments to the base class and also keeps the
 * event listener, so that a disconnect is reported to that listener as a DISCONNECTED event.
 */
package unnamed;

public final class ExtraNotifier extends SessionEventListener {

    public final EventListener listener;

    public ExtraNotifier(ServiceContext context, ConfigStore settings, ReportSender analyticsReporter,
                         CacheManager cacheManager, NetworkClient networkClient,
                         AuthProvider baseTracker, Logger2 adSession, Scheduler jsExecutor,
                         EventListener sdkAdEventListener, Tracker thirdPartyAdVerifier) {

        super(context, settings, analyticsReporter, cacheManager, networkClient, baseTracker, adSession, jsExecutor,
                sdkAdEventListener, thirdPartyAdVerifier);

        this.listener = sdkAdEventListener;
    }

    @Override
    public final void onDisconnect() {
        // Uses the kept reference, which is the same listener handed to the base class.
        listener.onEvent(EventType.DISCONNECTED);
    }

}
