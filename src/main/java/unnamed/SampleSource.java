package unnamed;

/**
 * A source whose samples go to a set of outputs.
 */
public class SampleSource {
    public Object samples;
}
