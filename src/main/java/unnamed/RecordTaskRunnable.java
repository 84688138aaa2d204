package unnamed;

import java.io.File;

/**
 * Steps after a remote record's output was downloaded. Action 1 notes the local file on the
 * output and opens it.
 */
public final class RecordTaskRunnable implements Runnable {
    public final RemoteRecord record;
    public final File file;
    public final MediaOutput output;
    public final int action;

    public RecordTaskRunnable(RemoteRecord record, File file, MediaOutput output, int action) {
        this.record = record;
        this.file = file;
        this.output = output;
        this.action = action;
    }

    @Override
    public void run() {
        switch (action) {
            case 1:
                output.path = file.getAbsolutePath();
                output.activeRequest = null;
                new MultiCallback(0, record.adapter, record.item).openFile(file, false);
                return;
            default:
                return;
        }
    }
}
