package unnamed;

/**
 * A closed caption track format, built from a FormatBuilder.
 */
public class CaptionFormat {

    public final FormatBuilder builder;

    public CaptionFormat(FormatBuilder builder) {
        this.builder = builder;
    }
}
