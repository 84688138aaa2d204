package unnamed;

import java.io.File;

/**
 * A file in the MD5 screen's list. status: 1 waiting, 2 running, 3 done, 4 failed, 5 cancelled.
 * hash is the MD5 of the picked file, newHash that of the re-encoded copy.
 */
public final class Md5Item implements ListItem2 {
    public File file;
    public int status = 1;
    public int progress = 0;
    public String hash;
    public String newHash;
    public String message;

    @Override
    public int getType() {
        return 1;
    }
}
