package unnamed;

/**
 * The section reader registered under one PID.
 */
public final class SectionReaderSlot {
    public final ProgramMapHandler handler;

    public SectionReaderSlot(ProgramMapHandler handler) {
        this.handler = handler;
    }
}
