/*
 * Implements many unrelated callbacks in one class: most methods cast the held value to the type
 * they need, and onCancel and onFilePicked also branch on kind. Constructors fix kind and fill
 * value, and the int-only one creates containers for a few kinds. The menu methods share a handler
 * token, so postRemove's delayed hover can be cancelled. The two fetch methods wait on a client
 * future inside a span and tracker, with timeout fallbacks. readFrame scans tag blocks and
 * sliding-window frame headers checked by frameSize, and toJson and the String constructor convert
 * an ordered map to and from JSON pairs.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.AuthTask;
import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AEAudioFadeActivity;
import com.garrolix.aextrator.activity.AEAudioToMidiActivity;
import com.garrolix.aextrator.activity.AELrcActivity;
import com.garrolix.aextrator.activity.AEVocalActivity;
import com.garrolix.aextrator.activity.AEWelcomeActivity;
import com.garrolix.libs.android.plugins.login.activity.UnifyAccountCenterActivity;
import com.garrolix.media.listeners.OnProcessingListener;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONArray;

// Multi-purpose callback; members that switch on `kind` behave differently per instance.
public class KindedWrapper
        implements
        ChildBoundsCallback,
        TransferCallback,
        InputDialogListener,
        OnProcessingListener,
        MenuPresenterCallback,
        SeekListener,
        MenuHoverListener,
        ErrorThrower,
        ValueFunction,
        ViewCommand,
        ByteSink,
        AuthRunnable {

    public static BuildResult buildResult(BuildSource source) {
        new ResultHolder(7);
        source.getClass();
        new HashMap();
        throw null;
    }

    public static final Object lock = new Object();
    public static KindedWrapper sharedInstance;

    private final void reset() {
    }

    /**
     * Returns a kind-0 wrapper, whose value the int constructor leaves null, after registering a
     * default-network callback that holds it. With no connectivity service nothing is registered.
     * If registration throws a RuntimeException, value is cleared under the class monitor and the
     * wrapper is still returned.
     */
    public static KindedWrapper createNetworkWatcher(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService("connectivity");
        KindedWrapper holder = new KindedWrapper(0);
        if (connectivityManager != null) {
            try {
                connectivityManager.registerDefaultNetworkCallback(new DefaultNetworkCallback(0, holder));
            } catch (RuntimeException e) {
                synchronized (KindedWrapper.class) {
                    holder.value = null;
                }
            }
        }
        return holder;
    }

    /**
     * Requires value to be a SignalClient. If the dispatcher's handler reference has been cleared,
     * the event is dropped and code 54 is reported instead.
     */
    public void dispatchTouch(MotionEvent motionEvent) {
        SignalClient client = (SignalClient) this.value;
        TouchDispatcher dispatcher = client.touchDispatcher;
        TouchHandler handler = (TouchHandler) dispatcher.handlerRef.get();
        if (handler == null) {
            dispatcher.reporter.report(54);

            return;
        }
        handler.onTouch(motionEvent);

    }

    /**
     * The start edge includes the left margin: a decorated left of 40 with a margin of 8 gives 32.
     * getEndOffset mirrors this on the right.
     */
    @Override
    public int getStartEdge(View view) {
        ItemLayoutParams params = (ItemLayoutParams) view.getLayoutParams();
        return ((RecyclerView.LayoutManager) value).getDecoratedLeft(view) - params.leftMargin;
    }

    @Override
    public Object apply(Object obj) {
        // The argument must be null or a Void, or this cast throws ClassCastException. The result
        // is always the held value.
        Void unused = (Void) obj;
        return (ApplyResult) value;
    }

    @Override
    public void checkError() {
        try {
            ManifestSource source = (ManifestSource) this.value;
            // The loader's own error is checked before the stored fatal error. Any throwable,
            // including the checked IOException, leaves through sneakyThrow unwrapped and without
            // a throws clause.
            source.loader.maybeThrowError();
            IOException iOException = source.fatalError;
            if (iOException != null) {
                throw iOException;
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override
    public void cancelPending(
            MenuBuilder menuBuilder,
            MenuItem menuItem
    ) {
        ((CascadingMenu) value).handler.removeCallbacksAndMessages(menuBuilder);
    }

    @Override
    public int getStartPadding() {
        return ((RecyclerView.LayoutManager) value).getPaddingLeft();
    }

    public KindedWrapper(Context context, Logger3 logger3, SignalOptions options) {
        this.kind = 1;
        // The getClass calls make a null context or logger fail at once with NullPointerException.
        // The SignalClient from the component's provider becomes value, which dispatchTouch and
        // both fetch methods cast back.
        context.getClass();
        logger3.getClass();
        SignalComponent component = new SignalComponent(logger3, context, options);
        value = (SignalClient) ((InjectRef) component.clientProvider).get();

    }

    @Override
    public void onStatus(
            String srcFile,
            boolean success
    ) {
        AEAudioToMidiActivity aEAudioToMidiActivity = (AEAudioToMidiActivity) value;
        if (success) {
            // On success the work goes through the converter helper's activity, which may differ
            // from the one held in value.
            ActivityHolder helper = aEAudioToMidiActivity.midiConverter;
            AEAudioToMidiActivity aEAudioToMidiActivity2 = (AEAudioToMidiActivity) helper.activity;
            AppContext appContext = helper.appContext;

            // A login comes first. Otherwise device info, account id and source file are posted
            // with API headers, and the reply goes to a ResponseCallback bound to the helper.
            if (appContext.needsLogin()) {
                aEAudioToMidiActivity2.alertNeedLogin();
            } else {
                String url = StringUtil.buildUrl(appContext, new StringBuilder(), "/api/audioextractor" +
                                                                               "/tomidi");
                ApiClient apiClient = new ApiClient(appContext, null, 3, false);

                HashMap map = new HashMap();
                map.put("deviceInfo", apiClient.getDeviceInfo());
                map.put("accountId", appContext.userInfo.id);
                map.put("srcFile", srcFile);

                HashMap hashMap = apiClient.buildHeaders();
                aEAudioToMidiActivity2.showProgressDialog(R.string.zzcjrw);
                HttpClient2.post(url, hashMap, map, new ResponseCallback(1, helper));

            }
            // Success records its checkpoint even when a login alert was shown instead of a
            // request.
            Analytics.checkPoint(aEAudioToMidiActivity.getApp(), "point_287");
        } else {
            Analytics.checkPoint(aEAudioToMidiActivity.getApp(), "point_288");
            aEAudioToMidiActivity.alert(R.string.lib_common_wc, R.string.wjscsb,
                    R.string.lib_common_qd);
            aEAudioToMidiActivity.hideProgressDialog();
        }

    }

    public KindedWrapper(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    /**
     * Ignores the code and message and resumes startup exactly as onResultMap does, so failure and
     * success lead to the same next step.
     */
    public void onFailure(
            int code,
            String message
    ) {
        WelcomeHelper.DEFAULT.getClass();
        AEWelcomeActivity aEWelcomeActivity = ((WelcomeHelper) value).activity;
        aEWelcomeActivity.getClass();
        aEWelcomeActivity.runOnSafeUiThread(new StartupTask(aEWelcomeActivity, 1));
    }

    @Override
    public void postRemove(
            MenuBuilder menuBuilder,
            MenuItemEntry item
    ) {
        CascadingMenu cascadingMenu = (CascadingMenu) value;
        Handler handler = cascadingMenu.handler;
        // A null token clears every pending callback on the menu handler, including hovers queued
        // for other menus.
        handler.removeCallbacksAndMessages(null);

        List list = cascadingMenu.menus;

        int size = list.size();
        int index;
        // Linear search by reference over the open menus. index ends as -1 when the menu is
        // absent, and then nothing is posted.
        for (index = 0; ; index++) {
            if (index >= size) {
                index = -1;
                break;
            }
            if (menuBuilder == ((CascadingMenuInfo) list.get(index)).menu) {
                break;
            }
        }

        if (index == -1) {
            return;
        }

        // With three menus and a match at index 2, nextIndex is 3, which is not below the size, so
        // next stays null.
        int nextIndex = index + 1;
        CascadingMenuInfo next = null;
        if (nextIndex < list.size()) {
            next = (CascadingMenuInfo) list.get(nextIndex);
        }
        // Runs 200 ms later with the menu as token, so cancelPending for that menu can remove it
        // before it fires.
        handler.postAtTime(new HoverRunnable(this, next, item, menuBuilder), menuBuilder, SystemClock.uptimeMillis() + 200L);

    }

    @Override
    public void onProgress(
            long current,
            long total
    ) {
        Object[] args = new Object[1];
        StringBuilder sb = new StringBuilder();
        // Multiplying before dividing keeps small ratios from truncating to zero: 512 of 2048
        // gives 25, shown as "25%".
        args[0] = sb.append(current * 100L / total).append('%').toString();
        AEAudioToMidiActivity aEAudioToMidiActivity = (AEAudioToMidiActivity) value;
        aEAudioToMidiActivity.showProgressDialog(aEAudioToMidiActivity.getString(R.string.wjscz, args));

    }

    @Override
    public int getContentWidth() {
        RecyclerView.LayoutManager layoutManager = (RecyclerView.LayoutManager) value;
        // Gives the x position where the right padding begins, not the width minus both paddings:
        // a width of 1080 with right padding 16 gives 1064.
        return layoutManager.getWidth() - layoutManager.getPaddingRight();
    }

    public String toJson() {
        try {
            JSONArray jsonArray = new JSONArray();
            Iterator<Map.Entry<String, String>> iterator = ((LinkedHashMap) this.value).entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> next = iterator.next();
                JSONArray jsonArray2 = new JSONArray();
                // Each entry becomes a two-element [key, value] array in insertion order, so {a=1}
                // becomes [["a","1"]], the shape the String constructor reads back. Any failure is
                // logged and "[]" is returned.
                jsonArray2.put(next.getKey()).put(next.getValue());
                jsonArray.put(jsonArray2);
            }
            return jsonArray.toString();
        } catch (Throwable th) {
            ErrorLogger.log(th);
            return new JSONArray().toString();
        }
    }

    @Override
    public void onSeek(int seconds) {
        AEAudioFadeActivity aEAudioFadeActivity = (AEAudioFadeActivity) this.value;
        if (seconds < 0) {
            aEAudioFadeActivity.toastSnack(aEAudioFadeActivity.getContentRootView(), R.string.sjccfw);
            return;
        }
        // The fade must end before the track does: with a 60 second track and a 5 second fade, 55
        // is rejected and 54 is accepted.
        if (seconds >= aEAudioFadeActivity.durationSeconds - aEAudioFadeActivity.fadeLengthSeconds) {
            aEAudioFadeActivity.toastSnack(aEAudioFadeActivity.getContentRootView(), R.string.kssjbxxyjssj);
            return;
        }
        aEAudioFadeActivity.fadeStartSeconds = seconds;
        // The preview starts again with the new fade.
        aEAudioFadeActivity.stopPlayback();
        aEAudioFadeActivity.updateTimeLabels();
    }

    /**
     * Returns true for any jsbridge URL with enough segments, whether or not the named object
     * exists. A missing object is reported through the callback instead.
     */
    public boolean handleJsBridgeUrl(
            WebView webView,
            String url
    ) {
        Log.d("openSDK_LOG.JsBridge", "-->canHandleUrl---url = " + url);
        if (url == null || !Uri.parse(url).getScheme().equals("jsbridge")) {
            return false;
        }
        String[] split = (url + "/#").split("/");
        ArrayList al = new ArrayList(Arrays.asList(split));
        // Six parts means at least one argument slot after the object and method names.
        if (al.size() < 6) {
            return false;
        }

        String objName = (String) al.get(2);
        String methodName = (String) al.get(3);

        List list = al.subList(4, al.size() - 1);

        JsResultCallback callback = new JsResultCallback(webView, 4L);
        Log.d("openSDK_LOG.JsBridge", "getResult---objName = " + objName + " methodName =" + " " + "" + methodName);
        int size = list.size();
        // The sublist writes through to the backing list, so each argument is replaced by its
        // URL-decoded form in place. An argument that fails to decode keeps its raw text.
        for (int i = 0; i < size; ++i) {
            try {
                list.set(i, URLDecoder.decode((String) list.get(i), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        // value maps object names, taken from the third URL part, to bridge objects.
        JsBridgeObject bridgeObject = (JsBridgeObject) ((HashMap) this.value).get(objName);
        if (bridgeObject != null) {
            Log.i("openSDK_LOG.JsBridge", "call----");
            bridgeObject.invoke(methodName, list, callback);
        } else {
            Log.i("openSDK_LOG.JsBridge", "not call----objName NOT FIND");
            callback.onObjectNotFound();
        }
        return true;
    }

    @Override
    public boolean onSubMenuSelected(MenuBuilder menuBuilder) {
        Window.Callback callback;
        BackCallback delegate = (BackCallback) this.value;
        // Only a root menu is forwarded to the window callback, and only while an action bar
        // exists and the delegate is not destroyed. The selection is reported as handled in every
        // case.
        if (menuBuilder == menuBuilder.getRootMenu() && delegate.hasActionBar && (callback = delegate.window.getCallback()) != null && !delegate.destroyed) {
            callback.onMenuOpened(108, menuBuilder);

        }

        return true;
    }

    @Override
    public View getChildView(int index) {
        return ((RecyclerView.LayoutManager) value).getChildAt(index);
    }

    @Override
    public int getEndOffset(View view) {
        ItemLayoutParams params = (ItemLayoutParams) view.getLayoutParams();
        return ((RecyclerView.LayoutManager) value).getDecoratedRight(view) + params.rightMargin;
    }

    @Override
    public void onCancel() {
        // Kind 4 reopens the file prompt, and kinds other than 4 and 21 do nothing.
        switch (this.kind) {
            case 4:
                AELrcActivity aELrcActivity = (AELrcActivity) this.value;
                ExceptionHandlerHolder defaults = AELrcActivity.lock;
                aELrcActivity.showPickFileDialog();
                return;
            case 21:
                // A fragment's pending back action, run when its dialog is cancelled.
                ((Runnable) value).run();
                return;
            default:
                return;
        }

    }

    @Override
    public void onCloseMenu(MenuBuilder menuBuilder, boolean allMenusAreClosing) {
        BackCallback delegate = (BackCallback) this.value;
        MenuBuilder rootMenu = menuBuilder.getRootMenu();
        boolean isSubMenu;
        int i;
        if (rootMenu != menuBuilder) {
            isSubMenu = true;
        } else {
            isSubMenu = false;
        }
        // A submenu closes through the panel that owns its root menu, while a root menu looks up
        // its own panel. A null panel array counts as empty, so nothing is closed.
        MenuBuilder closedMenu = isSubMenu ? rootMenu : menuBuilder;

        PanelState[] panels = delegate.panels;
        int count;
        if (panels != null) {
            count = panels.length;
        } else {
            count = 0;
        }
        PanelState panel;
        i = 0;
        panel = null;
        while (i < count) {
            PanelState candidate = panels[i];
            if (candidate != null && candidate.menu == closedMenu) {
                panel = candidate;
                break;
            }
            i++;
        }
        if (panel != null) {
            // For a submenu the panel-closed notice names the root menu, and the panel is closed
            // unconditionally. For a root menu, the caller's allMenusAreClosing decides.
            if (isSubMenu) {
                delegate.callOnPanelClosed(panel.featureId, panel, rootMenu);
                delegate.closePanel(panel, true);
            } else {
                delegate.closePanel(panel, allMenusAreClosing);
            }
        }

    }

    @Override
    public void onProcessBegin(String name) {
    }

    @Override
    public              void  onProcessEnd(
            String  name,boolean  success, String             message
    ) {
    }

    @Override
    public              void  onProcessUpdated(String  name,     double progress
    ) {
        AEVocalActivity aEVocalActivity = (AEVocalActivity) this.value;
        double percent = 100.0d;
        // Durations below 1 count as 1, so a zero duration cannot divide by zero, and the result
        // is clamped to 0 to 100. Progress 30 of a 120 second duration gives "25.00%".
        double raw = (100.0d * progress) / ((double) (aEVocalActivity.duration < 1.0d ? 1.0d : aEVocalActivity.duration));
        if (!(raw > 100.0d)) {
            percent = raw;
        }
        if (percent < 0.0d) {
            percent = 0.0d;
        }
        Object[] objArr = new Object[1];
        Object[] objArr2 = new Object[]{percent};
        // Locale.ENGLISH keeps a point as the decimal separator whatever the device locale.
        objArr[0] = String.format(Locale.ENGLISH, "%.2f%%", objArr2);
        aEVocalActivity.showProgressDialog(aEVocalActivity.getString(R.string.ywc, objArr));


    }

    @Override
    public boolean perform(
            View view,
            BottomSheetAction bottomSheetAction
    ) {
        // The page number is read from the view passed in, but the change goes to the held pager,
        // only when it accepts user input, with smooth scrolling. Success is always reported.
        PagerView pagerView = (PagerView) view;
        int i = pagerView.getCurrentItem() + 1;
        PagerView target = (PagerView) this.value;
        if (target.userInputEnabled) {
            target.setCurrentItemInternal(i, true);

        }

        return true;
    }

    public void dispatchEvent(ChangeEvent event) {
        ((EventForwarder) this.value).dispatchEvent(event);
    }

    public ResolvedValue resolveDefault(MediaUri mediaUri) {
        // The URI is read only to throw NullPointerException when it is null. Any other input
        // yields the default value.
        mediaUri.uri.getClass();
        mediaUri.uri.getClass();
        return ResolvedValue.DEFAULT;
    }

    public void onResultMap(
            int code,
            HashMap result
    ) {
        AEWelcomeActivity aEWelcomeActivity = ((WelcomeHelper) this.value).activity;
        aEWelcomeActivity.getClass();
        aEWelcomeActivity.runOnSafeUiThread(new StartupTask(aEWelcomeActivity, 1));
    }

    @Override
    public void onFilePicked(String input) {
        switch (this.kind) {
            case 4:
                AELrcActivity aELrcActivity = (AELrcActivity) this.value;

                // An empty name shows an error and reopens the prompt with a fresh kind-4 wrapper,
                // so the user can retry. An invalid name only shows an error.
                if (StringUtils.isEmpty(input)) {
                    aELrcActivity.toastError(R.string.qsrgcwjm);
                    ExceptionHandlerHolder defaults = AELrcActivity.lock;
                    KindedWrapper retryListener = new KindedWrapper(4, aELrcActivity);
                    int style = InputDialog.DEFAULT_STYLE;
                    InputDialog.show(aELrcActivity, aELrcActivity.getString(R.string.gcwjm), "", retryListener);

                    return;
                }

                String trimmed = input.trim();
                if (!FileUtils.isValidName(trimmed)) {
                    aELrcActivity.toastError(R.string.wjmbnhytszf);
                    return;
                }

                // The extension check ignores case: "song" becomes "song.lrc", while "Song.LRC" is
                // kept as is.
                String fileName = !trimmed.toLowerCase().endsWith(".lrc") ? trimmed + ".lrc" : trimmed;
                // Wrapping the name in a File and taking getName drops any directory part of the
                // input, so only the bare name reaches storage.
                File file = new File(fileName);
                aELrcActivity.lrcFile = AudioKitStorage.getFile(aELrcActivity.getApp(), file.getName(), null, "lrc");

                // A missing file is created empty. If creation fails, the trace is printed and
                // loading is still attempted.
                if (!aELrcActivity.lrcFile.exists()) {
                    try {
                        aELrcActivity.lrcFile.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                aELrcActivity.loadLrcFile();

                return;
            default:
                UnifyAccountCenterActivity unifyAccountCenterActivity = (UnifyAccountCenterActivity) this.value;
                // Default kind: an empty redeem code prompts again; otherwise the code is redeemed.
                if (StringUtils.isEmpty(input)) {
                    unifyAccountCenterActivity.toastError(R.string.lib_plugins_qsrdhm);
                    unifyAccountCenterActivity.showRedeemDialog();
                } else {
                    UnifyAccountCenterActivity.redeemCode(unifyAccountCenterActivity, input);

                }
        }


    }

    public              void  onAudioSinkError(Exception  exc
    ) {
        BitmapUtils.logError("MediaCodecAudioRenderer", "Audio sink error", exc);
        TaskLogger taskLogger = ((AudioRenderer) this.value).eventDispatcher;
        Handler handler = (Handler) taskLogger.handler;
        // Without a handler on the renderer's dispatcher the error is only logged, and no event is
        // posted.
        if (handler != null) {
            handler.post(new EventTask(8, taskLogger, exc));
        }

    }

    /**
     * Requires value to be a ParsableBuffer, as the kind-15 constructor creates. It reads leading
     * tag blocks, decodes only the first and skips the rest, then probes for a frame header one
     * byte at a time up to maxSkip times. A window under three bytes returns null. Otherwise it
     * returns the decoded metadata, or null when no tag was seen, with the peek position just past
     * the tags.
     */
    public FrameMetadata readFrame(PeekableInput input, RendererFactory factory, int maxSkip) throws IOException {
        ParsableBuffer buffer = (ParsableBuffer) this.value;
        int tagBytes = 0;
        FrameMetadata metadata = null;
        while (true) {
            // Reset for each block, so probing after a tag starts again with a full 10-byte read.
            int skipped = 0;
            while (true) {
                // The window slides over buffer.data: offset cycles from 0 to 9, and end is offset
                // plus 10.
                int offset = skipped % 10;
                int end = offset + 10;
                // When offset wraps to 0 after skipping, the previous window's last nine bytes
                // move to the front. After ten skips, data[10..18] becomes data[0..8] and one new
                // byte fills slot 9.
                if (offset == 0 && skipped != 0) {
                    byte[] data = buffer.data;
                    System.arraycopy(data, 10, data, 0, 9);
                }
                int length;
                // The first probe peeks the whole 10-byte window, and later probes peek only the
                // one new byte at its end.
                if (skipped == 0) {
                    length = 10;
                } else {
                    length = 1;
                }
                try {
                    // peekFully reports the end of the input with an EOFException
                    if (false) {
                        throw (EOFException) null;
                    }
                    input.peekFully(end - length, buffer.data, length);
                } catch (EOFException eOFException) {
                    // Reaching the end of input ends the scan with whatever metadata was decoded,
                    // and the peek position stays after the counted tag bytes.
                    input.resetPeekPosition();
                    input.advancePeekPosition(tagBytes);

                    return metadata;
                }

                buffer.setPosition(offset);
                buffer.setLimit(end);
                if (buffer.bytesLeft() < 3) {
                    RendererFactory.reportTruncated(buffer.position, buffer.limit);

                    return null;
                }
                int id = buffer.readUnsignedInt24();
                // Rewinds so the marker bytes stay part of the header copied into the tag below.
                buffer.position -= 3;
                int tagStart = buffer.position;
                // A tag is recognized by this 24-bit marker. Its size lies six bytes further in as
                // a synchsafe integer, and the 10-byte header is added to it, so a 1000-byte body
                // counts as 1010 bytes.
                if (id == 4801587) {
                    buffer.skipBytes(6);
                    int tagSize = buffer.readSynchSafeInt();
                    int totalSize = tagSize + 10;
                    if (metadata == null) {
                        // The header already in the window is copied, then the body is peeked
                        // right after it, so the decoder gets the whole tag.
                        byte[] tag = new byte[totalSize];
                        System.arraycopy(buffer.data, tagStart, tag, 0, 10);
                        input.peekFully(10, tag, tagSize);
                        metadata = new MetadataDecoder(factory).decode(totalSize, tag);
                    } else {
                        input.advancePeekPosition(tagSize);
                    }
                    // Tag sizes add up so every exit can rewind and re-advance past all of them:
                    // two 1010-byte tags give 2020.
                    tagBytes += totalSize;
                    break;
                }
                // Four bytes at the window start are tested as a frame header. After the first
                // miss, the buffer is reset to 20 bytes to hold the sliding window.
                if (frameSize(buffer.readInt()) == -1) {
                    if (skipped == 0) {
                        buffer.reset(20);
                    }
                    // Probing stops once skipped exceeds maxSkip, so with maxSkip 0 the first miss
                    // ends the scan.
                    if (++skipped <= maxSkip) {
                        continue;
                    }
                }
                // Reached on a valid header or an exhausted skip budget. The peek position goes
                // back to just past the tags.
                input.resetPeekPosition();
                input.advancePeekPosition(tagBytes);

                return metadata;
            }
        }
    }

    @Override
    public boolean wantToStop(String name) {
        return false;
    }

    /**
     * Computes a signal string on the client's future, bounded by a timeout.
     *
     * <p>A timeout falls back to the cached value while the cache is fresh, and otherwise
     * reports 56 and returns {@code "17"}; an execution failure returns {@code "3"}; an
     * interrupt restores the interrupt flag and returns {@code ""}. The span and the
     * tracker are always closed.
     *
     * @param context the context forwarded into the task
     * @return the computed string or one of the fallback values
     */
    public String fetchValueWithTimeout(Context context) {
        SignalClient client = (SignalClient) value;
        CallTracker tracker = client.tracker;
        EventReporter reporter = client.reporter;
        long lastSignalTime = client.lastSignalTime;
        // With a 60000 ms TTL and a signal 30000 ms ago, fresh is true. The shorter cached timeout
        // then bounds the wait, and a timeout falls back to the cache.
        boolean fresh = client.cacheEnabled && System.currentTimeMillis() - lastSignalTime <= client.cacheTtlMs;
        EventSpan span = reporter.startSpan(3);
        try {
            span.begin();
            SignalSource source = client.source;
            SignalFuture future;
            // The future is read under the source's monitor. A missing future throws
            // NullPointerException, which the general catch marks on the span and rethrows.
            synchronized (source) {
                future = source.future;
                if (future == null) {
                    throw new NullPointerException();
                }
            }
            // The future's value is passed through a SignalTask built with the client and context
            // before it is returned.
            return new SignalTask(15, client, context)
                    .apply(future.get(fresh ? client.cachedTimeoutMs : client.timeoutMs, java.util.concurrent.TimeUnit.MILLISECONDS));
        } catch (TimeoutException e) {
            if (fresh) {
                // The cache is read with the same lastSignalTime that decided freshness, captured
                // before the wait.
                return ((SignalCache) client.cacheProvider.get()).read(lastSignalTime);
            }
            reporter.report(56);
            return Integer.toString(17);
        } catch (ExecutionException e2) {
            Throwable cause = e2.getCause();
            span.fail(cause != null ? cause : e2);

            return Integer.toString(3);
        } catch (InterruptedException e3) {
            Thread.currentThread().interrupt();
            span.fail(e3);

            return "";
        } catch (Throwable th) {
            span.fail(th);
            throw th;
        } finally {
            // Ending the span and finishing the tracker here covers every return and throw above.
            span.end();
            tracker.finish();
        }
    }

    @Override
    public void runAuth() {
        AuthTask.a((AuthTask) value);
    }

    // Same pattern as fetchValueWithTimeout, but for a view and without the cache fallback.
    public String fetchValueForView(View view, Context context, String extra) {
        SignalClient client = (SignalClient) value;
        CallTracker tracker = client.tracker;
        EventReporter reporter = client.reporter;
        // The span and the timeout report use their own codes, kept apart from the context-only
        // variant.
        EventSpan span = reporter.startSpan(5);
        try {
            span.begin();
            SignalSource source = client.source;
            SignalFuture future;
            synchronized (source) {
                future = source.future;
                if (future == null) {
                    throw new NullPointerException();
                }
            }
            return new ViewSignalTask(8, client, context, view, extra)
                    .apply(future.get(client.timeoutMs, java.util.concurrent.TimeUnit.MILLISECONDS));
        } catch (TimeoutException e) {
            reporter.report(58);
            return Integer.toString(17);
        } catch (ExecutionException e2) {
            Throwable cause = e2.getCause();
            span.fail(cause != null ? cause : e2);

            return Integer.toString(3);
        } catch (InterruptedException e3) {
            Thread.currentThread().interrupt();
            span.fail(e3);

            return "";
        } catch (Throwable th) {
            span.fail(th);
            throw th;
        } finally {
            span.end();
            tracker.finish();
        }
    }

    /**
     * Parses an array of [key, value] arrays into an ordered map, the shape toJson writes. A
     * repeated key keeps its first position with the last value. On malformed input, entries read
     * before the error stay and the error is logged.
     */
    public KindedWrapper(String json) {
        this.kind = 27;
        value = new LinkedHashMap();
        try {
            JSONArray jsonArray = new JSONArray(json);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONArray jsonArray2 = jsonArray.getJSONArray(i);
                ((LinkedHashMap) this.value).put(jsonArray2.getString(0), jsonArray2.getString(1));
            }
        } catch (Throwable th) {
            ErrorLogger.log(th);
        }
    }

    public KindedWrapper(int kind) {
        this.kind = kind;
        // Only kinds 12, 15, 27 and 28 get a fresh container, and every other kind leaves value
        // null. Kind 15's 10-byte buffer is what readFrame starts with.
        switch (kind) {
            case 12:
                this.value = new Object();
                break;
            case 15:
                this.value = new ParsableBuffer(10);
                break;
            case 27:
                this.value = new LinkedHashMap();
                break;
            case 28:
                this.value = new HashMap();
                break;
            default:
                break;
        }
    }

    public KindedWrapper(EditText editText) {
        this.kind = 13;
        // The holder keeps the edit text and the watcher registered on it, and it becomes value.
        ResultHolder resultHolder = new ResultHolder();
        resultHolder.editText = editText;
        EditTextWatcher watcher = new EditTextWatcher(editText);
        resultHolder.watcher = watcher;
        editText.addTextChangedListener(watcher);
        // The shared factory is created at most once: the second check under the lock stops two
        // threads that both saw null from each creating one. A failed class lookup is ignored, and
        // watcherClass stays unset.
        if (WatcherEditableFactory.instance == null) {
            Object object = WatcherEditableFactory.LOCK;
            synchronized (object) {
                if (WatcherEditableFactory.instance == null) {
                    WatcherEditableFactory created = new WatcherEditableFactory();
                    try {
                        WatcherEditableFactory.watcherClass = Class.forName("android.text.DynamicLayout$ChangeWatcher", false,
                                WatcherEditableFactory.class.getClassLoader());
                    } catch (Throwable th) {
                    }
                    WatcherEditableFactory.instance = created;
                }
            }
        }
        WatcherEditableFactory factory = WatcherEditableFactory.instance;
        editText.setEditableFactory(factory);
        this.value = resultHolder;
    }

    public KindedWrapper(NamedThreadFactory threadFactory) {
        this.kind = 22;
        // No core threads, an unbounded maximum and a SynchronousQueue mean each task goes
        // straight to an idle or new thread. Idle threads end after 60 seconds.
        this.value = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS,
                new SynchronousQueue(), threadFactory);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Each method casts this to its own expected type, so a wrapper built for another kind fails
     * there with ClassCastException.
     */
    public Object value;
    public final int kind;

    /**
     * Indexed by the two sample-rate bits. frameSize halves these for version value 2 and quarters
     * them for version value 0.
     */
    private static final int[] MPEG_SAMPLE_RATES = {44100, 48000, 32000};
    /**
     * Bitrates in kbit/s, indexed by bitrateIndex minus one, because index 0 is rejected. Each
     * table has 14 entries, for indices 1 to 14.
     */
    private static final int[] MPEG1_L1_BITRATES = {32, 64, 96, 128, 160, 192, 224, 256, 288, 320, 352, 384, 416, 448};
    private static final int[] MPEG2_L1_BITRATES = {32, 48, 56, 64, 80, 96, 112, 128, 144, 160, 176, 192, 224, 256};
    private static final int[] MPEG1_L2_BITRATES = {32, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, 384};
    private static final int[] MPEG1_L3_BITRATES = {32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320};
    private static final int[] MPEG2_BITRATES = {8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160};

    /**
     * Size in bytes of the MPEG audio frame whose 4-byte header is given, or -1 when the bits are
     * not a valid frame header (no sync word, reserved version, layer, bitrate or sample rate).
     */
    static int frameSize(int header) {
        // The top 11 bits must all be set to form the sync pattern.
        if ((header & 0xFFE00000) != 0xFFE00000) {
            return -1;
        }
        int version = (header >>> 19) & 3;
        int layer = (header >>> 17) & 3;
        int bitrateIndex = (header >>> 12) & 15;
        int sampleRateIndex = (header >>> 10) & 3;
        if (version == 1 || layer == 0 || bitrateIndex == 0 || bitrateIndex == 15 || sampleRateIndex == 3) {
            return -1;
        }
        int sampleRate = MPEG_SAMPLE_RATES[sampleRateIndex];
        if (version == 2) {
            sampleRate /= 2;
        } else if (version == 0) {
            sampleRate /= 4;
        }
        int padding = (header >>> 9) & 1;
        // Layer value 3 uses 4-byte slots. A version-3 header with bitrate index 1 at 44100 Hz
        // without padding gives (12 × 32000 / 44100 + 0) × 4 = 32 bytes.
        if (layer == 3) {
            int bitrate = (version == 3 ? MPEG1_L1_BITRATES : MPEG2_L1_BITRATES)[bitrateIndex - 1] * 1000;
            return (12 * bitrate / sampleRate + padding) * 4;
        }
        int bitrate;
        // A version-3 header with bitrate index 9 at 44100 Hz without padding gives 144 × 128000 /
        // 44100 = 417 bytes in either layer table.
        if (version == 3) {
            bitrate = (layer == 2 ? MPEG1_L2_BITRATES : MPEG1_L3_BITRATES)[bitrateIndex - 1] * 1000;
            return 144 * bitrate / sampleRate + padding;
        }
        // Other versions share one table. At version value 2, the rate halves to 22050, so layer
        // value 1 with index 8 gives 72 × 64000 / 22050 = 208 bytes.
        bitrate = MPEG2_BITRATES[bitrateIndex - 1] * 1000;
        return (layer == 1 ? 72 : 144) * bitrate / sampleRate + padding;
    }
}
