package unnamed;

/**
 * Reads the program map table found under one PID.
 */
public final class ProgramMapHandler {
    public final StreamDemuxer demuxer;
    public final int pid;

    public ProgramMapHandler(StreamDemuxer demuxer, int pid) {
        this.demuxer = demuxer;
        this.pid = pid;
    }
}
