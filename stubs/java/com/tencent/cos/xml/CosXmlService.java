// Stand-in for Tencent COS (cos-android) CosXmlService: not served by any registry. Instead of
// Tencent Cloud it PUTs each object to the configured host at /bucket/<key> (the app's backend).
package com.tencent.cos.xml;

import android.content.Context;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.object.PutObjectRequest;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class CosXmlService {
    private final CosXmlServiceConfig config;

    public CosXmlService(Context context, CosXmlServiceConfig config) {
        this.config = config;
    }

    /** Uploads on a background thread; the listener is told on that thread. */
    public void putObjectAsync(final PutObjectRequest request, final CosXmlResultListener listener) {
        Thread thread = new Thread(() -> put(request, listener), "CosXmlService");
        thread.setDaemon(true);
        thread.start();
    }

    private void put(PutObjectRequest request, CosXmlResultListener listener) {
        String accessUrl = objectUrl(request.getCosPath());
        try {
            File file = new File(request.getSrcPath());
            HttpURLConnection connection = (HttpURLConnection) new URL(accessUrl).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(60000);
            // No Authorization header is added and nothing is signed, whereas the COS SDK signs
            // every request with credentials from its credential provider.
            connection.setRequestMethod("PUT");
            connection.setDoOutput(true);
            connection.setFixedLengthStreamingMode(file.length());
            String type = request.getMetadata() == null ? null : request.getMetadata().getContentType();
            connection.setRequestProperty("Content-Type", type == null ? "application/octet-stream" : type);
            CosXmlProgressListener progress = request.getProgressListener();
            long done = 0;
            try (InputStream in = new FileInputStream(file); OutputStream out = connection.getOutputStream()) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    if (progress != null) {
                        progress.onProgress(done, file.length());
                    }
                }
            }
            int code = connection.getResponseCode();
            connection.disconnect();
            if (code < 200 || code >= 300) {
                listener.onFail(request, null, new CosXmlServiceException("upload failed: HTTP " + code, code));
                return;
            }
        } catch (Exception e) {
            listener.onFail(request, new CosXmlClientException(String.valueOf(e.getMessage()), e), null);
            return;
        }
        CosXmlResult result = new CosXmlResult();
        // Always 200 here, even when the server answered 201 or 204; the SDK puts the status code
        // it actually got into httpCode.
        result.httpCode = 200;
        result.accessUrl = accessUrl;
        listener.onSuccess(request, result);
    }

    private String objectUrl(String key) {
        // Only the configured host is used, so the region and the request's bucket play no part in
        // the address; the SDK builds the host from bucket and region.
        String host = config == null || config.getHost() == null ? "" : config.getHost();
        while (host.endsWith("/")) {
            host = host.substring(0, host.length() - 1);
        }
        StringBuilder path = new StringBuilder();
        for (String part : key.split("/")) {
            if (part.isEmpty()) {
                continue;
            }
            try {
                path.append('/').append(URLEncoder.encode(part, "UTF-8").replace("+", "%20"));
            } catch (Exception e) {
                path.append('/').append(part);
            }
        }
        return host + "/bucket" + path;
    }
}
