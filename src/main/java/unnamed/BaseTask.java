package unnamed;

import android.content.Context;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The online detector: every request a page makes is handed to detect (through
 * DetectRequestTask, on a background thread), and each one that is audio or video goes to the
 * listener as a MediaSource.
 *
 * A request counts as media when its scheme is rtmp/rtsp, when its path ends in a media
 * extension, or (for GET requests whose path has no known static-file extension) when a HEAD
 * request answers with an audio/video or playlist content type. HLS/DASH playlists and
 * rtmp/rtsp streams are marked live: they are recorded through the engine, not downloaded. Each
 * url is examined once.
 */
public class BaseTask {
    private static final Set<String> MEDIA_EXTENSIONS = new HashSet<>(Arrays.asList(
            "mp4", "m4v", "mov", "webm", "mkv", "flv", "f4v", "avi", "wmv", "3gp", "mpg", "mpeg",
            "mp3", "m4a", "aac", "wav", "ogg", "oga", "opus", "flac", "wma", "amr", "ape"));
    private static final Set<String> LIVE_EXTENSIONS = new HashSet<>(Arrays.asList("m3u8", "m3u", "mpd"));
    /** Never media: the page's own files, and the segments of a playlist already reported. */
    private static final Set<String> STATIC_EXTENSIONS = new HashSet<>(Arrays.asList(
            "js", "mjs", "css", "html", "htm", "shtml", "php", "asp", "aspx", "jsp", "json", "xml",
            "txt", "map", "png", "jpg", "jpeg", "gif", "webp", "bmp", "svg", "ico", "avif", "woff",
            "woff2", "ttf", "otf", "eot", "ts", "m4s", "vtt", "srt", "wasm", "pdf", "zip", "apk"));
    private static final int MAX_REMEMBERED = 4000;
    private static final int HEAD_TIMEOUT_MS = 6000;

    public final Context app;
    public final DetectListener listener;
    private final Set<String> examined = Collections.synchronizedSet(new HashSet<>());

    public BaseTask(Context app, DetectListener listener) {
        this.app = app;
        this.listener = listener;
    }

    /** Forgets the urls already examined, e.g. before a new page is loaded. */
    public void reset() {
        examined.clear();
    }

    /**
     * Examines one request of the page. method and headers may be null (the WebView overload that
     * only knows the url).
     */
    public void detect(String url, String method, Map<String, String> headers, String cookie) {
        if (url == null) {
            return;
        }
        url = url.trim();
        String lower = url.toLowerCase(Locale.ENGLISH);
        boolean http = lower.startsWith("http://") || lower.startsWith("https://");
        boolean stream = lower.startsWith("rtmp") || lower.startsWith("rtsp");
        if (!http && !stream) {
            return;
        }
        if (examined.size() > MAX_REMEMBERED) {
            examined.clear();
        }
        if (!examined.add(url)) {
            return;
        }
        if (method != null && !"GET".equalsIgnoreCase(method)) {
            return;
        }

        MediaSource source = null;
        if (stream) {
            source = newSource(url, method, headers, cookie, lower.substring(0, 4));
            source.live = true;
        } else {
            String ext = extensionOf(lower);
            if (MEDIA_EXTENSIONS.contains(ext)) {
                source = newSource(url, method, headers, cookie, ext);
            } else if (LIVE_EXTENSIONS.contains(ext)) {
                source = newSource(url, method, headers, cookie, ext);
                source.live = true;
            } else if (!STATIC_EXTENSIONS.contains(ext)) {
                source = probe(url, method, headers, cookie);
            }
        }
        if (source != null) {
            synchronized (listener) {
                listener.addItem(source);
            }
        }
    }

    /** Lower-case extension of the url's path (query and fragment removed), or "". */
    static String extensionOf(String lowerUrl) {
        String path = lowerUrl;
        int cut = path.indexOf('?');
        if (cut >= 0) path = path.substring(0, cut);
        cut = path.indexOf('#');
        if (cut >= 0) path = path.substring(0, cut);
        int schemeEnd = path.indexOf("://");
        int slash = path.lastIndexOf('/');
        if (slash <= schemeEnd + 2) {
            return "";
        }
        String name = path.substring(slash + 1);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    private MediaSource newSource(String url, String method, Map<String, String> headers, String cookie, String type) {
        MediaSource source = new MediaSource();
        source.url = url;
        source.mediaType = type;
        source.method = method == null ? "GET" : method;
        source.cookies = cookie;
        Map<String, String> copy = new LinkedHashMap<>();
        if (headers != null) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                if (e.getKey() == null) continue;
                copy.put(e.getKey(), e.getValue());
                if ("referer".equalsIgnoreCase(e.getKey())) {
                    source.referer = e.getValue();
                } else if ("user-agent".equalsIgnoreCase(e.getKey())) {
                    source.userAgent = e.getValue();
                }
            }
        }
        source.headers = copy;
        return source;
    }

    /** Asks the server for the content type; null when it is not audio, video or a playlist. */
    private MediaSource probe(String url, String method, Map<String, String> headers, String cookie) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("HEAD");
            conn.setConnectTimeout(HEAD_TIMEOUT_MS);
            conn.setReadTimeout(HEAD_TIMEOUT_MS);
            conn.setInstanceFollowRedirects(true);
            if (headers != null) {
                for (Map.Entry<String, String> e : headers.entrySet()) {
                    if (e.getKey() != null && e.getValue() != null && !"range".equalsIgnoreCase(e.getKey())) {
                        conn.setRequestProperty(e.getKey(), e.getValue());
                    }
                }
            }
            if (cookie != null && !cookie.isEmpty()) {
                conn.setRequestProperty("Cookie", cookie);
            }
            int code = conn.getResponseCode();
            if (code < 200 || code >= 400) {
                return null;
            }
            String type = conn.getContentType();
            if (type == null) {
                return null;
            }
            type = type.toLowerCase(Locale.ENGLISH);
            int semi = type.indexOf(';');
            if (semi >= 0) type = type.substring(0, semi).trim();
            boolean playlist = type.contains("mpegurl") || type.contains("dash+xml");
            if (!playlist && !type.startsWith("audio/") && !type.startsWith("video/")) {
                return null;
            }
            // Segments of a playlist report video/mp2t; the playlist itself is what is kept.
            if (type.equals("video/mp2t") || type.equals("video/iso.segment")) {
                return null;
            }
            MediaSource source = newSource(url, method, headers, cookie, type);
            source.length = Math.max(0L, conn.getContentLengthLong());
            source.live = playlist;
            return source;
        } catch (Throwable e) {
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
