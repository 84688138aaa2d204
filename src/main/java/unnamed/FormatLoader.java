package unnamed;

/**
 * Loads the stored formats of the app (context) for a screen (anInterface).
 */
public final class FormatLoader {
    public final Object context;
    public final QueuingEventSink anInterface;

    public FormatLoader(Object context, QueuingEventSink anInterface) {
        this.context = context;
        this.anInterface = anInterface;
    }
}
