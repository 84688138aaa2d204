/*
 * Each get() builds a new OpenSdkSession from the ServiceBundle for the source's current value,
 * resolving the event sink through InjectRef and reading the clock.
 */
package unnamed;

public final class ProviderFactory implements Provider2 {
    public final ContextRef source;

    public ProviderFactory(ContextRef contextRef) {
        this.source = contextRef;
    }

    @Override
    public final Object get() {
        ServiceBundle bundle = ServiceBundle.from(this.source.get());
        EventSink eventSink = (EventSink) ((InjectRef) bundle.sinkRef).get();
        Clock2 clock = (Clock2) bundle.clock;
        return new OpenSdkSession(clock, eventSink, 18, false);
    }
}
