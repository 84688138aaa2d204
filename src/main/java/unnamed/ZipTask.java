package unnamed;

import java.io.File;
import java.util.ArrayList;

/**
 * A zip to make: the files, the archive, how far it got and how many files failed, and who hears
 * about progress and errors.
 */
public final class ZipTask {
    public ArrayList<File> files;
    public File outputFile;
    public int progress;
    public int errors;
    public VoiceMsgProgressListener onProgress;
    public VoiceMsgProgressListener onError;
}
