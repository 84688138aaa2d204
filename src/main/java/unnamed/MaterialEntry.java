package unnamed;

import java.io.File;

/**
 * One downloadable media material (audio, video or font). An entry made with new MaterialEntry()
 * is an ad slot of the list (rank 1).
 */
public final class MaterialEntry implements Rankable {
    public final int rank;
    public Long id;
    public Integer type;
    public Integer subType;
    public String title;
    public String iconUrl;
    public String iconBackupUrl;
    /** Download address, and the one tried when it fails. */
    public String url;
    public String backupUrl;
    public String author;
    public int state;
    public Object tag;
    /** The downloaded file, once it exists. */
    public File localFile;
    /** Path of the downloaded font (type 5). */
    public String fontPath;

    public MaterialEntry() {
        this(1);
    }

    public MaterialEntry(int rank) {
        this.rank = rank;
    }

    @Override
    public int getRank() {
        return rank;
    }
}
