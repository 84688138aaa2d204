/*
 * Downloads the URL held in the token's data into a file under AccessToken.cacheDir, then always
 * reports the outcome to the token's handler. On success the message has what 0 and the file's
 * absolute path; on any exception it has what 1 and a null object.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Kind 5: downloads the image of a share (the token's data is its URL) into AccessToken.cacheDir;
 * the token's handler gets message 0 with the file path, or 1 when the download failed.
 */
public final class TaskHolder implements Runnable {
    public final int kind;
    public final AccessToken loader;

    public TaskHolder(int kind, AccessToken loader) {
        this.kind = kind;
        this.loader = loader;
    }

    @Override
    public void run() {
        String result = null;
        try {
            String url = String.valueOf(loader.data);
            File dir = new File(AccessToken.cacheDir);
            dir.mkdirs();
            // The file name is the URL's hash code in hex plus ".jpg", so the same URL always maps
            // to the same file and a repeat download overwrites it.
            File out = new File(dir, Integer.toHexString(url.hashCode()) + ".jpg");
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            // Try-with-resources closes both streams, and the finally block disconnects even when
            // the read or write throws.
            try (InputStream in = connection.getInputStream(); FileOutputStream stream = new FileOutputStream(out)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    stream.write(buffer, 0, n);
                }
            } finally {
                connection.disconnect();
            }
            // The path is set only after the whole body was copied, so any exception leaves result
            // null and the message reports 1.
            result = out.getAbsolutePath();
        } catch (Exception e) {
            LogUtils2.warn("download share image", e);
        }
        Handler handler = (Handler) loader.handler;
        handler.sendMessage(Message.obtain(handler, result != null ? 0 : 1, result));
    }
}
