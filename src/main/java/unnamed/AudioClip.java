package unnamed;

import java.io.File;

/**
 * One produced file as kept in the history (t_record) and in the task list. Callers fill the
 * file under {@code file}, {@code path} or {@code targetFile} and the creation time under one of
 * several names; {@link #getFile()} and {@link #getCreated()} read whichever was set.
 */
public class AudioClip {

    /** Row id in t_record; null until saved. */
    public Integer id;
    /** The tool that made the file (t_record.type). */
    public int type;

    public File file;
    public File path;
    public File targetFile;

    /** Where a file kept outside the app folder lives (document URI, cached copy). */
    public ItemExtra extra;

    /** Creation time in ms, under the names the callers use. */
    public long createTime;
    public long createdAt;
    public long createdTime;
    public long timestamp;
    public long time;

    /** Length in seconds. */
    public double duration;

    /** Task state for background jobs (1 waiting, 2 running, 3 done, 4 failed, 5 cancelled). */
    public int status;
    public int progress;
    public String videoSource;
    public String audioSource;
    /** The running job, while there is one. */
    public Object handle;

    /** List state. */
    public boolean infoLoaded;
    public boolean checked;

    /** The file, from whichever field was set. */
    public File getFile() {
        if (file != null) {
            return file;
        }
        if (path != null) {
            return path;
        }
        return targetFile;
    }

    /** The creation time, from whichever field was set; now when none was. */
    public long getCreated() {
        long[] times = {createTime, createdAt, createdTime, timestamp, time};
        for (long t : times) {
            if (t > 0) {
                return t;
            }
        }
        return System.currentTimeMillis();
    }
}
