/*
 * Serves two roles through one class: a process-wide logger and a small adapter for many callback
 * interfaces. Each instance holds a level code, which picks a branch in the methods that switch on
 * it, and a sink that each interface method casts to the type it needs. An instance therefore
 * works only for the methods that match its sink. Logging runs from the static helpers through
 * getInstance to write, which sends every line to TraceHub.instance and file-level lines to the
 * FileTracer sink. release tears that tracer down and drops the singleton.
 */
package unnamed;

import android.content.Context;
import android.media.MediaCodec;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowInsetsController;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.fuyou.aextrator.R;
import com.github.gzuliyujiang.wheelpicker.contract.DateFormatter;
import com.github.gzuliyujiang.wheelview.contract.WheelFormatter;
import com.garrolix.aextrator.activity.AEAudioCropActivity;
import com.garrolix.aextrator.activity.AEAudioPitchActivity;
import com.garrolix.aextrator.activity.AEFadeActivity;
import com.garrolix.aextrator.activity.AESurroundActivity;
import com.garrolix.media.listeners.OnProcessingListener;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.Charset;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface;
import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;

public final class LogUtils implements OnProcessingListener, PurchaseListener, MenuCallback, CryptoCallback, ObjectFactory, ItemFormatter, WheelFormatter, FeatureSupport, LifecycleHooks, WebViewFactory, ParamsReceiver, WebViewSupport, SeekListener, StopCallback {
    /**
     * Branch selector read by get, onTimePicked and onItemPicked; the View and
     * WindowInsetsController constructors set it to 21.
     */
    public final int level;
    /**
     * Delegate for every interface method; its runtime type must match the method called,
     * otherwise the cast throws ClassCastException. On the singleton it is the FileTracer; release
     * and checkProducts replace it.
     */
    public Object sink;

    /**
     * Builds an insets adapter for the view. From API 30 it uses an InsetsControllerApi30 that
     * gets the view both as an argument and as a field; below that it uses an
     * InsetsControllerBase.
     */
    public LogUtils(View view) {
        level = 21;
        if (Build.VERSION.SDK_INT >= 30) {
            InsetsControllerApi30 controller = new InsetsControllerApi30(20, view);
            controller.view = view;
            sink = controller;
        } else {
            sink = new InsetsControllerBase(20, view);
        }
    }

    /**
     * Each static helper fetches or creates the singleton and passes a fixed severity: trace 1,
     * debug 2, info 4, warn 8 and error 16. Only 4, 8 and 16 also reach the file tracer.
     */
    public static final void logDebug(String logger, String msg) {
        LogUtils.getInstance().write(2, logger, msg, null);
    }

    public static final void logError(String logger, String msg) {
        LogUtils.getInstance().write(16, logger, msg, null);
    }

    public static final void logErrorWith(String logger, String msg, Throwable throwable) {
        LogUtils.getInstance().write(16, logger, msg, throwable);
    }

    public static final void logInfo(String logger, String msg) {
        LogUtils.getInstance().write(4, logger, msg, null);
    }

    public static final void logTrace(String logger, String msg) {
        LogUtils.getInstance().write(1, logger, msg, null);
    }
    public static final void logWarn(String logger, String msg) {
        LogUtils.getInstance().write(8, logger, msg, null);
    }
    /**
     * Set each time getInstance creates the singleton and cleared once write has emitted the
     * process and SDK line; it stays set while the process name is empty.
     */
    public static boolean sdkLogPending;
    public static void release() {
        // Takes the same class lock as the creation block in getInstance, so a release and a
        // creation never interleave.
        synchronized (LogUtils.class) {
            LogUtils helper = getInstance();
            FileTracer proxy = (FileTracer) helper.sink;
            if (proxy != null) {
                // Flushes before shutdown so buffered lines are written out before the tracer
                // stops; quitting the HandlerThread then ends its looper.
                proxy.flush();
                FileTracer tracer = (FileTracer) helper.sink;
                tracer.shutdown();
                tracer.thread.quit();
                // With sink null, later write calls on this object return at their null checks
                // instead of reaching a stopped tracer.
                helper.sink = null;
            }
            if (LogUtils.instance != null) {
                // Clearing the singleton lets the next getInstance build a new logger with a new
                // tracer thread.
                LogUtils.instance = null;
            }
        }
    }

