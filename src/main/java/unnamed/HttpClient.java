package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Backend requests (through HttpClient2) and file downloads. Both answer on a worker thread, never
 * through the main looper.
 */
public final class HttpClient {

    public static final int CONNECT_TIMEOUT_MS = 15000;
    public static final int READ_TIMEOUT_MS = 30000;

    private HttpClient() {
    }

    /**
     * POSTs params as JSON with the given headers; the same request as HttpClient2.post.
     */
    public static void post(String url, Map headers, Map params, ApiCallback callback) {
        HttpClient2.post(url, headers, params, callback);
    }

    /** The same as post. */
    public static void request(String url, Map headers, Map params, ApiCallback callback) {
        post(url, headers, params, callback);
    }

    /**
     * Downloads url into file on the task pool. With overwrite, an existing file is replaced.
     * Progress is reported as bytes so far and total bytes (-1 when unknown).
     */
    public static void download(final String url, final File file, final boolean overwrite, final DownloadCallback callback) {
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                downloadNow(url, file, overwrite, callback);
            }
        });
    }

    private static void downloadNow(String url, File file, boolean overwrite, DownloadCallback callback) {
        if (file.exists() && !overwrite) {
            callback.onSuccess(file);
            return;
        }
        callback.onStart();
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(CONNECT_TIMEOUT_MS);
            connection.setReadTimeout(READ_TIMEOUT_MS);
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                callback.onError(code, "HTTP " + code, null);
                return;
            }
            long total = connection.getContentLengthLong();
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                    done += n;
                    callback.onProgress(done, total);
                }
            }
            callback.onSuccess(file);
        } catch (Exception e) {
            file.delete();
            callback.onError(-1, String.valueOf(e.getMessage()), null);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
