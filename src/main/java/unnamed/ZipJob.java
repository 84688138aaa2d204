/*
 * Writes each file of a ZipTask into one archive at the task's output file, reporting after every
 * file. A failure on a single file adds to errors, and the next file is still tried. A failure of
 * the archive itself, when opening or closing it, calls onError and skips onZipFinished. The
 * task's counters change in place, so listeners read them from the task they are given.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.HashSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Writes a ZipTask's files into its archive (index 1), reporting each file done; a file that
 * cannot be read is counted as an error and skipped.
 */
public final class ZipJob implements Runnable {
    public final int index;
    public final ZipTask task;

    public ZipJob(int index, ZipTask task) {
        this.index = index;
        this.task = task;
    }

    @Override
    public void run() {
        ZipTask task = this.task;
        HashSet<String> names = new HashSet<>();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(task.outputFile))) {
            // One 64 KiB buffer, reused for every file.
            byte[] buffer = new byte[64 * 1024];
            for (File file : task.files) {
                String name = file.getName();
                // Two files with one name get a number, so neither is lost: a.mp3, a_1.mp3.
                for (int n = 1; !names.add(name); n++) {
                    int dot = file.getName().lastIndexOf('.');
                    // Each try starts again from the original name, so a third a.mp3 tries
                    // a_1.mp3, then a_2.mp3. With no dot after the first character, the number
                    // goes at the end, as in .nomedia_1.
                    name = dot > 0 ? file.getName().substring(0, dot) + "_" + n + file.getName().substring(dot) : file.getName() + "_" + n;
                }
                try (InputStream in = new FileInputStream(file)) {
                    out.putNextEntry(new ZipEntry(name));
                    int read;
                    while ((read = in.read(buffer)) > 0) {
                        out.write(buffer, 0, read);
                    }
                    out.closeEntry();
                } catch (Exception e) {
                    e.printStackTrace();
                    task.errors++;
                }
                // Counted for failed files too, so progress equals files.size() when the loop
                // ends.
                task.progress++;
                if (task.onProgress != null) {
                    task.onProgress.onZipProgress(task);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (task.onError != null) {
                task.onError.onZipError(task);
            }
            return;
        }
        // Reached only when every file was tried and the archive closed without an exception.
        if (task.onProgress != null) {
            task.onProgress.onZipFinished(task);
        }
    }
}