    /**
     * Volatile so the unlocked read in getInstance sees a fully set-up logger; init runs before
     * this field is assigned.
     */
    public static volatile LogUtils instance;
    public static LogUtils getInstance() {
        // Double-checked locking: the first read skips the lock once the logger exists, and the
        // second read keeps two threads that both saw null from creating two tracers.
        if (instance == null) {
            synchronized (LogUtils.class) {
                if (instance == null) {
                    LogUtils created = new LogUtils(0);
                    created.init();
                    sdkLogPending = true;
                    instance = created;
                }
            }
        }
        return instance;
    }
    /**
     * Records one line with the calling thread and the current time, to TraceHub.instance and,
     * when the severity passes the file mask, to the FileTracer sink.
     */
    public void write(int severity, String logger, String msg, Throwable tr) {
        // On the first write after creation, one line at severity 32, carrying the process name
        // and the SDK version, goes to both tracers before the message itself. If the process name
        // is empty, the flag stays set and the step is retried on the next write.
        if (sdkLogPending) {
            String processInfo = AppContextHolder.getProcessName();
            if (!TextUtils.isEmpty(processInfo)) {
                String sdkLogTag = "openSDK_LOG";
                String fullSdkInfo = StringHelper.concat(processInfo, " SDK_VERSION:3.5.18.lite");
                // A released logger has no sink, so here the pending line and this message are
                // both dropped, including from TraceHub.
                if ((FileTracer) this.sink == null) {
                    return;
                }

                // Log the SDK version once to both tracers
                TraceHub.instance.trace(32, Thread.currentThread(), System.currentTimeMillis(), sdkLogTag, fullSdkInfo, null);
                ((FileTracer) this.sink).trace(32, Thread.currentThread(), System.currentTimeMillis(), sdkLogTag, fullSdkInfo, null);

                sdkLogPending = false;
            }
        }
        TraceHub.instance.trace(severity, Thread.currentThread(), System.currentTimeMillis(), logger, msg, tr);
        int bufferSize = TraceConfig.bufferSize;
        // Only info, warning, error and forced levels go to the file tracer
        if (severity == (0x3c & severity)) {
            Tracer tracer = (FileTracer) this.sink;
            // Null after release; the line then reaches TraceHub only.
            if (tracer == null) {
                return;
            }
            tracer.trace(severity, Thread.currentThread(), System.currentTimeMillis(), logger, msg, tr);
        }
    }
    /**
     * Builds the tracer the singleton writes to: a buffer whose row count comes from
     * TraceConfig.bufferSize, two chunks, a char array of that row count, and a background
     * HandlerThread whose looper drives a Handler with the tracer as its callback.
     */
    public void init() {
        int bufferSize = TraceConfig.bufferSize;
        TraceBuffer traceBuffer = new TraceBuffer();
        traceBuffer.rowCount = bufferSize;
        FileTracer tracer = new FileTracer();
        tracer.flushing = false;
        tracer.config = traceBuffer;
        tracer.firstChunk = new TraceChunk();
        tracer.secondChunk = new TraceChunk();
        // The write and read sides start on two distinct chunks, so they never share storage.
        tracer.writeChunk = tracer.firstChunk;
        tracer.readChunk = tracer.secondChunk;
        tracer.chars = new char[traceBuffer.rowCount];
        // Priority 10 is Android's background thread priority.
        HandlerThread thread = new HandlerThread("OpenSDK.Client.File.Tracer", 10);
        tracer.thread = thread;
        thread.start();
        // The handler is created only if the thread started and has a looper; otherwise
        // tracer.handler stays unset.
        if (thread.isAlive() && thread.getLooper() != null) {
            Looper looper = thread.getLooper();
            tracer.handler = new Handler(looper, tracer);
        }
        this.sink = tracer;
    }
    @Override
    public void waitUntilQueueingComplete() {
    }

    @Override
    public void queueSecureInputBuffer(int index, CryptoData cryptoData, long presentationTimeUs, int flags) {
        ((MediaCodec) this.sink).queueSecureInputBuffer(index, 0, cryptoData.frameworkInfo, presentationTimeUs, flags);
    }

    @Override
    public ComponentValue create(ComponentContext context) {
        // Ignores the context and returns the sink itself, so every call gets the same object.
        return (ComponentValue) this.sink;
    }

