/*
 * Running total with a progress-seen flag and a tag.
 */
package unnamed;

public final class ProgressCounter {

    public Object tag;
    public int total;
    public boolean finished;
    public int count;
    public boolean hasProgress;

    public ProgressCounter(Object tag) {
        this.tag = tag;
    }

    public void addProgress(int progress) {
        hasProgress |= (progress > 0);
        this.total += progress;
    }

    public void accumulateBits(int bits) {
        // The flag becomes true only if the previous flag OR bits equals 1: bits 1 gives true,
        // while bits 2 gives false even if the flag was set before.
        this.hasProgress = 1 == ((hasProgress ? 1 : 0) | bits);
        total += bits;
    }
}
