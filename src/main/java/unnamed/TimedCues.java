package unnamed;

import java.util.List;

/**
 * Subtitle cues shown from startUs to endUs.
 */
public final class TimedCues {
    public final List cues;
    public final long startUs;
    public final long endUs;

    public TimedCues(List cues, long startUs, long endUs) {
        this.cues = cues;
        this.startUs = startUs;
        this.endUs = endUs;
    }
}