    @Override
    public WebViewProviderBoundaryInterface createWebView(WebView webView) {
        // Asks the factory sink for a WebView provider and wraps the result in a proxy for the
        // boundary interface through LogUtilsProxy.wrap. getProfileStore and getStatics follow the
        // same pattern, while getSupportedFeatures returns the factory's array unwrapped.
        return (WebViewProviderBoundaryInterface) LogUtilsProxy.wrap(WebViewProviderBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.sink).createWebView(webView));
    }

    @Override
    public void onResult(BillingOutcome billingResult) {
        // Only a response code of 0 counts as success, and even then it connects only if the
        // payment sink is ready and has products. Calling getClass() on GooglePlayPayment.instance
        // just throws NullPointerException if that field is null.
        if (billingResult.responseCode == 0) {
            GooglePlayPayment.instance.getClass();
            GooglePlayPayment payment = (GooglePlayPayment) this.sink;
            if (payment.isReady() && payment.products != null) {
                payment.connect(null);
            }
            return;
        }
        GooglePlayPayment.instance.getClass();
    }
    @Override
    public void onResume() {
        // Restarts the billing client on the GooglePlayPayment sink on every resume.
        GooglePlayPayment.instance.getClass();
        ((GooglePlayPayment) this.sink).startBillingClient();
    }
    @Override
    public void setParameters(Bundle params) {
        ((MediaCodec) this.sink).setParameters(params);
    }

    @Override
    public void flush() {
    }

    @Override
    public String formatItem(Object data) {
        // The item must be an Integer, otherwise the cast throws; the DateFormatter sink renders
        // it as a month.
        return ((DateFormatter) this.sink).formatMonth((Integer) data);
    }

    @Override
    public void queueInputBuffer(int index, int size, int flags, long presentationTimeUs) {
        ((MediaCodec) this.sink).queueInputBuffer(index, 0, size, presentationTimeUs, flags);
    }

    @Override
    public Object get() {
        // Level 10 builds a ContextBinding from the context held by an InstanceHolder sink. Every
        // other level builds an EventSchemaManager on the context from a ValueProvider sink, named
        // with the event database string and the current schema version.
        switch (this.level) {
            case 10:
                {
                    Context context = (Context) ((InstanceHolder) this.sink).instance;
                    BindingStrategy strategy = new BindingStrategy(0);
                    BindingAction action = new BindingAction(29);
                    return new ContextBinding(3, context, strategy, action);
                }
            default:
                {
                    Context context = (Context) ((ValueProvider) this.sink).get();
                    int intValue = Integer.valueOf(EventSchemaManager.schemaVersion);
                    return new EventSchemaManager(context, "com.google.android.datatransport.events", intValue);
                }
        }
    }

    @Override
    public ProfileStoreBoundaryInterface getProfileStore() {
        return (ProfileStoreBoundaryInterface) LogUtilsProxy.wrap(ProfileStoreBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.sink).getProfileStore());
    }
    @Override
    public StaticsBoundaryInterface getStatics() {
        StaticsBoundaryInterface staticsBoundaryInterface = (StaticsBoundaryInterface) LogUtilsProxy.wrap(StaticsBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.sink).getStatics());
        return staticsBoundaryInterface;
    }

    @Override
    public String[] getSupportedFeatures() {
        return ((WebViewProviderFactoryBoundaryInterface) this.sink).getSupportedFeatures();
    }

    @Override
    public void onTimePicked(int hour, int minute, int second, int millis) {
        // Converts the picked time to seconds and applies it as the start of a range; the millis
        // part adds fractions, so 1500 ms adds 1.5. The start must be at least 0 and strictly
        // below the end, otherwise a message is shown and nothing changes. Level 1 updates the
        // crop activity and also seeks playback to the new start; other levels update a
        // TimeRangePanel and report through its host.
        switch (this.level) {
            case 1:
                {
                    double seconds = (millis / 1000.0 + IntMath.multiplyAndAdd(minute, 60, hour * 3600, second)) * 1.0;
                    AEAudioCropActivity activity = (AEAudioCropActivity) this.sink;
                    if (seconds < 0.0) {
                        activity.toastSnack(activity.getContentRootView(), R.string.sjccfw);
                    } else if (seconds >= activity.endTime) {
                        activity.toastSnack(activity.getContentRootView(), R.string.kssjbxxyjssj);
                    } else {
                        activity.startTime = seconds;
                        activity.updateTimeLabels();
                        activity.seekTo(activity.startTime);
                    }
                    return;
                }
            default:
                {
                    double seconds = millis / 1000.0 + IntMath.multiplyAndAdd(minute, 60, hour * 3600, second);
                    TimeRangePanel panel = (TimeRangePanel) this.sink;
                    HostActivity host = panel.host;
                    if (seconds < 0.0) {
                        host.toastError(R.string.sjccfw);
                    } else if (seconds >= panel.endTime) {
                        host.toastError(R.string.kssjbxxyjssj);
                    } else {
                        panel.startTime = seconds;
                        panel.refresh();
                    }
                    return;
                }
        }
    }

    @Override
    public Object construct() {
        // Calls the stored no-argument constructor; passing null as the varargs array means no
        // arguments. An InstantiationException becomes a RuntimeException. An exception thrown
        // inside the constructor is reported with its cause and null is returned, and an access
        // failure goes to Counter.fail.
        Constructor constructor = (Constructor) this.sink;
        try {
            return constructor.newInstance(null);
        } catch (InstantiationException e) {
            throw new RuntimeException("Failed to invoke " + constructor + " with no args", e);
        } catch (InvocationTargetException e) {
            Errors.reportFailure("Failed to invoke " + constructor + " with no args", e.getTargetException());
            return null;
        } catch (IllegalAccessException e) {
            Counter.fail(e);
            return null;
        }
    }

    /** A picked index of a seconds list; the same as onItemPicked. */
    @Override
    public void onSeek(int seconds) {
        onItemPicked(seconds);
    }

    @Override
    public void onItemPicked(int value) {
        // Level 3: the end ratio is 1 - value/duration, so with a duration of 100 a value of 25
        // gives 0.75. It must be at most 1 and strictly above startPos. Other levels: the picker
        // index maps to the surround period (hrzq) index + 1, so 0 gives 1.0.
        switch (this.level) {
            case 3:
                {
                    AEFadeActivity activity = (AEFadeActivity) this.sink;
                    double ratio = 1.0 - value * 1.0 / activity.duration;
                    if (ratio > 1.0) {
                        activity.toastSnack(activity.getContentRootView(), R.string.sjccfw);
                    } else if (ratio <= activity.startPos) {
                        activity.toastSnack(activity.getContentRootView(), R.string.jssjbxdykssj);
                    } else {
                        activity.endPos = ratio;
                        activity.updateTimeLabels();
                        activity.playSegment();
                    }
                    return;
                }
            default:
                {
                    AESurroundActivity activity = (AESurroundActivity) this.sink;
                    activity.hrzqValue = value + 1.0;
                    activity.stopPlayback();
                    activity.updateValueLabels();
                    return;
                }
        }
    }

    @Override
    public void onSample(long time, ParsableBytes buffer) {
        // Adds the timed sample to the sample list of the SampleHost sink through SeiSamples.
        SeiSamples.appendSample(time, buffer, ((SampleHost) this.sink).samples);
    }
    @Override
    public void onCloseMenu(MenuModel menu, boolean selected) {
        // Closing a submenu also closes its whole root menu, without the selected flag, before the
        // presenter's callback, if one is set, is told.
        if (menu instanceof SubMenuModel) {
            menu.getRootMenu().close(false);
        }
        MenuCallback menuCallback = ((BarMenuPresenter) this.sink).mCallback;
        if (menuCallback != null) {
            menuCallback.onCloseMenu(menu, selected);
        }
    }
    @Override
    public boolean onMenuItemSelected(MenuModel menu) {
        BarMenuPresenter menuPresenter = (BarMenuPresenter) this.sink;
        // Any menu other than the presenter's own is cast to SubMenuModel, and its item id is
        // stored as the selected id before the callback decides. The result is false for the root
        // menu or when no callback is set.
        if (menu != menuPresenter.mMenu) {
            menuPresenter.mSelectedId = ((SubMenuModel) menu).getItem().getItemId();
            MenuCallback menuCallback = menuPresenter.mCallback;
            return menuCallback != null && menuCallback.onMenuItemSelected(menu);
        }
        return false;
    }

    @Override
    public void onProcessBegin(String task) {
    }

    @Override
    public void onProcessEnd(String task, boolean success, String result) {
    }

    @Override
    public void onProcessUpdated(String task, double progress) {
        // Turns a progress fraction into a percentage clamped to 0..100 with two decimals. For
        // example, 0.4567 gives "45.67%", 1.2 gives "100.00%" and -0.1 gives "0.00%".
        // Locale.ENGLISH keeps the dot as the decimal separator, and the text follows the
        // activity's progress string.
        AEAudioPitchActivity activity = (AEAudioPitchActivity) this.sink;
        double percent = 100.0;
        double scaled = progress * 100.0;
        if (!(scaled > 100.0)) {
            percent = scaled;
        }
        Object[] args = {percent < 0.0 ? 0.0 : percent};
        Charset charset = TextEncoding.defaultCharset;
        String text = String.format(Locale.ENGLISH, "%.2f%%", args);
        activity.showProgressDialog(activity.getString(R.string.zzzbwj) + text);
    }

    @Override
    public void shutdown() {
    }

    @Override
    public void start() {
    }

    @Override
    public boolean wantToStop(String route) {
        return false;
    }
    public void removeChildAt(int c) {
        RecyclerView recyclerView = (RecyclerView) this.sink;
        View child = recyclerView.getChildAt(c);
        // The detach callback and the clearing of the animation run only when a child exists at
        // the index; removeViewAt runs either way.
        if (child != null) {
            recyclerView.onChildDetachedFromWindow(child);
            child.clearAnimation();
        }
        recyclerView.removeViewAt(c);
    }

    /**
     * Accepts the list only when all products, apart from play_pass_subs entries, share one
     * product type, and stores an immutable copy as the sink, replacing what it held. For types
     * subs, subs and play_pass_subs, the set is {subs} and the list is kept. For inapp and subs,
     * the set holds two types and the list is rejected with a log line. A null or empty list is
     * also rejected.
     */
    public void checkProducts(List productList) {
        if (productList == null || productList.isEmpty()) {
            Counter.log("Product list cannot be empty.");
            return;
        }

        HashSet<String> productTypes = new HashSet<>();
        java.util.Iterator iterator = productList.iterator();
        while (iterator.hasNext()) {
            Object product = iterator.next();
            String productId = ((ProductDetail)product).productType;
            if (!"play_pass_subs".equals(productId)) {
                productTypes.add(((ProductDetail)product).productType);
            }
        }

        if (productTypes.size() > 1) {
            Counter.log("All products should be of the same product type.");
        } else {
            this.sink = ImmutableList2.copyOf(productList);
        }
    }

    /**
     * General constructor for the adapter roles: the level picks the branch and the sink is the
     * delegate.
     */
    public LogUtils(int level, Object sink) {
        this.level = level;
        this.sink = sink;
    }

    /**
     * Leaves sink null; getInstance uses this with level 0 and then calls init to attach the
     * tracer.
     */
    public LogUtils(int level) {
        this.level = level;
    }

    /**
     * Builds the API 30 insets adapter around an existing WindowInsetsController, with no view.
     */
    public LogUtils(WindowInsetsController insetsController) {
        level = 21;
        InsetsControllerApi30 controller = new InsetsControllerApi30(20, null);
        controller.insetsController = insetsController;
        sink = controller;
    }

    /** Logs an info line under the tag. */
    public static void log(String tag, String msg) {
        logInfo(tag, msg);
    }

    /**
     * The single-argument helpers log under the fixed tag "LogUtils"; warn and logWarning behave
     * the same.
     */
    public static void log(String msg) {
        logInfo("LogUtils", msg);
    }

    public static void warn(String msg) {
        logWarn("LogUtils", msg);
    }

    public static void logWarning(String msg) {
        logWarn("LogUtils", msg);
    }

    public static void reportError(String msg, Throwable throwable) {
        // Uses error severity 16 with the throwable, so the line reaches the file tracer too.
        logErrorWith("LogUtils", msg, throwable);
    }

    /** Always throws IllegalArgumentException with the message. */
    public static void fail(String msg) {
        throw new IllegalArgumentException(msg);
    }
}
