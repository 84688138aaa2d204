package unnamed;

import android.animation.Animator;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.media.LoudnessCodecController;
import android.media.MediaCodec;
import android.media.MediaMetadataRetriever;
import android.os.BaseBundle;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alipay.tscenter.biz.rpc.deviceFp.BugTrackMessageService;
import com.alipay.tscenter.biz.rpc.report.general.DataReportService;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;
import com.bytedance.sdk.open.aweme.core.OpenEventService;
import com.fuyou.aextrator.R;
import com.google.android.gms.common.api.Status;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.garrolix.aextrator.activity.AEAudioBGMActivity;
import com.garrolix.aextrator.activity.AENoiseActivity;
import com.garrolix.libs.android.txtreader.main.TxtReaderView;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.math.BigInteger;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.nio.ByteBuffer;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Queue;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ConcurrentNavigableMap;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.ShortBufferException;

import org.json.JSONObject;

public class TaggedHolder implements TaskLauncher, CancelListener, RewardVideoADListener, OnApplyWindowInsetsListener, PageLoadListener,
        NetworkClient, TextInputListener, FutureListener, ValidatorListener, ResultDispatcher, ShowableRewardedAd,
        MediationListener, PayloadCipher {

    public static TaggedHolder lastInstance;
    public static TaggedHolder sharedInstance;
    public static DataReportResult reportResult;
    public static volatile OpenEventService eventService;
    /**
     * Role tag. The constructors set it, and onCancel, onInputChanged and toString switch on it to
     * pick behaviour.
     */
    public int type;
    /**
     * Untyped state slots. Each instance method casts them to its own role's types, so calling a
     * method on a holder built for another role fails with ClassCastException or
     * NullPointerException.
     */
    public Object primary, secondary;
    /** The file library loader (type 6): the app, for the thumbnail cache, and the library screen. */
    public BaseApplication application;
    public Object owner;

    /**
     * Type 25 leaves both slots null for combine to fill. Type 27 gets a codec set for the
     * loudness methods. Every other type gets two synchronized weak-keyed maps, which is the shape
     * notifyListeners expects.
     */
    public TaggedHolder(int type) {
        this.type = type;
        if (type == 25) {
            // combine fills the point and the product.
            this.primary = null;
            this.secondary = null;
        } else if (type != 27) {
            // Weak keys let an entry vanish once its key is otherwise unreachable. The
            // synchronized wrappers provide the locks that notifyListeners takes before copying.
            this.primary = Collections.synchronizedMap(new WeakHashMap<>());
            this.secondary = Collections.synchronizedMap(new WeakHashMap<>());
        } else {
            // Set of MediaCodec instances; resetLoudnessController registers them with the
            // controller and removeCodec removes them.
            this.primary = new HashSet<>();
        }
    }

    /**
     * The first object argument goes into secondary and the last into primary, which is the
     * reverse of the slot order, so callers must pass them accordingly.
     */
    public TaggedHolder(int type, Object aux1, Object primary) {
        this.type = type;
        this.primary = primary;
        this.secondary = aux1;
    }

    /**
     * The extra argument is not stored; only primary and secondary are kept.
     */
    public TaggedHolder(int type, Object extra, Object primary, Object secondary) {
        this.type = type;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Type 24 preferences role: the package name is used only in log messages, and the private
     * preferences file (mode 0) is what putPreference and removePreference write to.
     */
    public TaggedHolder(Context context) {
        this.type = 24;
        this.primary = context.getPackageName();
        this.secondary = context.getSharedPreferences("paid_storage_sp", 0);
    }

    /**
     * Type 4 creator lookup: the map holds preset creators keyed by Type or raw Class, and the
     * reflection accessor opens non-public constructors in createInstanceCreator.
     */
    public TaggedHolder(Map map) {
        this.type = 4;
        this.secondary = ReflectionAccessor.instance;
        this.primary = map;
    }

    /**
     * The boolean flag is ignored; only the two objects and the type are kept.
     */
    public TaggedHolder(Object primary, Object aux1, int type, boolean flag) {
        this.type = type;
        this.primary = primary;
        this.secondary = aux1;
    }

    /**
     * Both slots stay null. For the int position map this is the normal start, because
     * ensureCapacity allocates the array on first use.
     */
    public TaggedHolder(int type, boolean conditional) {
        this.type = type;
    }

    /**
     * Type 16 network role: the executor runs requests and a fresh buffer pool supplies the
     * scratch arrays for reading response bodies in performRequest.
     */
    public TaggedHolder(RequestExecutor primary) {
        this.type = 16;
        BufferPool aux1 = new BufferPool(0, (byte) 0);
        this.primary = primary;
        this.secondary = aux1;
    }

    /**
     * Chains to the type-25 constructor, which nulls both slots, and then fills them from the
     * session through combine.
     */
    public TaggedHolder(OpenSdkSession session) {
        this(25);
        combine(this, session);
    }

    /**
     * Type 0: configures an RPC config with the given string, then asks a factory bound to the
     * context for implementations of two service interfaces, one per slot.
     */
    public TaggedHolder(Context context, String authBasic) {
        this.type = 0;
        this.primary = null;
        this.secondary = null;
        com.alipay.android.phone.mrpc.core.aa cfg = new com.alipay.android.phone.mrpc.core.aa();
        cfg.a(authBasic);
        com.alipay.android.phone.mrpc.core.h factory = new com.alipay.android.phone.mrpc.core.h(context);
        this.primary = (BugTrackMessageService) factory.a(BugTrackMessageService.class, cfg);
        this.secondary = (DataReportService) factory.a(DataReportService.class, cfg);
    }

    /**
     * Type 15: the flag starts false and is set once the extension class proves missing, which
     * stops createExtractor from trying to load it again.
     */
    public TaggedHolder(ExtensionLoader primary) {
        this.type = 15;
        this.primary = primary;
        this.secondary = new AtomicBoolean(false);
    }

    /**
     * Type 12 inset role: the pager sits in secondary and a single Rect in primary is reused on
     * every inset pass.
     */
    public TaggedHolder(ViewPager pager) {
        this.type = 12;
        this.secondary = pager;
        this.primary = new Rect();
    }

    /**
     * Requires session.target to be a ProjectivePoint and session.payload a BigInteger, or the
     * casts throw. The previous contents of the holder's slots are replaced.
     */
    public static void combine(TaggedHolder instance, OpenSdkSession session) {
        // The session carries the point (target) and its T coordinate (payload).
        ProjectivePoint source = (ProjectivePoint) session.target;
        BigInteger t = (BigInteger) session.payload;
        // target becomes (X*T, Y*Z, Z*T) with X*Y stored in secondary
        instance.primary = new ProjectivePoint(source.x.multiply(t), source.y.multiply(source.z), source.z.multiply(t));
        instance.secondary = source.x.multiply(source.y);
    }

    /**
     * Walks the tree depth-first and appends one FileItem per regular file to the caller's list,
     * in listFiles order. A null or non-existent path adds nothing.
     */
    public static void collectMediaFiles(File file, ArrayList media) {
        if (file != null && file.exists()) {
            // A file named .nomedia (any case) goes to the else branch. There listFiles returns
            // null for a non-directory, so nothing is added for it.
            if (file.isFile() && !file.getName().equalsIgnoreCase(".nomedia")) {
                FileItem mediaItem = new FileItem();
                mediaItem.thumbnailPath = null;
                // -1 marks width, height and duration as not yet read; generateThumbnail
                // overwrites them only when metadata parses.
                mediaItem.width = -1;
                mediaItem.height = -1;
                mediaItem.duration = -1L;
                mediaItem.state = 0;
                mediaItem.selected = false;
                mediaItem.file = file;
                media.add(mediaItem);
            } else {
                // listFiles returns null for unreadable directories; such directories and empty
                // ones are skipped without error.
                File[] subFiles = file.listFiles();
                if (subFiles != null && subFiles.length > 0) {
                    int i;
                    for (i = 0; i < subFiles.length; i++) {
                        collectMediaFiles(subFiles[i], media);
                    }
                }
            }
        }
    }

    /**
     * Copies every key of other into primary, overwriting keys both share. For example, {a:1,b:2}
     * merged with {b:3,c:4} becomes {a:1,b:3,c:4}. A null on either side does nothing, and any
     * failure stops the copy, keeping only the keys already copied.
     */
    public static void mergeJson(JSONObject primary, JSONObject other) {
        if (primary != null && other != null) {
            try {
                Iterator<String> keys = other.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    primary.put(key, other.get(key));
                }
            } catch (Throwable ignored) {
            }
        }
    }

    private final void noOp() {}

    private final void doNothing() {}

    /**
     * Map values are Booleans. With flag true every entry is handled; with flag false only entries
     * whose value is true are. The first handled entry of the primary map ends the method after
     * Checks.fail(), so the secondary map is reached only when no primary entry qualifies.
     */
    public void notifyListeners(boolean flag, Status info) {
        Map primary;
        // Iterating a synchronized map needs its lock held. Copying under the lock and iterating
        // the copy keeps callbacks outside the lock and avoids concurrent modification.
        synchronized ((Map) this.primary) {
            primary = new HashMap((Map) this.primary);
        }
        Map secondary;
        synchronized ((Map) this.secondary) {
            secondary = new HashMap((Map) this.secondary);
        }
        Iterator iterator = primary.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry listeners = (Map.Entry) iterator.next();
            if (!flag) {
                if (!((Boolean) listeners.getValue()).booleanValue()) {
                    continue;
                }
            }
            listeners.getKey().getClass();
            Checks.fail();
            return;
        }
        for (Map.Entry listeners : (Set<Map.Entry>) secondary.entrySet()) {
            if (!flag) {
                if (!((Boolean) listeners.getValue()).booleanValue()) {
                    continue;
                }
            }
            ((TaskCompletion) listeners.getKey()).trySetFailure(new StatusException(info));
        }
    }

    /**
     * The constructor is looked up under the flag's lock, but the instance is created outside it.
     * The method keeps no constructor between calls, so while the flag is false every call asks
     * the loader again.
     */
    public Extractor createExtractor(Object... args) {
        Constructor constructor;
        synchronized ((AtomicBoolean) this.secondary) {
            if (!((AtomicBoolean) this.secondary).get()) {
                try {
                    constructor = ((ExtensionLoader) this.primary).loadConstructor();
                } catch (ClassNotFoundException ignored) {
                    ((AtomicBoolean) this.secondary).set(true);
                    constructor = null;
                } catch (Exception e) {
                    throw new RuntimeException("Error instantiating extension", e);
                }
            } else {
                constructor = null;
            }
        }
        if (constructor == null) {
            return null;
        }
        try {
            return (Extractor) constructor.newInstance(args);
        } catch (Exception e) {
            Log.e("ExtensionLoader", "Unexpected error creating extractor", e);
            return null;
        }
    }

    /**
     * Replaces any existing controller with one bound to the new audio session and re-registers
     * every stored codec. Codecs the controller refuses are dropped from the set, so the set
     * matches what the controller holds.
     */
    public void resetLoudnessController(int sessionId) {
        LoudnessCodecController primary = (LoudnessCodecController) this.secondary;
        if (primary != null) {
            primary.close();
            // The slot is cleared before creating the new controller, so if create throws, the
            // holder no longer points at a closed controller.
            this.secondary = null;
        }
        // The direct executor runs loudness updates on whatever thread the controller delivers
        // them on, with no hop to another thread.
        Executor direct = Runnable::run;
        LoudnessCodecController controller = LoudnessCodecController.create(sessionId, direct, new LoudnessUpdateListener());
        this.secondary = controller;
        Iterator it = ((HashSet) this.primary).iterator();
        while (it.hasNext()) {
            if (!controller.addMediaCodec((MediaCodec) it.next())) {
                it.remove();
            }
        }
    }

    /**
     * Only String, Long, Boolean and Integer values are stored, each through a synchronous commit
     * that returns on success. Any other type, including Float or Double, logs an error and then
     * also logs the store-failure warning. A null value throws at getClass.
     */
    public void putPreference(Object value, String key) {
        String primary = (String) this.primary;
        SharedPreferences secondary = (SharedPreferences) this.secondary;
        if (value instanceof String) {
            if (secondary.edit().putString(key, (String) value).commit()) {
                return;
            }
        } else if (value instanceof Long) {
            if (secondary.edit().putLong(key, (Long) value).commit()) {
                return;
            }
        } else if (value instanceof Boolean) {
            if (secondary.edit().putBoolean(key, (Boolean) value).commit()) {
                return;
            }
        } else if (value instanceof Integer) {
            if (secondary.edit().putInt(key, (Integer) value).commit()) {
                return;
            }
        } else {
            String className = String.valueOf(value.getClass());
            int classLength = className.length();
            // String.valueOf turns a null package name into "null", so the length is then 4
            // instead of throwing.
            int packageNameLength = String.valueOf(primary).length();
            // Builder capacity is a size hint: 33 is the length of the two literals ("Unexpected
            // object class " 24 plus " for app " 9) added to the class-name and package-name
            // lengths.
            Log.e("GpidLifecycleSPHandler",
                    MessageBuilder.build(new StringBuilder(classLength + 33 + packageNameLength), "Unexpected object class ", className, " for app ", primary));
        }
        int keyLength = key.length();
        int packageNameLengthAgain = String.valueOf(primary).length();
        // Reached when a commit returns false or the type is unsupported. 25 is "Failed to store "
        // (16) plus " for app " (9).
        LogUtils.logWarning(MessageBuilder.build(new StringBuilder(keyLength + 25 + packageNameLengthAgain), "Failed to store ", key, " for app ", primary));
    }

    /**
     * The controller is told only about codecs that were actually in the set, and only when a
     * controller currently exists.
     */
    public void removeCodec(MediaCodec codec) {
        if (((HashSet) this.primary).remove(codec)) {
            LoudnessCodecController controller = (LoudnessCodecController) this.secondary;
            if (controller != null) {
                controller.removeMediaCodec(codec);
            }
        }
    }

    /**
     * Commits the removal synchronously; on failure it logs with a capacity hint of key length
     * plus 26 ("Failed to remove " 17 plus " for app " 9) plus package-name length.
     */
    public void removePreference(String key) {
        if (((SharedPreferences) this.secondary).edit().remove(key).commit()) {
            return;
        }
        String primary = (String) this.primary;
        int keyLength = key.length();
        int packageNameLength = String.valueOf(primary).length();
        LogUtils.logWarning(MessageBuilder.build(new StringBuilder(keyLength + 26 + packageNameLength), "Failed to remove ", key, " for app ", primary));
    }

    /**
     * Sends the client the throwable's own message, or the wrapper's message when that is null or
     * empty, together with the wrapper's code. A binder failure while delivering is logged, not
     * rethrown.
     */
    @Override
    public void onFailure(Throwable throwable) {
        try {
            ServiceClient aux = (ServiceClient) this.secondary;
            ErrorInfo wrapper = new ErrorInfo(throwable, 0, "Internal error", 1);
            String msg = TextUtils.isEmpty(throwable.getMessage()) ? wrapper.message : throwable.getMessage();
            aux.deliverError(new ErrorResponse(msg, wrapper.code));
        } catch (RemoteException exception) {
            Log.e("Ads", "Service can't call client", exception);
        }
    }

    /**
     * Loops until it returns or throws. Each pass sends the request with conditional cache headers
     * and either returns the result or classifies the failure and decides whether to retry. Every
     * throwable, including checked request errors, leaves through rethrowUnchecked.
     */
    @Override
    public NetworkResult performRequest(NetworkRequest request) {
        try {
            String url = request.url;
            RetryState attempts = request.retryState;
            Comparator comparator = String.CASE_INSENSITIVE_ORDER;
            // Taken once before the loop, so the elapsed time logged for a retry includes all
            // earlier attempts.
            long time = SystemClock.elapsedRealtime();
            while (true) {
                HttpResult httpResponse = null;
                byte[] responseContents = null;
                IOException failure;
                try {
                    Map additionalHeaders;
                    CacheEntry cache = request.cacheEntry;
                    // Without a cache entry no conditional headers are sent and the server must
                    // answer with a full body.
                    if (cache == null) {
                        additionalHeaders = Collections.emptyMap();
                    } else {
                        HashMap<String, String> cacheHeaders = new HashMap<>();
                        String etag = cache.etag;
                        if (etag != null) {
                            cacheHeaders.put("If-None-Match", etag);
                        }
                        long modifiedOn = cache.lastModified;
                        // A lastModified of zero or below counts as unknown and sends no header.
                        // The US locale and GMT zone keep day and month names in English: 86400000
                        // ms formats as "Fri, 02 Jan 1970 00:00:00 GMT".
                        if (modifiedOn > 0L) {
                            DateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
                            format.setTimeZone(TimeZone.getTimeZone("GMT"));
                            cacheHeaders.put("If-Modified-Since", format.format(new Date(modifiedOn)));
                        }
                        additionalHeaders = cacheHeaders;
                    }
                    ((RequestExecutor) this.primary).getClass();
                    httpResponse = RequestExecutor.execute(request, additionalHeaders);
                    int statusCode = httpResponse.statusCode;
                    List<HttpHeader> headers = Collections.unmodifiableList((ArrayList<HttpHeader>) httpResponse.headers);
                    // Not modified: the cached body is returned with the not-modified flag. Server
                    // headers win over cached headers of the same name, compared
                    // case-insensitively. For example, a server "ETag" hides a cached "etag",
                    // while a cached "Content-Type" the server omitted is kept.
                    if (statusCode == 304) {
                        SystemClock.elapsedRealtime();
                        CacheEntry entryCache = request.cacheEntry;
                        if (entryCache == null) {
                            // With no cache entry a 304 still returns, with a null body.
                            return new NetworkResult(304, null, true, headers);
                        }
                        TreeSet<String> names = new TreeSet<>(comparator);
                        if (!headers.isEmpty()) {
                            for (HttpHeader header : headers) {
                                names.add(header.name);
                            }
                        }
                        ArrayList<HttpHeader> combinedHeaders = new ArrayList<>(headers);
                        // The full cached header list is preferred; the single-value map is the
                        // fallback when the list is absent.
                        List customHeaders = entryCache.allResponseHeaders;
                        if (customHeaders == null) {
                            if (!entryCache.responseHeaders.isEmpty()) {
                                for (Map.Entry<?, ?> entry : ((Map<?, ?>) entryCache.responseHeaders).entrySet()) {
                                    if (!names.contains(entry.getKey())) {
                                        combinedHeaders.add(new HttpHeader((String) entry.getKey(), (String) entry.getValue()));
                                    }
                                }
                            }
                        } else if (!customHeaders.isEmpty()) {
                            for (HttpHeader header : (List<HttpHeader>) entryCache.allResponseHeaders) {
                                if (!names.contains(header.name)) {
                                    combinedHeaders.add(header);
                                }
                            }
                        }
                        return new NetworkResult(304, entryCache.data, true, combinedHeaders);
                    }
                    byte[] body;
                    InputStream source = (InputStream) httpResponse.content;
                    // A response with no stream, such as one without a body, yields an empty array
                    // rather than null.
                    if (source == null) {
                        body = new byte[0];
                    } else {
                        BufferPool bufferPool = (BufferPool) this.secondary;
                        PooledOutputStream buffer = new PooledOutputStream(bufferPool, httpResponse.contentLength);
                        byte[] tempData = null;
                        try {
                            // A 1024-byte scratch array comes from the pool and is returned in the
                            // finally block even when reading fails. A failure to close the stream
                            // is only logged, so it cannot hide the read result.
                            tempData = bufferPool.acquire(1024);
                            int readBytes;
                            while ((readBytes = source.read(tempData)) != -1) {
                                buffer.write(tempData, 0, readBytes);
                            }
                            body = buffer.toByteArray();
                        } finally {
                            try {
                                source.close();
                            } catch (IOException exception) {
                                Log.v("Volley", "Error occurred when closing InputStream");
                            }
                            bufferPool.release(tempData);
                            buffer.close();
                        }
                    }
                    responseContents = body;
                    long elapsed = SystemClock.elapsedRealtime() - time;
                    // Logs every response when debug logging is on, and otherwise only responses
                    // slower than 3000 ms.
                    if (Log.isLoggable("Volley", Log.DEBUG) || elapsed > 3000L) {
                        Log.d("Volley", String.format("HTTP response for request=<%s> [lifetime=%d], [size=%s], [rc=%d], [retryCount=%s]",
                                request, elapsed, responseContents != null ? responseContents.length : "null", statusCode,
                                attempts.retryCount));
                    }
                    // Non-2xx codes, including 3xx other than 304, become an IOException so they
                    // share the catch below. By then httpResponse and responseContents are already
                    // set.
                    if (statusCode < 200 || statusCode > 299) {
                        throw new IOException();
                    }
                    SystemClock.elapsedRealtime();
                    return new NetworkResult(statusCode, responseContents, false, headers);
                } catch (IOException exception) {
                    failure = exception;
                }
                RequestError error;
                String message;
                // Timeouts retry as "socket". A malformed URL logs and returns null. Failing
                // before any response throws ConnectionFailure without retry. A response whose
                // body was read is an "auth" retry for 401 or 403, a ClientFailure for other 4xx,
                // and a NetworkFailure without retry otherwise. A response whose body read failed
                // retries as "network".
                if (failure instanceof SocketTimeoutException) {
                    error = new NetworkFailure();
                    message = "socket";
                } else {
                    if (failure instanceof MalformedURLException) {
                        Log.e("Volley", "Bad URL ".concat(String.valueOf(url)), failure);
                        return null;
                    }
                    if (httpResponse == null) {
                        throw new ConnectionFailure(failure);
                    }
                    int errorCode = httpResponse.statusCode;
                    Log.e("Volley", String.format("Unexpected response code %d for %s", errorCode, url));
                    if (responseContents != null) {
                        List<HttpHeader> headers = Collections.unmodifiableList((ArrayList<HttpHeader>) httpResponse.headers);
                        SystemClock.elapsedRealtime();
                        if (headers != null) {
                            if (headers.isEmpty()) {
                                Collections.emptyMap();
                            } else {
                                TreeMap<String, String> headerMap = new TreeMap<>(comparator);
                                for (HttpHeader header : headers) {
                                    headerMap.put(header.name, header.value);
                                }
                            }
                        }
                        if (headers != null) {
                            Collections.unmodifiableList(headers);
                        }
                        if (errorCode != 401 && errorCode != 403) {
                            if (errorCode >= 400 && errorCode <= 499) {
                                throw new ClientFailure();
                            }
                            throw new NetworkFailure();
                        }
                        error = new AuthFailure();
                        message = "auth";
                    } else {
                        error = new NetworkFailure();
                        message = "network";
                    }
                }
                // The marker reports the timeout used by the attempt that just failed, not the
                // doubled value.
                int timeoutMs = attempts.timeoutMs;
                try {
                    int count = ++attempts.retryCount;
                    // Doubles the timeout, so 2500 ms becomes 5000 ms for the next attempt.
                    attempts.timeoutMs = (int) (float) timeoutMs + timeoutMs;
                    // With retryCount starting at 0, the first failure makes it 1 and retries; the
                    // second makes it 2 and gives up by rethrowing the classified error.
                    if (count > 1) {
                        throw error;
                    }
                } catch (RequestError exception1) {
                    request.addMarker(message + "-timeout-giveup [timeout=" + timeoutMs + "]");
                    throw exception1;
                }
                request.addMarker(message + "-retry [timeout=" + timeoutMs + "]");
            }
        } catch (Throwable throwable) {
            // Rethrows the original throwable unchanged, so checked errors reach the caller
            // despite the method's signature.
            throw rethrowUnchecked(throwable);
        }
    }

    @Override
    public byte[] crypt(int flag, byte[] payload) throws InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, ShortBufferException {
        byte[] result;
        // Payloads of up to 64 bytes, including empty ones, use the compact cipher; 65 bytes or
        // more use the streaming one. A null payload throws.
        if (payload.length <= 64) {
            result = ((CompactCipher) this.primary).crypt(flag, payload);
        } else {
            result = ((StreamingCipher) this.secondary).crypt(flag, payload);
        }
        return result;
    }

    @Override
    public ServiceDelegate getDelegate() {
        return (ServiceDelegate) this.secondary;
    }

    @Override
    public void dispatch(Object callback) {
        OutcomeReceiver aux = (OutcomeReceiver) callback;
        OutcomeHolder primary = (OutcomeHolder) this.primary;
        // Hands the receiver the stored status and value from primary and the stored throwable,
        // possibly null, from secondary.
        aux.onOutcome((OutcomeStatus) primary.status, primary.value, (Throwable) this.secondary);
    }

    /**
     * Expected layout: a 2-byte little-endian magic word, a 2-byte little-endian length, that many
     * bytes of properties text, then any trailing bytes kept as extra data. Null input is a no-op,
     * and fewer than 2 bytes throws a buffer underflow.
     */
    public void parseHeader(byte[] data) throws IOException {
        if (data == null) {
            return;
        }
        ByteBuffer buffer = ByteBuffer.wrap(data);
        WordValue magic = WordValue.MAGIC;
        byte[] magicBytes = new byte[2];
        buffer.get(magicBytes);
        WordValue value = new WordValue();
        // Little-endian: first byte low, second byte high, so bytes 0x34, 0x12 give 0x1234. The
        // masks stop sign extension of negative bytes.
        value.word = (magicBytes[1] << 8 & 0xFF00) + (magicBytes[0] & 0xFF);
        if (!magic.equals(value)) {
            throw new ProtocolException("unknow protocl [" + Arrays.toString(data) + "]");
        }
        // Needs more than 4 bytes in total; a 4-byte header with only magic and length reads
        // nothing more.
        if (data.length - 2 > 2) {
            byte[] lengthBytes = new byte[2];
            buffer.get(lengthBytes);
            int configLength = (lengthBytes[1] << 8 & 0xFF00) + (lengthBytes[0] & 0xFF);
            // A declared length larger than the remaining bytes is ignored silently and loads
            // nothing.
            if (data.length - 4 >= configLength) {
                byte[] configData = new byte[configLength];
                buffer.get(configData);
                ((Properties) this.primary).load(new ByteArrayInputStream(configData));
                // Trailing bytes after the two words and the config. For example, 10 bytes with a
                // config length of 4 leave 10-2-4-2 = 2 extra bytes in secondary.
                int extraLength = data.length - 2 - configLength - 2;
                if (extraLength > 0) {
                    byte[] extraData = new byte[extraLength];
                    this.secondary = extraData;
                    buffer.get(extraData);
                }
            }

        }
    }

    /**
     * Marks every slot of the position map empty with -1 and drops the item list; the array itself
     * keeps its size.
     */
    public void reset() {
        int[] primary = (int[]) this.primary;
        if (primary != null) {
            Arrays.fill(primary, -1);
        }
        this.secondary = null;
    }

    @Override
    public void showRewardedVideo(boolean flag, Context context, AdConfig config) throws ShowException {
        try {
            // Errors from the adapter's show call are first wrapped as AdapterException, then
            // logged and surfaced as ShowException carrying the original cause.
            RewardedAdapter adapter = (RewardedAdapter) ((AdapterHolder) this.primary).adapter;
            adapter.setFlag(flag);
            try {
                adapter.delegate.showVideo();
            } catch (Throwable throwable) {
                throw new AdapterException(throwable);
            }
        } catch (AdapterException exception) {
            Log.w("Ads", "Cannot show rewarded video.", exception);
            throw new ShowException(exception.getCause());
        }
    }

    /**
     * Lazily creates the position map with at least 11 slots, for example a minimum of 3 gives 11
     * and a minimum of 40 gives 41. Afterwards it doubles until the length exceeds the request, so
     * 11 slots and a request of 30 grow to 22 and then 44. Old entries are kept and new slots are
     * set to -1.
     */
    public void ensureCapacity(int minimumCapacity) {
        int[] primary = (int[]) this.primary;
        if (primary == null) {
            int[] buffer = new int[Math.max(minimumCapacity, 10) + 1];
            this.primary = buffer;
            Arrays.fill(buffer, -1);
            return;
        }
        // A request below the current length changes nothing, so callers may call this on every
        // operation.
        if (minimumCapacity >= primary.length) {
            int newSize = primary.length;
            while (newSize <= minimumCapacity) {
                newSize *= 2;
            }
            int[] buffer = new int[newSize];
            System.arraycopy(primary, 0, buffer, 0, primary.length);
            this.primary = buffer;
            int[] newBuffer = (int[]) this.primary;
            Arrays.fill(newBuffer, primary.length, newBuffer.length, -1);
        }
    }

    public void generateThumbnail(FileItem item) {
        // Cache file name is the hash of the media file's absolute path inside the cache
        // directory, so the same file maps to the same thumbnail across runs.
        String cacheName = ((ThumbnailCache) this.primary).directory.getAbsolutePath() + "/" + HashUtils.hash(item.file.getAbsolutePath());
        File cacheFile = new File(cacheName);
        if (cacheFile.exists()) {
            item.thumbnailPath = cacheFile.getAbsolutePath();
        } else {
            item.thumbnailPath = null;
        }
        String[] widthValues = new String[1];
        Bitmap thumbnail = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            String heightStr, widthStr, durationStr;
            retriever.setDataSource(item.file.getAbsolutePath());
            // Standard retriever keys: 19 is video height, 18 video width and 9 duration in
            // milliseconds. Metadata is read even when a cached thumbnail exists, so size and
            // length are always refreshed.
            heightStr = retriever.extractMetadata(19);
            widthStr = widthValues[0] = retriever.extractMetadata(18);
            durationStr = retriever.extractMetadata(9);
            // A non-numeric value throws, and the catch below then skips all later fields and
            // thumbnail creation. thumbnailPath keeps the value set from the cache check.
            if (!TextUtils.isEmpty(widthValues[0])) {
                item.width = Integer.parseInt(widthStr);
            }
            if (!TextUtils.isEmpty(heightStr)) {
                item.height = Integer.parseInt(heightStr);
            }

            if (!TextUtils.isEmpty(durationStr)) {
                item.duration = Long.parseLong(durationStr);
            }

            if (item.thumbnailPath == null) {
                // Media type 3 uses embedded artwork and type 4 the retriever's default video
                // frame. Other types get no new thumbnail.
                if (item.getMediaType() == 3) {
                    byte[] embeddedArt = retriever.getEmbeddedPicture();

                    if (embeddedArt != null && embeddedArt.length > 0) {
                        thumbnail = BitmapFactory.decodeByteArray(embeddedArt, 0, embeddedArt.length);
                    }
                } else if (item.getMediaType() == 4) {
                    thumbnail = retriever.getFrameAtTime();
                }
                if (thumbnail != null) {
                    // Written as JPEG at quality 90. The path is recorded only after the stream
                    // closes successfully, and the bitmap is recycled because it is no longer
                    // needed.
                    try (FileOutputStream out = new FileOutputStream(cacheName)) {
                        thumbnail.compress(Bitmap.CompressFormat.JPEG, 90, out);
                    }
                    item.thumbnailPath = cacheName;
                    thumbnail.recycle();
                }
            }
        } catch (Exception ignored) {
        }
        try {
            // Released outside the main try so the native retriever is freed even after a metadata
            // or thumbnail failure.
            retriever.release();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void sendFileDescriptor(Object aux1) {
        ServiceClient client = (ServiceClient) this.secondary;
        AdRequestParcel request = (AdRequestParcel) this.primary;
        ParcelFileDescriptor descriptor = (ParcelFileDescriptor) aux1;
        try {
            Flag sendWithRequest = Flag.SEND_WITH_REQUEST;
            ClientRegistry registry = ClientRegistry.instance;
            // Flag values are unboxed from Boolean, so both flags must be present in the registry
            // map.
            if ((Boolean) registry.flags.get(sendWithRequest)) {
                Flag recordCallStart = Flag.RECORD_BINDER_CALL_START;
                if ((Boolean) registry.flags.get(recordCallStart)) {
                    // When both flags are on, the request extras get the current wall-clock time
                    // in milliseconds under binder-call-start, just before delivery.
                    BaseBundle bundle = request.extras;
                    if (bundle != null) {
                        // getClass only forces a NullPointerException if the clock is missing.
                        ServiceRegistry.instance.clock.getClass();
                        bundle.putLong("binder-call-start", System.currentTimeMillis());
                    }
                }
                // With sending alongside the request enabled, the client receives descriptor and
                // request together; otherwise only the descriptor.
                client.deliverWithRequest(descriptor, request);
                return;
            }
            client.deliver(descriptor);
        } catch (RemoteException exception) {
            Log.e("Ads", "Service can't call client", exception);
        }
    }

    @Override
    public void onPageFailed(int errorCode) {
        TxtReaderView reader = (TxtReaderView) ((ReaderTask) this.secondary).readerView;
        // taskState 1 is set the same way as in onMessage, then the described error code is logged
        // under the reader's tag.
        reader.taskState = 1;
        Log.d(reader.tag + "PagePreTask", "PageNextTask onFail".concat(ErrorCodes.describe(errorCode)));
    }

    @Override
    public TaskResult startTask(String taskName) {
        // Starts a new thread on every call and returns SUCCESS immediately, before the task has
        // run.
        new TaskThread((TaskHost) this.primary, (Context) this.secondary, taskName).start();
        return TaskResult.SUCCESS;
    }

    public void loadIfNotEmpty() {
        // A null or empty string in primary skips the work; otherwise a tag-16 runnable wrapping
        // this holder is queued on the task executor.
        if (TextUtils.isEmpty((String) this.primary)) {
            return;
        }
        TaskExecutor.execute(new TaggedRunnable(16, this));
    }

    /**
     * Resolution order: a preset registered for the exact Type, then one for the raw class, then
     * the class's own no-arg constructor, then a container factory chosen by interface, and
     * finally AllocatingFactory. A preset match ends in Checks.fail() and a null result.
     */
    public TaggedFactory createInstanceCreator(TypeKey key) {
        TaggedFactory creator = null;
        Type type = key.type;
        Class clazz = key.rawType;
        Object value = ((Map) this.primary).get(type);
        if (value != null) {
            Checks.fail();
            return null;
        }
        final Object presetCreator = ((Map) this.primary).get(clazz);
        if (presetCreator != null) {
            Checks.fail();
            return null;
        }
        try {
            // getDeclaredConstructor finds private no-arg constructors too. Interfaces and classes
            // without one throw NoSuchMethodException, which sends them on to the container
            // choices.
            AccessibleObject constructor = clazz.getDeclaredConstructor();
            if (!constructor.isAccessible()) {
                ((ReflectionAccessor) this.secondary).makeAccessible(constructor);
            }
            creator = new TaggedFactory(9, constructor);
        } catch (NoSuchMethodException ignored) {
            creator = null;
        }
        if (creator != null) {
            return creator;
        }
        if (Collection.class.isAssignableFrom(clazz)) {
            // Order matters because the tests overlap: SortedSet and EnumSet are tested before
            // Set, and anything that is neither a Set nor a Queue gets the default list-like
            // factory.
            if (SortedSet.class.isAssignableFrom(clazz)) {
                creator = new DefaultContainerFactory(6);
            } else if (EnumSet.class.isAssignableFrom(clazz)) {
                creator = new TypedContainerFactory(10, type);
            } else if (Set.class.isAssignableFrom(clazz)) {
                creator = new LinkedContainerFactory(6);
            } else if (Queue.class.isAssignableFrom(clazz)) {
                creator = new ConcurrentContainerFactory(7);
            } else {
                creator = new DefaultContainerFactory(7);
            }
        } else if (Map.class.isAssignableFrom(clazz)) {
            // ConcurrentNavigableMap is both concurrent and sorted, so it must be tested before
            // ConcurrentMap and SortedMap.
            if (ConcurrentNavigableMap.class.isAssignableFrom(clazz)) {
                creator = new LinkedContainerFactory(7);
            } else if (ConcurrentMap.class.isAssignableFrom(clazz)) {
                creator = new ConcurrentContainerFactory(5);
            } else if (SortedMap.class.isAssignableFrom(clazz)) {
                creator = new DefaultContainerFactory(5);
            } else {
                // The key class decides the factory: a raw Map counts as String-keyed. For
                // example, Map<String,Integer> gets ConcurrentContainerFactory(6),
                // Map<Integer,String> gets LinkedContainerFactory(5), and Map<List<String>,X> uses
                // raw List, also 5.
                Class keyClass = String.class;
                if (type instanceof ParameterizedType) {
                    Type keyType = ((ParameterizedType) type).getActualTypeArguments()[0];
                    keyType.getClass();
                    Type canonicalKeyType = keyType;
                    // A wildcard or type-variable key is neither a Class nor a ParameterizedType
                    // and becomes Object, which counts as non-String.
                    keyClass = canonicalKeyType instanceof Class ? (Class) canonicalKeyType
                            : canonicalKeyType instanceof ParameterizedType
                            ? (Class) ((ParameterizedType) canonicalKeyType).getRawType() : Object.class;
                    canonicalKeyType.hashCode();
                }
                if (!String.class.isAssignableFrom(keyClass)) {
                    creator = new LinkedContainerFactory(5);
                } else {
                    creator = new ConcurrentContainerFactory(6);
                }
            }
        }
        if (creator != null) {
            return creator;
        }
        // Last resort for classes with no usable constructor and no matching container interface.
        return new AllocatingFactory(clazz, type);
    }

    @Override
    public void onADClick() {
        // Only dereferences the two static loggers; nothing is recorded here.
        Logger3.reporter.getClass();
        ProgressDialogHelper.LOGGER.getClass();
    }

    @Override
    public void onADClose() {
        Logger3.reporter.getClass();
        ((ProgressDialogHelper) this.primary).hideProgress();
    }

    @Override
    public void onADExpose() {
        Logger3.reporter.getClass();
    }

    @Override
    public void onADLoad() {
        Logger3 client = (Logger3) this.secondary;
        Logger3.reporter.getClass();
        ProgressDialogHelper holder = (ProgressDialogHelper) this.primary;
        ProgressDialogHelper.LOGGER.getClass();
        // An ad that was already shown is reported as an error and not shown again. A valid ad
        // gets a download-confirm handler for the activity before it is shown, and an invalid one
        // shows the error.
        if (client.rewardVideoAd.hasShown()) {
            holder.showError();
            return;
        }
        if (client.rewardVideoAd.isValid()) {
            client.rewardVideoAd.setDownloadConfirmListener(new DownloadConfirmHandler(client.activity));
            client.rewardVideoAd.showAD();
        } else {
            holder.showError();
        }
    }

    @Override
    public void onADShow() {
        Logger3.reporter.getClass();
        ProgressDialogHelper.LOGGER.getClass();
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // Lets the pager apply the insets first; if it consumes them there is nothing to pass to
        // the pages.
        ViewGroup pager = (ViewPager) this.secondary;
        WindowInsetsCompat applied = ViewCompat.onApplyWindowInsets(view, insets);
        if (applied.isConsumed()) {
            return applied;
        }
        // The shared Rect is seeded with the pager's own insets, so each side can only shrink in
        // the loop below.
        Rect bounds = (Rect) this.primary;
        bounds.left = applied.getSystemWindowInsetLeft();
        bounds.top = applied.getSystemWindowInsetTop();
        bounds.right = applied.getSystemWindowInsetRight();
        bounds.bottom = applied.getSystemWindowInsetBottom();
        int childCount = pager.getChildCount();
        // Keep the smallest inset on each side across all children.
        for (int index = 0; index < childCount; index++) {
            // Every child gets the same full insets rather than what a sibling left. For example,
            // with a top inset of 80 and children returning 0 and 80, the top becomes 0.
            WindowInsetsCompat childInsets = ViewCompat.dispatchApplyWindowInsets(pager.getChildAt(index), applied);
            bounds.left = Math.min(childInsets.getSystemWindowInsetLeft(), bounds.left);
            bounds.top = Math.min(childInsets.getSystemWindowInsetTop(), bounds.top);
            bounds.right = Math.min(childInsets.getSystemWindowInsetRight(), bounds.right);
            bounds.bottom = Math.min(childInsets.getSystemWindowInsetBottom(), bounds.bottom);
        }
        // Returns the pager's insets with the per-side minimums, so the parent sees what the pages
        // left unconsumed.
        return applied.replaceSystemWindowInsets(bounds.left, bounds.top, bounds.right, bounds.bottom);
    }

    @Override
    public void onCancel() {
        // Types 1 and 2 ignore cancellation. Every other type ends the stored animator at once and
        // logs the operation from secondary when verbose logging is enabled.
        switch (this.type) {
            case 1:
            case 2:
                break;
            default:
                ((Animator) this.primary).end();
                if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
                    Log.v("FragmentManager", "Animator from operation " + this.secondary + " has been canceled.");
                    break;
                }
                break;
        }
    }

    @Override
    public void onError(AdError error) {
        Logger3.reporter.getClass();
        ((ProgressDialogHelper) this.primary).showError();
    }

    @Override
    public void onReward(Map map) {
        ExceptionHandlerHolder logger = Logger3.reporter;
        JSON.toJSONString(map);
        logger.getClass();
        ((ProgressDialogHelper) this.primary).showSuccess();
    }

    @Override
    public void onSuccess() {
        // Resets and redraws the reader, then posts a tag-27 runnable to the view's queue so it
        // runs after this refresh is handled.
        TxtReaderView reader = (TxtReaderView) ((ReaderTask) this.secondary).readerView;
        reader.resetPageState();
        reader.refreshView();
        reader.post(new TaggedRunnable(27, this));
    }

    @Override
    public void onVideoCached() {
        Logger3.reporter.getClass();
    }

    @Override
    public void onVideoComplete() {
        Logger3.reporter.getClass();
    }

    /**
     * The file library shows this item: its size, length and thumbnail are read now (on the
     * caller's thread), with thumbnails cached under the app's cache folder.
     */
    public void add(FileItem item) {
        // Creates the thumbnails cache folder the first time, so application must be set before
        // the first call. If mkdirs fails, the later write fails inside generateThumbnail and is
        // swallowed there.
        if (this.primary == null) {
            File directory = new File(application.getCacheDir(), "thumbnails");
            directory.mkdirs();
            this.primary = new ThumbnailCache(directory);
        }
        generateThumbnail(item);
    }

    public void scanDirectory(String path) {
        ArrayList list = new ArrayList<>();
        File file = new File(path);
        // Hands the path as a File and a fresh list to a tag-12 background task, so the scan runs
        // off the caller's thread.
        TaskExecutor.execute(new TaggedTask(12, this, file, list));
    }

    /**
     * Opens count empty slots at position. Later entries move right, and any pushed past the end
     * of the array are lost. Items at or after position move up by count. A null map or a position
     * at or past the end does nothing.
     */
    public void insertGap(int position, int count) {
        int[] primary = (int[]) this.primary;
        if (primary == null || position >= primary.length) {
            return;
        }
        int newLength = position + count;
        // Growing to cover position+count keeps the copy length non-negative. For example, 11
        // slots with insertGap(9, 5) grow to 22 and then copy 8 entries.
        this.ensureCapacity(newLength);
        int[] buffer = (int[]) this.primary;
        // Example with 11 slots [a,b,c,d,...] and insertGap(1, 2): entries from index 1 move to
        // index 3, giving [a,-1,-1,b,c,d,...], and an item at position 1 moves to 3.
        System.arraycopy(buffer, position, buffer, newLength, buffer.length - position - count);
        Arrays.fill((int[]) this.primary, position, newLength, -1);
        ArrayList localList = (ArrayList) this.secondary;
        if (localList != null) {
            for (int i = localList.size() - 1; i >= 0; i--) {
                PositionedItem value = (PositionedItem) ((ArrayList) this.secondary).get(i);
                int index = value.position;
                if (index >= position) {
                    value.position = index + count;
                }
            }
        }
    }

    @Override
    public String toString() {
        switch (this.type) {
            case 4:
                // Type 4 prints its creator map and type 13 its parsed properties plus the extra
                // bytes; other types use the default identity string.
                return ((Map) this.primary).toString();
            case 13:
                return "ApkExternalInfo [p=" + (Properties) this.primary + ", otherData=" + Arrays.toString((byte[]) this.secondary) + "]";
            default:
                return super.toString();
        }
    }

    @Override
    public void onMediationError(MediationError adError) {
        try {
            String adapterClass = ((MediationHolder) this.secondary).adapter.getClass().getCanonicalName();
            int errorCode = adError.code;
            String errorMessage = (String) adError.message;
            String errorDomain = (String) adError.domain;
            // Capacity hint: 41, 17 and 16 are the lengths of the three literal fragments, added
            // to the lengths of the four values.
            int totalLength = String.valueOf(adapterClass).length() + 41 + String.valueOf(errorCode).length() + 17
                    + String.valueOf(errorMessage).length() + 16 + String.valueOf(errorDomain).length();
            Log.i("Ads", new StringBuilder(totalLength).append(adapterClass).append("failed to load mediation ad: ErrorCode = ")
                    .append(errorCode).append(". ErrorMessage = ").append(errorMessage)
                    .append(". ErrorDomain = ").append(errorDomain).toString());
            // The failure goes to the callback three times: as a full response, as code plus
            // message, and as the code alone. A binder failure in any of them stops the rest and
            // is logged at debug level.
            MediationCallback ad = (MediationCallback) this.primary;
            ad.reportFailure(adError.toResponse());
            ad.reportFailureMessage(errorCode, errorMessage);
            ad.reportFailureCode(errorCode);
        } catch (RemoteException exception) {
            Log.d("Ads", "", exception);
        }
    }

    @Override
    public void onMessage(String msg) {
        TxtReaderView reader = (TxtReaderView) ((ReaderTask) this.secondary).readerView;
        // Sets the same taskState 1 as onPageFailed, then logs the message.
        reader.taskState = 1;
        Log.d(reader.tag + "PagePreTask", "PageNextTask onMessage".concat(msg));
    }

    /**
     * types and the sample buffers are parallel arrays, so the index of the first matching id
     * selects the output. For example, types [1, 2] and id 2 return buffer 1. An unmatched id logs
     * a warning and gets a new DiscardingSink.
     */
    public TrackSink findTrackOutput(int id) {
        int i = 0;

        while (true) {
            int[] types = (int[]) this.primary;

            if (i >= types.length) {
                break;
            }

            if (id == types[i]) {
                return ((SampleBuffer[]) this.secondary)[i];
            }

            i++;
        }

        Log.w("BaseMediaChunkOutput", "Unmatched track of type: " + id);
        return new DiscardingSink();
    }

    /**
     * Deletes count slots starting at position. Later entries move left, and the last count slots
     * become -1. Items inside the deleted range are removed, and items after it move down by
     * count. A null map or a position at or past the end does nothing.
     */
    public void removeRange(int position, int count) {
        int[] primary = (int[]) this.primary;
        if (primary == null || position >= primary.length) {
            return;
        }
        int newLength = position + count;
        // Growing to cover position+count keeps the copy's source range inside the array when the
        // range runs past the current end.
        this.ensureCapacity(newLength);
        int[] buffer = (int[]) this.primary;
        // Example with 11 slots [a,b,c,d,e,...] and removeRange(1, 2): entries from index 3 move
        // to index 1, giving [a,d,e,...]. An item at position 2 is removed and one at 4 becomes 2.
        System.arraycopy(buffer, newLength, buffer, position, buffer.length - position - count);
        int[] buffer2 = (int[]) this.primary;
        Arrays.fill(buffer2, buffer2.length - count, buffer2.length, -1);
        ArrayList localList = (ArrayList) this.secondary;
        if (localList != null) {
            // Walks backwards so that removing an item does not shift the ones still to be
            // visited.
            for (int i = localList.size() - 1; i >= 0; i--) {
                PositionedItem value = (PositionedItem) ((ArrayList) this.secondary).get(i);
                int index = value.position;
                if (index >= position) {
                    if (index < newLength) {
                        ((ArrayList) this.secondary).remove(i);
                    } else {
                        value.position = index - count;
                    }
                }
            }
        }
    }

    @Override
    public void onInputChanged(String input) {
        double value;
        switch (this.type) {
            case 1:
                Track asset = (Track) this.primary;
                AEAudioBGMActivity activity = (AEAudioBGMActivity) this.secondary;
                try {
                    // A value that fails to parse shows an error and reopens the delay dialog for
                    // the same track; the labels are refreshed either way.
                    value = Double.parseDouble(input);
                    // Delays strictly between 0 and 0.1 are raised to 0.1: 0.05 becomes 0.1. Zero
                    // and negative values pass through unchanged.
                    if (value < 0.1 && value > 0) {
                        value = 0.1;
                    }
                    asset.delay = value;
                } catch (Exception exception) {
                    exception.printStackTrace();
                    activity.toastError(R.string.srnrcw);
                    int index = AEAudioBGMActivity.defaultFlags;
                    activity.showDelayDialog(asset);
                }
                int index = AEAudioBGMActivity.defaultFlags;
                activity.refreshLabels();
                break;
            default:
                View view = (View) this.primary;
                AENoiseActivity noiseActivity = (AENoiseActivity) this.secondary;
                try {
                    int freq = Integer.parseInt(input);
                    // The low-pass value must lie in 20 to 20000 Hz and be above the high-pass
                    // value. For example, 15 shows the range error, 500 with a high-pass of 1000
                    // shows the order error, and 5000 is stored and previewed. Every rejection
                    // reopens the low-pass dialog.
                    if (freq >= 20 && freq <= 20000) {
                        if (freq <= noiseActivity.highPassHz) {
                            noiseActivity.toastError(R.string.dsplbxxygypl);
                            noiseActivity.onLowPassClicked(view);
                        } else {
                            noiseActivity.lowPassHz = freq;
                            noiseActivity.refreshControls();
                            noiseActivity.previewNoise();
                        }
                    } else {
                        noiseActivity.toastError(R.string.zyhzfwcw);
                        noiseActivity.onLowPassClicked(view);
                    }
                } catch (Exception exception) {
                    noiseActivity.toastError(R.string.srnrcw);
                    noiseActivity.onLowPassClicked(view);
                }
                break;
        }
    }

    @Override
    public void onValidatorLoaded(String metaJson, int code, String detail, boolean loaded) {
        // The callback arguments are not used; the channel gets a validatorHtmlLoaded message
        // carrying the id from the stored payload map, which must be a String or the cast throws.
        ValidatorBridge lib = (ValidatorBridge) this.primary;
        Map payload = (Map) this.secondary;
        HashMap message = new HashMap();
        message.put("messageType", "validatorHtmlLoaded");
        message.put("id", (String) payload.get("id"));
        lib.channel.send(message);
    }

    /**
     * Type erasure turns the cast to T into a no-op, so the original throwable, checked or not, is
     * thrown unchanged. The method never returns; callers write throw in front of it only to
     * satisfy flow analysis.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
        throw (T) throwable;
    }

}
