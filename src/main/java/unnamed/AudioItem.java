package unnamed;

import java.io.File;

/**
 * A file in the SLK/MP3 conversion lists. status: 1 waiting, 2 running, 3 done, 4 failed, 5
 * cancelled, 6 unsupported; outputFile is the converted copy once done. type 1 marks a file row.
 */
public final class AudioItem implements ListItem2 {
    public File file;
    public File outputFile;
    public int status = 1;
    public int type = 1;
    public int selected = 0;
    public double duration = 0;

    @Override
    public int getType() {
        return type;
    }
}
