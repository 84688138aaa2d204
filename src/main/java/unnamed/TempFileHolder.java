/*
 * Creates a uniquely named empty file in the given directory, then opens an output stream over it;
 * either step throws IOException on failure.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class TempFileHolder {
    public final FileOutputStream outputStream;
    public final File tempFile;

    public TempFileHolder(File uploadTempDir) throws IOException {
        this.tempFile = File.createTempFile("NanoHTTPD-", "", uploadTempDir);
        this.outputStream = new FileOutputStream(this.tempFile);
    }
}
