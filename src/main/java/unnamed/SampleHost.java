package unnamed;

import java.util.ArrayList;

/**
 * Collects supplemental samples.
 */
public class SampleHost {
    /**
     * Created empty and never replaced; entries are untyped Objects.
     */
    public final ArrayList<Object> samples = new ArrayList<>();
}
