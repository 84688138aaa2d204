package unnamed;

/**
 * A bound service whose state is re-read when its broadcast arrives (a library internal).
 */
public class ServiceHolder {
    public int refreshCount;

    public synchronized void refresh() {
        refreshCount++;
    }
}
