package unnamed;

import java.util.ArrayList;

/**
 * Receives the voice files found by FileScanner, turns them into records and hands them to the
 * voice-message screen; startTime is when the scan began.
 */
public final class TimedFileCallback implements ItemListener {
    public final VoiceRecordLoader loader;
    public final long startTime;
    public final ArrayList<AudioRecord2> records;

    public TimedFileCallback(VoiceRecordLoader loader, long startTime, ArrayList<AudioRecord2> records) {
        this.loader = loader;
        this.startTime = startTime;
        this.records = records;
    }

    @Override
    public void onResult(Object result, boolean ok) {
        if (ok && result instanceof ArrayList) {
            loader.buildRecords(records, (ArrayList<ItemExtra>) result);
        }
        loader.activity.onFilesLoaded(records);
    }
}
