/*
 * Multiplexes many unrelated roles behind one class. The constructor that is used picks the role,
 * records a tag in type, and fills the three untyped slots primary, secondary and tertiary, whose
 * meaning depends on that role. The roles are: building a semicolon-separated device signature and
 * persisting virtual IMSI/IMEI values, forwarding ad-load errors to a remote listener, chaining
 * load futures with a fallback loader, creating closed-caption track outputs fed by an SEI queue,
 * sniffing container extractors, validating and building key objects, and allocating instances
 * without running constructors. Each method casts the slots to its own types, so it must only be
 * called on an instance built by the matching constructor; otherwise the casts throw
 * ClassCastException. getInstance lazily creates a shared type-0 instance.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.widget.TextView;

import com.google.common.util.concurrent.ListenableFuture;
import com.garrolix.media.listeners.OnProcessingListener;

import java.io.EOFException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class SdkHelper implements DatabaseTask, OnProcessingListener, InstanceFactory, RemoteCall,
        ConnectionListener {

    /**
     * Shared instance created lazily by getInstance under the class lock; volatile so a published
     * reference is seen by other threads.
     */
    public static volatile SdkHelper instance = null;
    /**
     * Two shared retry policies that differ only in their first constructor argument, 2 here and 3
     * below.
     */
    public static final RetryAction SHORT_RETRY_POLICY;
    public static final RetryAction LONG_RETRY_POLICY;
    /**
     * Role tag fixed by the constructor; toString is the only method that branches on it.
     */
    public final int type;
    /**
     * Untyped role slots: for example, the SDK tag string for type 0, the allocated class for type
     * 3, or the track-output array for type 10 and the legacy track type.
     */
    public Object primary;
    public Object secondary;
    public Object tertiary;

    static {
        SHORT_RETRY_POLICY = new RetryAction(2, -9223372036854775807L, false);
        LONG_RETRY_POLICY = new RetryAction(3, -9223372036854775807L, false);
    }

    /**
     * A null or empty key is ignored, so a previously stored key stays in place. Otherwise the key
     * is written to the default preferences with apply, an asynchronous disk write, and is also
     * set in CryptoConfig so the running process uses it at once.
     */
    public synchronized static void saveTripleDesKey(String keyStr) {
        if (TextUtils.isEmpty(keyStr)) {
            return;
        }
        Context context = AppContextHolder.getInstance().context;
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("trideskey", keyStr).apply();
        CryptoConfig.tripleDesKey = keyStr;
    }

    /**
     * Builds a string of the form "(header;deviceId;...;imprint)". It caches the header in
     * secondary, stores the client id in tertiary, and reads the SDK tag from primary, which
     * getInstance's default constructor fills.
     */
    public String buildDeviceSignature(PayTask2 payTask, TidInfo tidInfo) {
        Context context = AppContextHolder.getInstance().context;
        if (VivoRomInfo.instance == null) {
            VivoRomInfo.instance = new VivoRomInfo(4);
        }
        // The header is computed only once per instance; later calls reuse it even if the locale
        // or screen changes.
        if (TextUtils.isEmpty((String) this.secondary)) {
            StringBuilder sb = new StringBuilder();
            String kernelInfo = DeviceUtils.getKernelInfo();
            String locale = context.getResources().getConfiguration().locale.toString();
            TextUtils.isEmpty("https://mobilegw.alipay.com/mgw.htm");
            // Header fields in order: OS release, kernel info, locale, the literal "https", screen
            // size and the default TextView text size.
            sb.append("Msp/15.8.17 (");
            sb.append("Android " + Build.VERSION.RELEASE);
            sb.append(";");
            sb.append(kernelInfo);
            sb.append(";");
            sb.append(locale);
            sb.append(";");
            sb.append("https");
            sb.append(";");
            sb.append(DeviceUtils.getScreenSize(context));
            sb.append(";");
            sb.append(Float.toString(new TextView(context).getTextSize()));
            this.secondary = sb.toString();
        }
        String deviceId = ResultCodes.format(VivoRomInfo.readDeviceId(context));
        Context imsiContext = AppContextHolder.getInstance().context;
        boolean rooted = false;
        // The virtual IMSI is created once and then reused from the "virtualImeiAndImsi"
        // preferences, so repeated calls return the same value.
        SharedPreferences imsiPreferences = imsiContext.getSharedPreferences("virtualImeiAndImsi", 0);
        String virtualImsi = imsiPreferences.getString("virtual_imsi", null);
        String virtualImei = "000000000000000";
        if (TextUtils.isEmpty(virtualImsi)) {
            // Without a stored tid, characters 3 to 17 of the stored device id are used when it
            // has at least 18 characters; for example, a 20-character id yields its 15-character
            // slice. Shorter or empty ids fall back to generateVirtualId.
            if (TextUtils.isEmpty((String) TidInfo.from(imsiContext).tid)) {
                String storedDeviceId = AppContextHolder.getInstance().getDeviceId();
                virtualImsi = !TextUtils.isEmpty(storedDeviceId) && storedDeviceId.length() >= 18
                        ? storedDeviceId.substring(3, 18) : generateVirtualId();
            } else {
                if (VivoRomInfo.instance == null) {
                    VivoRomInfo.instance = new VivoRomInfo(4);
                }
                virtualImsi = "000000000000000";
            }
            // Persisting here means the branch above runs only until a value is saved.
            imsiPreferences.edit().putString("virtual_imsi", virtualImsi).apply();
        }
        Context imeiContext = AppContextHolder.getInstance().context;
        SharedPreferences imeiPreferences = imeiContext.getSharedPreferences("virtualImeiAndImsi", 0);
        String storedImei = imeiPreferences.getString("virtual_imei", null);
        // The IMEI follows the same pattern. When a tid exists, the placeholder initialized above
        // is saved instead of a generated id.
        if (TextUtils.isEmpty(storedImei)) {
            if (TextUtils.isEmpty((String) TidInfo.from(imeiContext).tid)) {
                virtualImei = generateVirtualId();
            } else {
                if (VivoRomInfo.instance == null) {
                    VivoRomInfo.instance = new VivoRomInfo(4);
                }
            }
            imeiPreferences.edit().putString("virtual_imei", virtualImei).apply();
            storedImei = virtualImei;
        }
        // Overwritten on every call with the caller's client id.
        this.tertiary = (String) tidInfo.clientId;
        // Semicolons are field separators in the signature, so they are replaced with spaces in
        // the manufacturer and model names.
        String manufacturer = Build.MANUFACTURER.replace(";", " ");
        String model = Build.MODEL.replace(";", " ");
        // Known locations of the su binary on rooted devices
        String[] suPaths = {"/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su",
                "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su", "/system/bin/failsafe/su",
                "/data/local/su", "/su/bin/su"};
        // The bound of 10 matches the path array length; the first existing path sets rooted and
        // ends the search.
        for (int i = 0; i < 10; i++) {
            if (ResultCodes.fileExists(suPaths[i])) {
                rooted = true;
                break;
            }
        }

        // Field order is fixed, and several positions hold literal placeholders, so any reader of
        // this string depends on the exact separator count.
        StringBuilder signature = new StringBuilder();
        signature.append((String) this.secondary).append(";").append(deviceId)
                .append(";-1;-1;1;000000000000000;000000000000000;");
        signature.append((String) this.tertiary).append(";").append(manufacturer).append(";");
        signature.append(model);
        signature.append(";");
        signature.append(rooted);
        signature.append(";00:00:00:00:00:00;-1;-1;");
        signature.append((String) this.primary).append(";").append(virtualImsi).append(";");
        signature.append(storedImei);
        signature.append(";-1;00");
        String extraInfo = g20.f(payTask, context);
        String tidValue = (String) TidInfo.from(context).tid;
        Context applicationContext = context != null ? context.getApplicationContext() : null;
        VivoRomInfo romInfo = new VivoRomInfo(3);
        DeviceInfoCallable infoTask = new DeviceInfoCallable(payTask, applicationContext, tidValue, extraInfo);

        // The device-info task runs through TimedTaskRunner, with 10-second and 3-second limits
        // passed in. A null or empty result leaves out both the ";;;" separator and the imprint.
        String imprint = (String) TimedTaskRunner.runWithTimeout(4, 10L, TimeUnit.SECONDS, romInfo, infoTask, true, 3L,
                TimeUnit.SECONDS, payTask, true);
        if (!TextUtils.isEmpty(imprint)) {
            signature.append(";;;");
            signature.append(imprint);
        }
        // The closing parenthesis pairs with the "(" written at the start of the header.
        return signature.append(")").toString();
    }

    /**
     * Must be called on the main thread. It logs the code, message and domain, then passes the
     * error as a parcel to the remote listener held in secondary. A RemoteException is logged and
     * not rethrown, so the caller never sees it.
     */
    public void forwardAdLoadError(AdErrorInfo error) {
        CollectionUtil.assertMainThread("#008 Must be called on the main UI thread.");
        int i = error.code;
        String str = (String) error.message;
        String str2 = (String) error.domain;
        int length = String.valueOf(i).length();
        int length2 = String.valueOf(str).length();
        int length3 = String.valueOf(str2).length();
        // Initial capacity comes from the digit and string lengths. String.valueOf turns a null
        // message or domain into "null", so the length calls cannot throw. The builder grows if
        // this estimate is short.
        StringBuilder sb = new StringBuilder(length + 71 + length2 + 15 + length3);
        sb.append("Adapter called onAdFailedToLoad with error. ErrorCode: ").append(i).append(". ErrorMessage: ").append(str).append(". ErrorDomain: ").append(str2);
        LogUtils2.debug(sb.toString());
        try {
            ((j04) this.secondary).r1(error.toParcel());
        } catch (RemoteException e) {
            LogUtils2.warn("#007 Could not call remote method.", e);
        }
    }

    /**
     * Same steps and effect as forwardAdLoadError.
     */
    public void forwardAdLoadErrorRetry(AdErrorInfo error) {
        CollectionUtil.assertMainThread("#008 Must be called on the main UI thread.");
        int i = error.code;
        String str = (String) error.message;
        String str2 = (String) error.domain;
        int length = String.valueOf(i).length();
        int length2 = String.valueOf(str).length();
        int length3 = String.valueOf(str2).length();
        StringBuilder sb = new StringBuilder(length + 71 + length2 + 15 + length3);
        sb.append("Adapter called onAdFailedToLoad with error. ErrorCode: ").append(i).append(". ErrorMessage: ").append(str).append(". ErrorDomain: ").append(str2);
        LogUtils2.debug(sb.toString());
        try {
            ((j04) this.secondary).r1(error.toParcel());
        } catch (RemoteException e) {
            LogUtils2.warn("#007 Could not call remote method.", e);
        }
    }

    /**
     * Same steps and effect as forwardAdLoadError.
     */
    public void forwardAdLoadErrorCopy(AdErrorInfo error) {
        CollectionUtil.assertMainThread("#008 Must be called on the main UI thread.");
        int i = error.code;
        String str = (String) error.message;
        String str2 = (String) error.domain;
        int length = String.valueOf(i).length();
        int length2 = String.valueOf(str).length();
        int length3 = String.valueOf(str2).length();
        StringBuilder sb = new StringBuilder(length + 71 + length2 + 15 + length3);
        sb.append("Adapter called onAdFailedToLoad with error. ErrorCode: ").append(i).append(". ErrorMessage: ").append(str).append(". ErrorDomain: ").append(str2);
        LogUtils2.debug(sb.toString());
        try {
            ((j04) this.secondary).r1(error.toParcel());
        } catch (RemoteException e) {
            LogUtils2.warn("#007 Could not call remote method.", e);
        }
    }

    /**
     * Chains: if the target id is blocked, fail at once with LoadException(1); otherwise load and
     * map any ExecutionException through EXECUTION_FALLBACK, then apply RESULT_STEP, then step. A
     * LoadException from any stage switches to DeferredLoad with the fallback loader. Every stage
     * runs on the LoaderExecutor kept in secondary by the type-1 constructor.
     */
    public ChainableFuture loadWithFallback(LaunchRequest request, RequestLoader loader, RequestLoader fallbackLoader, AsyncStep step) {
        LoaderExecutor logger3 = (LoaderExecutor) this.secondary;
        String str = request.targetId;
        UserPresenceMonitor monitor = Globals.instance.presenceMonitor;
        return FutureUtils.catchingAsync(
                FutureUtils.transformAsync(
                        FutureUtils.transformAsync(
                                ChainableFuture.from(UserPresenceMonitor.isBlocked(str)
                                        ? FutureUtils.immediateFailedFuture(new LoadException(1))
                                        : FutureUtils.catchingAsync(loader.load(request), ExecutionException.class,
                                                FutureFunctions.EXECUTION_FALLBACK, logger3)),
                                FutureFunctions.RESULT_STEP, logger3),
                        step, logger3),
                LoadException.class, new DeferredLoad(this, fallbackLoader, request, step, 4), logger3);
    }

    /**
     * The argument is ignored; the answer depends only on whether the item in secondary has status
     * 5.
     */
    @Override
    public boolean wantToStop(String str) {
        return ((RankedItem) this.secondary).status == 5;
    }

    /**
     * Passes the session from tertiary and the two strings from secondary and primary to the
     * service's dispatch.
     */
    @Override
    public void notifyRemoteListener(Object service) {
        ((RemoteService) service).dispatch((RemoteSession) this.tertiary, (String) this.secondary, (String) this.primary);
    }

    /**
     * For each caption format in the list in secondary, it allocates a fresh track id, opens a
     * text track, checks that the MIME type is CEA-608 or CEA-708, and emits a format with an
     * MPEG-TS container that copies selection flags, language, accessibility channel and
     * initialization data. Outputs are stored by index, so the array and the list must have the
     * same length, as the list constructor ensures.
     */
    public void createTextTrackOutputsV2(TrackOutputFactory factory, TrackIdsCompat trackIds) {
        for (int i = 0; i < ((TrackSink[]) this.primary).length; ++i) {
            // A new id is generated on each pass, so every output gets its own track id and format
            // id.
            trackIds.generateNewId();
            trackIds.checkInitialized();
            TrackSink output = factory.track(trackIds.trackId, 3);
            Format2 format = (Format2) ((List) this.secondary).get(i);
            String str = format.sampleMimeType;
            boolean z = true;
            if (!"application/cea-608".equals(str) && !"application/cea-708".equals(str)) {
                z = false;
            }

            InstanceAllocator.checkArgument(str, "Invalid closed caption MIME type provided: %s", z);
            FormatBuilder builder = new FormatBuilder();
            trackIds.checkInitialized();
            builder.id = (String) trackIds.formatId;
            builder.setContainerMimeType("video/mp2t");
            builder.setSampleMimeType(str);
            builder.selectionFlags = format.selectionFlags;
            builder.language = format.language;
            builder.accessibilityChannel = format.accessibilityChannel;
            builder.initializationData = format.initializationData;
            output.format(new Format2(builder));
            ((TrackSink[]) this.primary)[i] = output;
        }
    }

    /**
     * Legacy form of createTextTrackOutputsV2; it also normalizes both MIME types before storing
     * them in the builder.
     */
    public void createTextTrackOutputs(TrackOutputProvider provider, TrackIds trackIds) {
        LegacyTrackSink[] outputs = (LegacyTrackSink[]) this.primary;
        for (int i = 0; i < outputs.length; ++i) {
            trackIds.generateNewId();
            trackIds.checkInitialized();
            LegacyTrackSink output = provider.track(trackIds.trackId, 3);
            TrackFormat format = (TrackFormat) ((List) this.secondary).get(i);
            String p = format.sampleMimeType;
            g20.j(p, "Invalid closed caption MIME type provided: %s", "application/cea-608".equals(p) || "application/cea-708".equals(p));
            TrackFormatBuilder builder = new TrackFormatBuilder();
            trackIds.checkInitialized();
            builder.id = trackIds.formatId;
            builder.containerMimeType = MimeTypeNormalizer.normalize("video/mp2t");
            builder.sampleMimeType = MimeTypeNormalizer.normalize(p);
            builder.selectionFlags = format.selectionFlags;
            builder.language = format.language;
            builder.accessibilityChannel = format.accessibilityChannel;
            builder.initializationData = format.initializationData;
            output.format(new TrackFormat(builder));
            outputs[i] = output;
        }
    }

    /**
     * Needs at least 9 bytes: two 4-byte ints and one unsigned byte. Only when all three match the
     * fixed constants is the rest queued with timestamp l; other messages are dropped after the
     * header is read.
     */
    public void parseCaptionSeiAlt(long l, gx4 gx) {
        int startCode;
        if (gx.B() >= 9) {
            startCode = gx.b();
            int identifier = gx.b();
            int typeCode = gx.K();
            if (startCode == 434 && identifier == 1195456820 && typeCode == 3) {
                ((SeiMessageQueue) this.tertiary).enqueue(l, gx);
            }
        }
    }

    /**
     * Same header check as parseCaptionSeiAlt, using the ByteReader API. Matching payloads go to
     * the SEI queue created by the list constructor.
     */
    public void parseCaptionSei(long l, ByteReader reader) {
        int startCode;
        if (reader.bytesLeft() >= 9) {
            startCode = reader.readInt();
            int identifier = reader.readInt();
            int typeCode = reader.readUnsignedByte();
            if (startCode == 434 && identifier == 1195456820 && typeCode == 3) {
                ((SeiMessageQueue) this.tertiary).add(l, reader);
            }
        }
    }

    /**
     * Main-thread-only variant that reports the fixed error code 0 through Y rather than a full
     * error parcel; remote failures are logged only.
     */
    public void reportAdLoadFailure() {
        CollectionUtil.assertMainThread("#008 Must be called on the main UI thread.");
        int length = String.valueOf(0).length();
        StringBuilder sb = new StringBuilder(length + 44);
        sb.append("Adapter called onAdFailedToLoad with error ").append(0).append(".");
        LogUtils2.debug(sb.toString());
        try {
            ((j04) this.secondary).Y(0);
        } catch (RemoteException e) {
            LogUtils2.warn("#007 Could not call remote method.", e);
        }
    }

    /**
     * Rebuilds the stored send context with the same backend and extras but DEFAULT priority. It
     * wraps the event's source value in the stored payload format, stamps it with wall-clock and
     * uptime readings, and hands it to the scheduler's executor, so sending happens
     * asynchronously.
     */
    public void launchBillingRequest(BillingEvent event) {
        yh1 yh = new yh1(21);
        BillingDispatcher dispatcher = (BillingDispatcher) this.tertiary;
        SendContext sendContext = (SendContext) this.secondary;
        PayloadFormat format = (PayloadFormat) this.primary;
        EventScheduler scheduler = dispatcher.scheduler;
        ra6 ra = SendContext.builder();
        ra.o(sendContext.backendName);
        ra.d = SendPriority.DEFAULT;
        ra.c = sendContext.extras;
        SendContext prioritizedContext = ra.j();
        KeyParamsBuilder hi = new KeyParamsBuilder();
        hi.sixth = new HashMap<>();
        hi.fourth = dispatcher.wallClock.getTime();
        hi.fifth = dispatcher.uptimeClock.getTime();
        // The event is sent under the fixed name "PLAY_BILLING_LIBRARY", with an empty parameter
        // map and no second field.
        hi.first = "PLAY_BILLING_LIBRARY";
        hi.third = new EncodedData(format, event.source.getValue());
        hi.second = null;
        SendEvent sendEvent = hi.build();
        scheduler.executor.execute(new w1(scheduler, prioritizedContext, yh, sendEvent));
    }

    @Override
    public String toString() {
        // Only type 17, built by the String constructor, has a custom form; all other roles use
        // Object's default text.
        switch (this.type) {
            case 17: {
                StringBuilder sb = new StringBuilder(32);
                sb.append((String) this.secondary);
                sb.append('{');
                String s = "";
                // Starts after the head node in primary, which carries no value, and walks the
                // chain until next is null. An empty chain prints "name{}".
                for (ValueHolder node = (ValueHolder) ((ValueHolder) this.primary).next; node != null; node = (ValueHolder) node.next) {
                    Object a = node.value;
                    sb.append(s);
                    if (a != null && a.getClass().isArray()) {
                        // Wrapping the array in an outer array lets deepToString print nested
                        // contents; the outer brackets are then cut off. For example, int[]{1, 2}
                        // becomes "[[1, 2]]" and is appended as "[1, 2]".
                        String s2 = Arrays.deepToString(new Object[]{a});
                        sb.append(s2, 1, s2.length() - 1);
                    } else {
                        sb.append(a);
                    }
                    s = ", ";
                }
                sb.append('}');
                return sb.toString();
            }
        }
        return super.toString();
    }

    /**
     * Type 15: holds a storage worker, record and name for runOnDatabase.
     */
    public SdkHelper(StorageWorker worker, StorageRecord record, String s) {
        this.type = 15;
        this.primary = worker;
        this.tertiary = record;
        this.secondary = s;
    }

    /**
     * Returns null at once; the StorageRunnable uses the database later on the worker's executor
     * thread, not on the calling thread.
     */
    @Override
    public Object runOnDatabase(Object o) {
        StorageWorker worker = (StorageWorker) this.primary;
        StorageRunnable runnable = new StorageRunnable((SQLiteDatabase) o, (String) this.secondary, (StorageRecord) this.tertiary, 21, false);
        worker.executor.execute(runnable);
        return null;
    }

    /**
     * The flag argument is not used; all slots start null.
     */
    public SdkHelper(int type, boolean flag) {
        this.type = type;
        this.primary = null;
        this.secondary = null;
        this.tertiary = null;
    }

    /**
     * The arguments come in tertiary, secondary, primary order, which is the reverse of the field
     * order, so check call sites when editing.
     */
    public SdkHelper(Object tertiaryValue, Object secondaryValue, Object primaryValue, int type, boolean flag) {
        this.type = type;
        this.secondary = secondaryValue;
        this.primary = primaryValue;
        this.tertiary = tertiaryValue;
    }

    /**
     * Type 1 keeps a single-thread LoaderExecutor in secondary for loadWithFallback. Type 9 leaves
     * every slot null. Any other type stores the SDK tag in primary.
     */
    public SdkHelper(int type) {
        this.type = type;
        switch (type) {
            case 1: {
                String deviceInfo = PlatformUtil.DEVICE_INFO;
                ExecutorService service = Executors.newSingleThreadExecutor(new LoaderThreadFactory(1,
                        "ExoPlayer:Loader:ProgressiveMediaPeriod"));
                this.secondary = new LoaderExecutor(service, 1);
                return;
            }
            case 9:
                return;
            default: {
                this.primary = "sdk-and-lite";
                String region = RegionConfig.region;
                // A region suffix is added unless the region is empty or "cn"; for example, region
                // "hk" gives "sdk-and-lite_hk".
                if (!TextUtils.isEmpty(region) && !TextUtils.equals("cn", RegionConfig.region)) {
                    this.primary = "sdk-and-lite_" + region;
                }
                return;
            }
        }
    }

    /**
     * Allocates an instance of the class in primary through the allocator picked in the
     * constructor. Any failure is wrapped in a RuntimeException that names the generic type kept
     * in tertiary.
     */
    @Override
    public Object createInstance() {
        try {
            return ((InstanceAllocator) this.secondary).newInstance((Class) this.primary);
        } catch (Exception ex) {
            throw new RuntimeException("Unable to invoke no-args constructor for " + (Type) this.tertiary + ". " + "Registering an InstanceCreator with Gson for this type may fix this problem.", ex);
        }
    }

    public SdkHelper(Class clazz, Type type) {
        this.type = 3;
        this.primary = clazz;
        this.tertiary = type;
        InstanceAllocator allocator;
        // Each fallback is tried only when the previous instantiation strategy is unavailable
        try {
            // First choice: Unsafe.allocateInstance, reached through reflection on the theUnsafe
            // field.
            Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
            Field unsafeField = unsafeClass.getDeclaredField("theUnsafe");
            unsafeField.setAccessible(true);
            Object unsafe = unsafeField.get(null);
            Method allocateInstance = unsafeClass.getMethod("allocateInstance", Class.class);
            allocator = new UnsafeInstanceAllocator(unsafe, allocateInstance);
        } catch (final Exception ignored0) {
            try {
                Class[] param = {Class.class};
                // Second choice: ObjectStreamClass.newInstance with Object's constructor id, so
                // only Object's no-arg constructor runs.
                Method getConstructorId = ObjectStreamClass.class.getDeclaredMethod("getConstructorId", param);
                getConstructorId.setAccessible(true);
                int constructorId = (Integer) getConstructorId.invoke(null, Object.class);
                param = new Class[]{Class.class, int.class};
                Method newInstance = ObjectStreamClass.class.getDeclaredMethod("newInstance", param);
                newInstance.setAccessible(true);
                allocator = new StreamClassInstanceAllocator(constructorId, newInstance);
            } catch (Exception ignored) {
                try {
                    // Third choice: ObjectInputStream.newInstance. If it is absent too, an
                    // allocator that cannot allocate is used.
                    Class[] param = {Class.class, Class.class};
                    Method newInstance = ObjectInputStream.class.getDeclaredMethod("newInstance", param);
                    newInstance.setAccessible(true);
                    allocator = new InputStreamInstanceAllocator(newInstance);
                } catch (Exception ignored1) {
                    allocator = new UnsupportedInstanceAllocator();
                }
            }
        }
        secondary = allocator;
    }

    /**
     * Type 7, for launchBillingRequest; the options argument is not stored.
     */
    public SdkHelper(SendContext sendContext, PayloadFormat format, SendOptions options, BillingDispatcher dispatcher) {
        this.type = 7;
        this.secondary = sendContext;
        this.primary = format;
        this.tertiary = dispatcher;
    }

    /**
     * Type 17: one sentinel node acts as both head (primary) and tail (tertiary), so the chain
     * starts empty.
     */
    public SdkHelper(String s) {
        this.type = 17;
        this.tertiary = new ValueHolder();
        this.primary = this.tertiary;
        this.secondary = s;
    }

    /**
     * Type 20 keeps the application context. With a null context, secondary is null and primary
     * gets the fallback; otherwise primary stays null.
     */
    public SdkHelper(Context context) {
        this.type = 20;
        this.secondary = context != null ? context.getApplicationContext() : null;
        if (context == null) {
            this.primary = ContextDefaults.FALLBACK;
        }
    }

    public SdkHelper(int type, Object secondaryValue, Object primaryValue, Object tertiaryValue) {
        this.type = type;
        this.secondary = secondaryValue;
        this.primary = primaryValue;
        this.tertiary = tertiaryValue;
    }

    /**
     * A new input is built on every call and kept in tertiary for getStartOffset. If an extractor
     * was already chosen, it is reused without sniffing again.
     */
    public void initExtractor(DataReader reader, Uri uri, Map map, long l, long l2, PlayerCore st) throws UnrecognizedFormatException {
        StreamExtractorInput input = new StreamExtractorInput(reader, l, l2);
        this.tertiary = input;
        if (((ContainerExtractor) this.primary) != null) {
            return;
        }
        ContainerExtractor[] extractors = ((StreamExtractorFactory) this.secondary).createExtractors(uri, map);
        int length = extractors.length;
        EmptySequence emptySequence = ImmutableSequence.EMPTY;
        // Fails on a negative count; an empty factory result skips the loop and ends in the format
        // exception with an empty list.
        CollectionChecks.checkNonnegative(length, "expectedSize");
        ImmutableSequenceBuilder sniffFailures = new ImmutableSequenceBuilder(length);
        // A single candidate is taken without sniffing.
        if (extractors.length == 1) {
            this.primary = extractors[0];
        } else {
            for (ContainerExtractor extractor : extractors) {
                try {
                    // Candidates are tried in factory order and the first match wins. The peek
                    // position is reset after each try so the next candidate, or the chosen
                    // extractor, starts from the beginning.
                    if (extractor.sniff(input)) {
                        this.primary = extractor;
                        input.peekPosition = 0;
                        break;
                    }
                    sniffFailures.addAll(extractor.getSniffFailureDetails());
                } catch (EOFException e) {
                    // Running out of input while sniffing only means this extractor does not match
                } catch (Throwable e) {
                    // Before rethrowing, this checks that sniffing did not move the read position
                    // away from the start offset l unless an extractor was already chosen.
                    g20.s(this.primary != null || input.position == l);
                    input.peekPosition = 0;
                    throw e;
                }
                g20.s(this.primary != null || input.position == l);
                input.peekPosition = 0;
            }
            if (this.primary == null) {
                // The message lists every candidate extractor, and the collected sniff-failure
                // details go with the exception.
                final String logMessage = "None of the available extractors ("
                        + new SemaphoreState(", ").join(IterableUtils.transform(ImmutableSequence.copyOf(extractors), new Counter(26)))
                        + ") could read the stream.";
                BuiltSequence details = sniffFailures.build();
                throw new UnrecognizedFormatException(logMessage, details);
            }
        }
        ((ContainerExtractor) this.primary).init(st);
    }

    /**
     * Returns the input's current read position, or -1 before the first initExtractor call.
     */
    public long getStartOffset() {
        if ((StreamExtractorInput) this.tertiary != null) {
            return ((StreamExtractorInput) this.tertiary).position;
        }
        return -1L;
    }

    /**
     * Returns "(package;versionCode)", for example "(com.example.app;42)", or an empty string for
     * a null context or a failed package lookup.
     */
    public static String buildPackageVersionTag(Context context) {
        String r2;
        if (context != null) {
            try {
                String packageName = context.getPackageName();
                r2 = "(" +
                        packageName +
                        ";" +
                        context.getPackageManager().getPackageInfo(packageName, 0).versionCode + ")";
            } catch (Exception ex) {
                r2 = "";
            }

        } else {
            r2 = "";
        }
        return r2;
    }

    /**
     * Validates in order: parameters and key material are present, the key length equals the
     * parameters' key size, and an id is given exactly when the parameters require one. It then
     * picks the output prefix from the variant. Each failure calls KeyErrors.fail or Counter.fail,
     * and if that returns, the method returns null.
     */
    public KeyTemplateHolder buildAesCmacKey() {
        Object o = null;
        if (((AesCmacParams) this.secondary == null) || ((KeyMaterial) this.primary == null)) {
            KeyErrors.fail("Cannot build without parameters and/or key material");
            return (KeyTemplateHolder) o;
        }
        if (((AesCmacParams) this.secondary).keySizeBytes != ((c16) ((KeyMaterial) this.primary).bytes).a.length) {
            KeyErrors.fail("Key size mismatch");
            return (KeyTemplateHolder) o;
        }
        if (((AesCmacParams) this.secondary).hasIdRequirement() && (Integer) this.tertiary == null) {
            KeyErrors.fail("Cannot create key without ID requirement with parameters with ID requirement");
            return (KeyTemplateHolder) o;
        } else {
            if (!((AesCmacParams) this.secondary).hasIdRequirement() && (Integer) this.tertiary != null) {
                KeyErrors.fail("Cannot create key with ID requirement with parameters without ID requirement");
                return (KeyTemplateHolder) o;
            }
        }
        Object o1;
        KeyVariant variant = ((AesCmacParams) this.secondary).variant;
        // NO_PREFIX uses the empty prefix, LEGACY and CRUNCHY use the legacy prefix from the id,
        // and the TINK variant uses its own id prefix.
        if (variant == KeyVariant.CMAC_NO_PREFIX) {
            o1 = FrameHeaders.EMPTY_PREFIX;
        } else {
            if (variant != KeyVariant.CMAC_LEGACY && variant != KeyVariant.CMAC_CRUNCHY) {
                if (variant == KeyVariant.CMAC_TINK) {
                    o1 = FrameHeaders.tinkPrefix((Integer) this.tertiary);
                } else {
                    Counter.fail("Unknown AesCmacParametersParameters.Variant: " + variant);
                    return (KeyTemplateHolder) o;
                }
            } else {
                o1 = FrameHeaders.legacyPrefix((Integer) this.tertiary);
            }

        }
        return new KeyTemplateHolder((AesCmacParams) this.secondary, (KeyMaterial) this.primary, (c16) o1, (Integer) this.tertiary);
    }

    /**
     * Type 10 pairs TrackSink outputs with SeiCallback; every other type uses the legacy sink and
     * callback. The output array is sized to the format list, and the SEI queue is capped at 3.
     */
    public SdkHelper(int type, List list) {
        this.type = type;
        switch (type) {
            default: {
                this.secondary = list;
                this.primary = new LegacyTrackSink[list.size()];
                SeiMessageQueue queue = new SeiMessageQueue(new SeiCallbackLegacy(2, this));
                this.tertiary = queue;
                queue.setMaxSize(3);
                return;
            }
            case 10: {
                this.secondary = list;
                this.primary = new TrackSink[list.size()];
                SeiMessageQueue queue = new SeiMessageQueue(new SeiCallback(3, this));
                this.tertiary = queue;
                queue.setMaxQueueSize(3);
                return;
            }
        }
    }

    /**
     * Same validation and prefix steps as buildAesCmacKey. A modulus whose bit length differs from
     * the parameters, for example 2047 bits against a required 2048, throws
     * GeneralSecurityException instead of going through KeyErrors.fail.
     */
    public DataRecord buildRsaSsaPssKey() throws GeneralSecurityException {
        DataRecord s = null;
        if ((RsaSsaPssParams) this.secondary == null) {
            KeyErrors.fail("Cannot build without parameters");
            return s;
        }
        if ((BigInteger) this.primary == null) {
            KeyErrors.fail("Cannot build without modulus");
            return s;
        }
        if (((BigInteger) this.primary).bitLength() != ((RsaSsaPssParams) this.secondary).modulusSizeBits) {
            throw new GeneralSecurityException("Got modulus size " + ((BigInteger) this.primary).bitLength() + ", but parameters requires modulus size " + ((RsaSsaPssParams) this.secondary).modulusSizeBits);
        }
        if (((RsaSsaPssParams) this.secondary).hasIdRequirement() && (Integer) this.tertiary == null) {
            KeyErrors.fail("Cannot create key without ID requirement with parameters with ID requirement");
            return s;
        } else {
            if (!((RsaSsaPssParams) this.secondary).hasIdRequirement() && (Integer) this.tertiary != null) {
                KeyErrors.fail("Cannot create key with ID requirement with parameters without ID requirement");
                return s;
            }
        }
        Object u;
        KeyVariant variant = ((RsaSsaPssParams) this.secondary).variant;
        if (variant == KeyVariant.RSA_PSS_NO_PREFIX) {
            u = FrameHeaders.EMPTY_PREFIX;
        } else {
            if (variant != KeyVariant.RSA_PSS_LEGACY && variant != KeyVariant.RSA_PSS_CRUNCHY) {
                if (variant == KeyVariant.RSA_PSS_TINK) {
                    u = FrameHeaders.tinkPrefix((Integer) this.tertiary);
                } else {
                    Counter.fail("Unknown RsaSsaPssParameters.Variant: " + variant);
                    return s;
                }
            } else {
                u = FrameHeaders.legacyPrefix((Integer) this.tertiary);
            }

        }
        return new DataRecord((RsaSsaPssParams) this.secondary, (BigInteger) this.primary, (c16) u, (Integer) this.tertiary);
    }

    /**
     * Class-level locking makes sure only one instance is created. Type 0 takes the default
     * constructor branch, so primary holds the SDK tag used in the device signature.
     */
    public static synchronized SdkHelper getInstance() {
        if (instance == null) {
            instance = new SdkHelper(0);
        }
        return instance;
    }

    /**
     * Appends a random number from 1000 to 9999, always four digits, to the current time in
     * hexadecimal.
     */
    public static String generateVirtualId() {
        StringBuilder sb = new StringBuilder(Long.toHexString(System.currentTimeMillis()));
        sb.append(new Random().nextInt(9000) + 1000);
        return sb.toString();
    }

    /**
     * Type 16: the forwarder in tertiary links the new event dispatcher to the host's message
     * dispatcher.
     */
    public SdkHelper(RemoteHost host, EventSource source) {
        this.type = 16;
        this.secondary = host;
        EventDispatcher dispatcher = new EventDispatcher(source);
        this.primary = dispatcher;
        MessageDispatcher messageDispatcher = host.dispatcher;
        this.tertiary = new RemoteEventForwarder(dispatcher, messageDispatcher);
    }

    @Override
    public void onProcessBegin(String str) {
    }

    @Override
    public void onProcessEnd(String s, boolean b, String s2) {
    }

    @Override
    public void onProcessUpdated(String str, double prog) {
        // Progress, in percent, is completed parts over the total plus this part's share. With 1
        // of 4 done, a duration (rating) of 2 s and prog 1.0 s, the result is (0.25 + 0.5/4) * 100 = 37.
        // A total of zero yields Infinity or NaN, not an exception.
        double a = prog / ((RankedItem) this.secondary).rating;
        double t = ((AtomicInteger) this.primary).get() * 1.0;
        double m = t / ((AtomicInteger) this.tertiary).get();
        ((RankedItem) this.secondary).progress = (int) ((m + a / ((AtomicInteger) this.tertiary).get()) * 100);
    }

    /**
     * Runs under the state lock, and only the first connection has an effect. If a request is
     * pending, it is submitted to the background executor, and a listener built from the holder
     * and that future is attached to the holder's own future on the direct executor.
     */
    @Override
    public void onConnected() {
        ConnectionState state = (ConnectionState) this.tertiary;
        synchronized (state.lock) {
            if (state.connected) {
                return;
            }
            state.connected = true;
            PendingRequest pending = (PendingRequest) state.pending;
            if (pending == null) {
                return;
            }
            LoaderExecutor executor = LogHolder.background;
            RequestParams params = (RequestParams) this.secondary;
            FutureHolder holder = (RequestFutureHolder) this.primary;
            ListenableFuture future = executor.submit(() -> pending.execute(params, holder));
            qc4 listener = new qc4(19, holder, future);
            LoaderExecutor direct = LogHolder.direct;
            holder.future.addListener(listener, direct);
        }
    }

    @Override
    public void onConnectionSuspended(int n) {
    }

    /**
     * Generic form: only secondary is set, and primary and tertiary stay null.
     */
    public SdkHelper(int type, Object value) {
        this.type = type;
        this.secondary = value;
    }

    /**
     * Type 4: the context is held weakly so this helper does not keep it alive. The listener in
     * primary is registered for device-id changes, and its callback runs through CallbackExecutor.
     */
    public SdkHelper(PlayerState state, Context context) {
        this.type = 4;
        this.tertiary = state;
        this.secondary = new WeakReference<>(context);
        DeviceIdChangeListener listener = new DeviceIdChangeListener(this);
        this.primary = listener;
        DeviceIdCallback callback = state.factory.create(state.owner, null);
        context.registerDeviceIdChangeListener(new CallbackExecutor(2, callback), listener);
    }


}
