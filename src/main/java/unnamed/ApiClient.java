/*
 * Serves as one holder for many unrelated callbacks and helpers: the int kind picks a branch in
 * the constructor, onFailure and dispatch, while primary and secondary carry whatever objects that
 * branch casts them to. The kind-0 singleton keeps an HTTP requester in secondary, and get sends
 * URL-encoded queries through it. applyTimeouts runs on each getInstance call and reads a config
 * store from primary. Other methods read the same two fields as a manifest parser and key list, a
 * cache folder and context, a future and service client, an upload callback, and more. So each
 * method works only on an instance built with matching objects.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.DeadObjectException;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.SparseIntArray;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fuyou.aextrator.R;
import com.google.common.util.concurrent.ListenableFuture;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.garrolix.aextrator.activity.AEAudioInsertionActivity;
import com.garrolix.aextrator.activity.AETemplateActivity;
import com.garrolix.aextrator.entity.Format;
import com.garrolix.libs.android.plugins.login.activity.UnifyKefuActivity;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class ApiClient implements BoundsListener, ConnectionListener, CosXmlResultListener, ManifestParser, TextInputCallback, CacheDirSupplier, ValueConsumer, AsyncCallback, ExecutorCallback, AdLoadListener, CandidateScorer {
    /**
     * Filled once by getDeviceInfo and shared across instances; callers always get a copy, so
     * edits to a returned map never reach the cache.
     */
    public static HashMap deviceInfoCache;
    /**
     * Built lazily with kind 0 by getInstance; volatile so the double-checked lock publishes a
     * fully constructed object.
     */
    public static volatile ApiClient instance;
    /**
     * Chooses the branch taken by the constructor, onFailure and dispatch; kinds 18 and 19 route
     * results to handlers or to ad-request state.
     */
    public final int kind;
    /**
     * Per-kind state whose type depends on the constructor used; methods cast it without checks,
     * so a mismatch throws ClassCastException.
     */
    public Object primary;
    /**
     * Second per-kind slot; for kind 0 and other default-branch kinds it holds the HttpRequester
     * used by get and applyTimeouts.
     */
    public Object secondary;
    /**
     * For clients made with (app, host, kind, flag): the app (also read as config) and the screen
     * that shows errors (also read as host); the same objects as primary and secondary.
     */
    public Object appContext;
    public Object config;
    public Object errorDialogHost;
    public Object host;

    /**
     * Double-checked locking creates the singleton once, while timeouts are reapplied on every
     * call; applyTimeouts acts only once primary holds a ConfigStore.
     */
    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient(0);
                }
            }
        }
        instance.applyTimeouts();
        return instance;
    }

    /**
     * Success needs both a status key and the value 0, so a reply without the key is false rather
     * than falling back to the default int.
     */
    public static boolean isSuccess(JSONObject jsonObject) {
        return jsonObject.containsKey("status") && jsonObject.getIntValue("status") == 0;
    }

    private final void logError(Throwable th) {
    }

    @Override
    public void onFailure(Throwable th) {
        // Kind 18 runs the failure handler in secondary. Kind 19 still delivers ad requests, so
        // the listener gets a result even on failure. Other kinds ignore the failure.
        switch (this.kind) {
            case 18:
                ((FailureHandler) this.secondary).run();
                return;
            case 19:
                AdRequestState state = (AdRequestState) this.secondary;
                // primary holds the query string; the null response and null signals set this
                // failure path apart from the success path in dispatch.
                ArrayList requests = state.requestBuilder.buildRequests(state.source, state.options, false, (String) this.primary, null, state.getTargets(), state.format, state.size);
                state.listener.onResult(requests, null);
                return;
            default:
                return;
        }
    }

    @Override
    public Object parse(Uri uri, InputSource source) throws IOException {
        Manifest manifest = (Manifest) ((BaseManifestParser) this.primary).parse(uri, source);
        List keys = (List) this.secondary;
        if (keys == null || keys.isEmpty()) {
            return manifest;
        }
        // The nested loops below consume runs of keys sharing periodIndex and groupIndex, so they
        // rely on the sorted order. The TrackKey added at the end is what poll returns after the
        // last real key, so pending is not empty there.
        LinkedList pending = new LinkedList(keys);
        Collections.sort(pending);
        pending.add(new TrackKey());
        ArrayList periods = new ArrayList();
        // Sum of the durations of dropped periods so far; it is subtracted from later start times
        // and from the total duration.
        long skippedDuration = 0;
        int i = 0;
        while (true) {
            int size = manifest.periods.size();
            // Durations equal to this value add nothing to skippedDuration, and a total equal to
            // it passes through unchanged.
            long duration = -9223372036854775807L;
            // After the last period the manifest is rebuilt with the kept periods and a shortened
            // total: a total of 60000 with one dropped 20000 period gives 40000.
            if (i >= size) {
                long totalDuration = manifest.duration;
                if (totalDuration != -9223372036854775807L) {
                    duration = totalDuration - skippedDuration;
                }
                return new Manifest(manifest.startTime, duration, manifest.minBufferTime, manifest.dynamic, manifest.minUpdatePeriod, manifest.timeShiftBufferDepth, manifest.presentationDelay, manifest.publishTime, manifest.programInfo, manifest.utcTiming, manifest.location, periods, manifest.serviceDescription);
            }
            TrackKey head = (TrackKey) pending.peek();
            head.getClass();
            // A period is kept only when the smallest pending key points at it; otherwise its
            // duration joins skippedDuration.
            if (head.periodIndex == i) {
                Period period = manifest.getPeriod(i);
                List groups = period.groups;
                TrackKey key = (TrackKey) pending.poll();
                key.getClass();
                int periodIndex = key.periodIndex;
                ArrayList copiedGroups = new ArrayList();
                // Outer loop makes one TrackGroup for each run of keys with the same groupIndex in
                // this period. Inner loop copies the named tracks in key order.
                do {
                    int groupIndex = key.groupIndex;
                    TrackGroup group = (TrackGroup) groups.get(groupIndex);
                    List tracks = group.tracks;
                    ArrayList copiedTracks = new ArrayList();
                    do {
                        copiedTracks.add((Track) tracks.get(key.trackIndex));
                        key = (TrackKey) pending.poll();
                        key.getClass();
                    } while (key.periodIndex == periodIndex && key.groupIndex == groupIndex);
                    copiedGroups.add(new TrackGroup(group.id, group.type, copiedTracks, group.accessibility, group.essentialProperties, group.supplementalProperties));
                } while (key.periodIndex == periodIndex);
                // The first key past this period was already polled, so it goes back to the front
                // for the next iteration's peek.
                pending.addFirst(key);
                // Start time shifts back by the durations dropped before it: start 30000 after a
                // dropped 20000 period becomes 10000.
                periods.add(new Period(period.id, period.startTime - skippedDuration, copiedGroups, period.events));
            } else {
                long periodDuration = manifest.getPeriodDuration(i);
                if (periodDuration != -9223372036854775807L) {
                    skippedDuration += periodDuration;
                }
            }
            i++;
        }
    }

    @Override
    public File getVolleyCacheDir() {
        if (((File) this.primary) == null) {
            Context context = (Context) this.secondary;
            this.primary = new File(context.getCacheDir(), "volley");
        }
        return (File) this.primary;
    }

    /**
     * Non-null params are URL-encoded in UTF-8 on both sides and joined as key=value with &, so
     * {a: "x y"} gives a=x+y. Pair order follows HashMap iteration. An empty map sends an empty
     * query string.
     */
    public HttpResponse get(String url, HashMap params) throws IOException {
        if (params.isEmpty()) {
            return ((HttpRequester) this.secondary).request(url, "");
        }
        StringBuilder query = new StringBuilder("");
        for (String key : (Set<String>) params.keySet()) {
            String value = (String) params.get(key);
            if (value != null) {
                query.append(URLEncoder.encode(key, "UTF-8"));
                query.append("=");
                query.append(URLEncoder.encode(value, "UTF-8"));
                query.append("&");
            }
        }
        // Removes the trailing & after the last pair; skipped when every value was null, leaving
        // an empty query.
        if (query.length() > 0) {
            query.deleteCharAt(query.length() - 1);
        }
        return ((HttpRequester) this.secondary).request(url, query.toString());
    }

    @Override
    public int accept(Object obj) {
        CodecInfo codecInfo = (CodecInfo) obj;
        HashMap registry = CodecHelper.registry;
        Context context = (Context) this.primary;
        Format2 format = (Format2) this.secondary;
        String mimeType = codecInfo.mimeType;
        if (!mimeType.equals(format.mimeType)) {
            if (!mimeType.equals(CodecHelper.alternativeMimeType(format))) {
                return 0;
            }
        }
        if (codecInfo.supports(context, format, false)) {
            return codecInfo.supportsAdaptive(format) ? 1 : 0;
        }
        return 0;
    }

    /**
     * True once secondary holds any Boolean, false included.
     */
    public boolean hasValue() {
        return ((Boolean) this.secondary) != null;
    }

    /**
     * Snapshots the HashMap in primary on the first call and caches it in secondary, so later
     * changes to primary are not seen; synchronized so concurrent first calls build only one
     * snapshot.
     */
    public synchronized Map asUnmodifiableMap() {
        if (((Map) this.secondary) == null) {
            HashMap values = (HashMap) this.primary;
            this.secondary = Collections.unmodifiableMap(new HashMap(values));
        }
        return (Map) this.secondary;
    }

    /**
     * Reads both timeouts from the config store in primary, treating 0 as unset and using 15000
     * for connect and 30000 for socket; without a config store or a requester nothing changes.
     */
    public void applyTimeouts() {
        ConfigStore config = (ConfigStore) this.primary;
        if (config != null) {
            int connectTimeout = config.getInt("Common_HttpConnectionTimeout");
            if (connectTimeout == 0) {
                connectTimeout = 15000;
            }
            int socketTimeout = ((ConfigStore) this.primary).getInt("Common_SocketConnectionTimeout");
            long connectMillis = (long) connectTimeout;
            long socketMillis = socketTimeout == 0 ? 30000 : (long) socketTimeout;
            HttpRequester requester = (HttpRequester) this.secondary;
            if (requester != null) {
                requester.setTimeouts(connectMillis, socketMillis);
            }
        }
    }

    @Override
    public void onBoundsChanged(int hours, int minutes, int seconds, int millis) {
        double position = ((double) StringFormatter.multiplyAdd(minutes, 60, hours * 3600, seconds)) + (((double) millis) / 1000.0d);
        if (position < 0.0d) {
            position = 0.0d;
        }
        AEAudioInsertionActivity activity = (AEAudioInsertionActivity) this.secondary;
        double duration = activity.audioInfo.duration;
        if (position > duration) {
            position = duration;
        }
        ((InsertPoint) this.primary).position = position;
        activity.refreshVolumes();
    }

    /**
     * The package-name header is always set; the token header is added only when userInfo is
     * non-null.
     */
    public HashMap buildHeaders() {
        AppContext appContext = (AppContext) this.primary;
        UserInfo user = appContext.userInfo;
        HashMap headers = new HashMap();
        headers.put("xgm-package-name", appContext.getPackageName());
        if (user != null) {
            headers.put("xgm-token", user.token);
        }
        return headers;
    }

    @Override
    public void dispatch(Object obj) {
        switch (this.kind) {
            case 18:
                ((SuccessHandler) this.primary).apply(obj);
                return;
            case 19:
                String query = (String) this.primary;
                String response = (String) obj;
                AdRequestState state = (AdRequestState) this.secondary;
                List targets = state.getTargets();
                RequestFormat format = state.format;
                RequestSize size = state.size;
                ArrayList requests = state.requestBuilder.buildRequests(state.source, state.options, false, query, response, targets, format, size);
                SignalBundle signals = state.signals;
                state.listener.onResult(requests, signals);
                return;
            default:
                ((AdWebView) obj).registerHandler((String) this.primary, (MapCallback) this.secondary);
                return;
        }
    }

    /**
     * Builds the map once per process from the app context in primary and returns a fresh copy
     * each time, so a later channel or locale change is not reflected; only the device-id lookup
     * holds the DeviceUtils class lock.
     */
    public HashMap getDeviceInfo() {
        AppContext appContext = (AppContext) this.primary;
        if (deviceInfoCache == null) {
            deviceInfoCache = new HashMap();
            AppLogger logger = DeviceUtils.logger;
            String deviceId;
            synchronized (DeviceUtils.class) {
                deviceId = DeviceUtils.getDeviceId(appContext);
            }
            deviceInfoCache.put("deviceId", deviceId);
            deviceInfoCache.put("deviceName", Build.MODEL);
            deviceInfoCache.put("deviceBrand", Build.BRAND);
            deviceInfoCache.put("deviceManufacturer", Build.MANUFACTURER);
            deviceInfoCache.put("deviceModel", Build.MODEL);
            deviceInfoCache.put("channel", appContext.channelId);
            deviceInfoCache.put("channelId", appContext.channelId);
            deviceInfoCache.put("channelName", appContext.channel);
            deviceInfoCache.put("netType", "Unknown");
            deviceInfoCache.put("operator", "Unknown");
            deviceInfoCache.put("version", DeviceUtils.getVersionName(appContext));
            deviceInfoCache.put("platform", "android");
            deviceInfoCache.put("phone", "");
            deviceInfoCache.put("pkgName", appContext.getPackageName());
            deviceInfoCache.put("lang", appContext.getResources().getConfiguration().locale.toString());
        }
        return new HashMap(deviceInfoCache);
    }

    public void showKefuChat() {
        BaseActivity3 activity = (UnifyKefuActivity) this.secondary;
        activity.runOnSafeUiThread(new DispatchRunnable(1, this, (String) this.primary));
    }

    /**
     * Runs the payload in primary on the executor in secondary. A listener added on the same
     * executor wraps the future and a kind-19 ResultForwarder, which is how the result reaches
     * sink.
     */
    public void submit(ResultSink sink) {
        TaskPayload payload = (TaskPayload) this.primary;
        TaskPayload callable = payload;
        LoaderExecutor executor = (LoaderExecutor) this.secondary;
        ListenableFuture future = executor.submit(callable);
        ResultForwarder forwarder = new ResultForwarder(19, this, sink);
        future.addListener(new ImageCompressor(0, future, forwarder), executor);
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onConnected() {
        try {
            ((SettableListenableFuture) this.primary).setValue((RemoteService) ((ServiceClient) this.secondary).client.getService());
            return;
        } catch (DeadObjectException e) {
            ((SettableListenableFuture) this.primary).setException(e);
            return;
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
        ((SettableListenableFuture) this.primary).setException(new RuntimeException(FormatUtils.appendInt(new StringBuilder(String.valueOf(i).length() + 23), "onConnectionSuspended: ", i)));
    }

    @Override
    public void onFail(CosXmlRequest cosXmlRequest, CosXmlClientException cosXmlClientException, CosXmlServiceException cosXmlServiceException) {
        AppLogger logger = CosUploader.logger;
        Objects.toString(cosXmlClientException);
        logger.getClass();
        ((TransferCallback) this.primary).onStatus(null, false);
    }

    @Override
    public void onSuccess(CosXmlRequest cosXmlRequest, CosXmlResult cosXmlResult) {
        AppLogger logger = CosUploader.logger;
        JSON.toJSONString(cosXmlResult);
        logger.getClass();
        TransferCallback transferCallback = (TransferCallback) this.primary;
        String url = (String) this.secondary;
        String accessUrl = cosXmlResult.accessUrl;
        transferCallback.onStatus(url, true);
    }

    @Override
    public void onTextInput(String str) {
        AETemplateActivity templateActivity = (AETemplateActivity) this.secondary;
        Format format = (Format) this.primary;
        if (StringUtils.hasText(str)) {
            format.setResolutionName1(str.trim());
            FormatManager formatManager = templateActivity.formatManager;
            formatManager.host.showProgressDialog();
            TaskExecutor.execute(new FormatSaveTask(formatManager, format, 0));
            return;
        }
        templateActivity.toast(R.string.srnrbnwk);
    }

    @Override
    public void onAdFailedToLoad(AdErrorInfo error) {
        try {
            String canonicalName = ((MediationAdapterHolder) this.secondary).adapter.getClass().getCanonicalName();
            int code = error.code;
            String message = (String) error.message;
            String domain = (String) error.domain;
            // Capacity is the four values' lengths plus the fixed text pieces of 41, 17 and 16
            // characters.
            StringBuilder builder = new StringBuilder(String.valueOf(canonicalName).length() + 41 + String.valueOf(code).length() + 17 + String.valueOf(message).length() + 16 + String.valueOf(domain).length());
            builder.append(canonicalName);
            builder.append("failed to load mediation ad: ErrorCode = ");
            builder.append(code);
            builder.append(". ErrorMessage = ");
            builder.append(message);
            builder.append(". ErrorDomain = ");
            builder.append(domain);
            Log2.log(builder.toString());
            ResultCallback resultCallback = (ResultCallback) this.primary;
            resultCallback.onAdFailedWithError(error.toParcelable());
            resultCallback.onAdFailedWithMessage(code, message);
            resultCallback.onAdFailedWithCode(code);
        } catch (RemoteException e) {
            Log2.logError("", e);
        }
    }

    @Override
    public void run() {
        RemoteHolder holder = (RemoteHolder) this.primary;
        RemoteCallback callback = (RemoteCallback) this.secondary;
        IpcInterface proxy = (IpcInterface) holder.remote;
        Parcel data = proxy.obtainData();
        ClassLoaderHolder.writeBinder(data, callback);
        try {
            proxy.transactOneway(data, 1);
        } catch (RemoteException e) {
            Log2.logError("", e);
        }
    }

    @Override
    public void apply(Object obj) {
        ((PairListener) obj).onValues((String) this.primary, (String) this.secondary);
    }

    /**
     * Kinds 9, 13 and 26 set up small stores. Every other kind, including the singleton's 0,
     * builds an HTTP requester in secondary. OkHttpRequester is tried first; if its classes are
     * missing or setup throws, a DefaultHttpRequester with 15000 and 30000 timeouts is used.
     */
    public ApiClient(int i) {
        this.kind = i;
        switch (i) {
            case 9:
                this.primary = new SlotEntry[3];
                this.secondary = new int[]{1, 1, 1};
                return;
            case 13:
                {
                    SharedDefaults defaults = SharedDefaults.INSTANCE;
                    this.primary = new SparseIntArray();
                    this.secondary = defaults;
                    return;
                }
            case 26:
                this.primary = new HashMap();
                return;
            default:
                {
                    // With SDK 30, provider version 1.0 and release 11 this gives
                    // AndroidSDK_30_1.0_11.
                    String userAgent = "AndroidSDK_" + Build.VERSION.SDK + "_" + DeviceInfoProvider.current.version + "_" + Build.VERSION.RELEASE;
                    try {
                        OkHttpRequester requester = new OkHttpRequester();
                        requester.setUserAgent(userAgent);
                        this.secondary = requester;
                    } catch (NoClassDefFoundError e) {
                        LogUtils.logWarn("openSDK_LOG.OpenHttpService", "initClient okHttp fail NoClassDefFoundError");
                    } catch (Throwable th) {
                        LogUtils.logErrorWith("openSDK_LOG.OpenHttpService", "initClient okHttp catch throwable", th);
                    }
                    if (((HttpRequester) this.secondary) == null) {
                        DefaultHttpRequester fallback = new DefaultHttpRequester();
                        fallback.connectTimeout = 15000;
                        fallback.readTimeout = 30000;
                        fallback.userAgent = userAgent;
                        this.secondary = fallback;
                    }
                    return;
                }
        }
    }

    /**
     * Sets only kind; primary and secondary stay null.
     */
    public ApiClient(int i, boolean z) {
        this.kind = i;
    }

    public ApiClient(EmptyToken token, int[] values) {
        this.kind = 24;
        this.primary = Token.of(token);
        this.secondary = values;
    }

    public ApiClient(ImmutableArrayList list, int[] values) {
        this.kind = 8;
        this.primary = ColorInfo.of(list);
        this.secondary = values;
    }

    public ApiClient(SourceConfig config) {
        this.kind = 5;
        this.secondary = config;
    }

    /**
     * Kind 7 keeps parallel arrays, where color i pairs with positions[i]; positions needs at
     * least as many entries as colors or get throws.
     */
    public ApiClient(ArrayList colors, ArrayList positions) {
        this.kind = 7;
        int size = colors.size();
        this.primary = new int[size];
        this.secondary = new float[size];
        for (int i = 0; i < size; i++) {
            ((int[]) this.primary)[i] = ((Integer) colors.get(i)).intValue();
            ((float[]) this.secondary)[i] = ((Float) positions.get(i)).floatValue();
        }
    }

    /**
     * Places the three colors at 0, 0.5 and 1.
     */
    public ApiClient(int start, int center, int end) {
        this.kind = 7;
        this.primary = new int[]{start, center, end};
        this.secondary = new float[]{0.0f, 0.5f, 1.0f};
    }

    /**
     * Places the two colors at 0 and 1.
     */
    public ApiClient(int start, int end) {
        this.kind = 7;
        this.primary = new int[]{start, end};
        this.secondary = new float[]{0.0f, 1.0f};
    }

    /**
     * Note the order: obj goes to secondary and obj2 to primary.
     */
    public ApiClient(int i, Object obj, Object obj2) {
        this.kind = i;
        this.primary = obj2;
        this.secondary = obj;
    }

    /**
     * obj is ignored; obj2 goes to primary and obj3 to secondary.
     */
    public ApiClient(int i, Object obj, Object obj2, Object obj3) {
        this.kind = i;
        this.primary = obj2;
        this.secondary = obj3;
    }

    /**
     * primary starts null so getVolleyCacheDir builds the folder on first use.
     */
    public ApiClient(Context context) {
        this.kind = 15;
        this.secondary = context;
        this.primary = null;
    }

    public ApiClient(Object obj, Object obj2, int i, boolean z) {
        this.kind = i;
        this.primary = obj;
        this.secondary = obj2;
        this.appContext = obj;
        this.config = obj;
        this.errorDialogHost = obj2;
        this.host = obj2;
    }

    /**
     * The same headers as buildHeaders.
     */
    public HashMap getHeaders() {
        return buildHeaders();
    }

    /**
     * POSTs params as JSON to url, a full address built from the app's api url setting; the
     * answer goes to callback on a worker thread.
     */
    public static void post(String url, Map headers, Map params, ApiCallback callback) {
        HttpClient.post(url, headers, params, callback);
    }
}
