package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The cues of one subtitle file, in file order.
 */
public final class CueCollection {
    public final List<ParsedCue> cues;

    public CueCollection(ArrayList<ParsedCue> cues) {
        this.cues = cues;
    }
}
