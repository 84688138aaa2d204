package unnamed;

import android.util.SparseArray;

/**
 * A transport stream reader: its section readers by PID.
 */
public final class StreamDemuxer {
    public final SparseArray sectionReaders = new SparseArray();
}
