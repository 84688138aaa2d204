package unnamed;

/**
 * A WebVTT cue being read: its text, turned into a CueBuilder.
 */
public final class VttCueBuilder {
    public CharSequence text;

    public CueBuilder toCueBuilder() {
        CueBuilder builder = new CueBuilder();
        builder.text = text;
        return builder;
    }
}
