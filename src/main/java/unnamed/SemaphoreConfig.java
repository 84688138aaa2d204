/*
 * Semaphore constants: a spin-cycle limit and a segment size read through SystemPropertyReader
 * from kotlinx.coroutines properties, plus four separate NamedSymbol markers for permit, taken,
 * broken and cancelled.
 */
package unnamed;

public abstract class SemaphoreConfig {
    public static final int MAX_SPIN_CYCLES = SystemPropertyReader.readInt(100, 12, "kotlinx.coroutines.semaphore.maxSpinCycles");
    public static final NamedSymbol PERMIT = new NamedSymbol("PERMIT", 5);
    public static final NamedSymbol TAKEN = new NamedSymbol("TAKEN", 5);
    public static final NamedSymbol BROKEN = new NamedSymbol("BROKEN", 5);
    public static final NamedSymbol CANCELLED = new NamedSymbol("CANCELLED", 5);
    public static final int SEGMENT_SIZE = SystemPropertyReader.readInt(16, 12, "kotlinx.coroutines.semaphore.segmentSize");
}
