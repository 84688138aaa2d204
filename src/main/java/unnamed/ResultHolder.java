/*
 * General two-slot holder whose primary and secondary objects mean something different for each
 * interface it implements. Each method casts the slots to the types it expects, so an instance
 * works only in the role its constructor set up. Roles here include payment callbacks for a cart
 * screen, a byte scan that locates a timestamp in a stream buffer, completion of a billing
 * reconnection, and a data source that forwards to an upstream. Others are a keyed registry of
 * primitive constructors, ad load listeners and a validator for typed frequency input. Extra
 * fields carry data for roles that need more than two slots.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.fuyou.aextrator.R;
import com.google.common.util.concurrent.ListenableFuture;
import com.garrolix.aextrator.activity.AEAudioNoiseReduceActivity;
import com.garrolix.libs.android.plugins.login.activity.UnifyScoreMallCartActivity;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

public class ResultHolder implements t31, yu, com.byazt.ky.py, gn1, pu, ef1, gi6, cu5, la4, iu4, TextInputCallback, uu5 {
    public Object primary;
    public Object secondary;
    /** The field and watcher of a text helper (KindedWrapper kind 13). */
    public android.widget.EditText editText;
    public EditTextWatcher watcher;

    /**
     * Type 7 makes primary an empty HashMap, and type 27 makes both slots HashMaps. Any other
     * value makes primary a Bitmap array of length 3 and leaves secondary null.
     */
    public ResultHolder(int type) {
        switch (type) {
            case 7:
                this.primary = new HashMap();
                return;
            case 27:
                this.primary = new HashMap();
                this.secondary = new HashMap();
                return;
            default:
                this.primary = new Bitmap[3];
                return;
        }
    }

    /**
     * Valid only when primary holds a ch6; the flag is looked up by index in its a field.
     */
    public boolean isFlagSet(int index) {
        return ((ch6) this.primary).a.get(index);
    }

    /**
     * Both singleton helpers return an immutable one-element set that pairs source with the shared
     * s64.h value, so adding to it throws UnsupportedOperationException.
     */
    public Set singletonSet(kg4 source) {
        s64 value = s64.h;
        return Collections.singleton(new vj4(source, value));
    }

    @Override
    public void onPaySuccess(String result, HashMap params) {
        // primary must be the OrderInfo and secondary the cart activity. A successful payment only
        // starts an order-status query for that order's id and number, passing 10.
        UnifyScoreMallCartActivity activity = (UnifyScoreMallCartActivity) this.secondary;
        int flag = UnifyScoreMallCartActivity.EMPTY_FLAG;
        OrderInfo orderInfo = (OrderInfo) this.primary;
        activity.queryOrderStatus(orderInfo.id, orderInfo.orderNo, 10);
    }

    public Set singletonSetAlt(kg4 source) {
        s64 value = s64.h;
        return Collections.singleton(new vj4(source, value));
    }

    @Override
    public Object a_5() {
        // Builds "major.minor" from the version; for example b=3 and c=1 give "3.1". The capacity
        // is exact: the two digit counts plus one for the dot.
        xn2 version = (xn2) this.primary;
        int major = version.b;
        int minor = version.c;
        StringBuilder sb = new StringBuilder(String.valueOf(major).length() + 1 + String.valueOf(minor).length());
        sb.append(major);
        sb.append(".");
        sb.append(minor);
        String string = sb.toString();
        if (!TextUtils.isEmpty("Google")) {
            if (!TextUtils.isEmpty(string)) {
                // The info pairs the fixed name with the version and kind 2, and is returned
                // together with the WebView held in secondary.
                uu1 info = new uu1("Google", string, 2);
                WebView webView = (WebView) this.secondary;
                return new l75(info, webView);
            }
            cx.i("Version is null or empty");
            return null;
        }
        cx.i("Name is null or empty");
        return null;
    }

    // Scans up to 20000 bytes for pack headers and reports where the target timestamp lies.
    @Override
    public xu b(ho0 input, long targetTimestamp) {
        long position = input.getPosition();
        long resultPosition = 0;
        // Reads at most 20000 bytes from the current position. At position 10000 of a 15000-byte
        // input the window is 5000 bytes; with 50000 bytes left it is capped at 20000.
        int bytesToSearch = (int) Math.min(20000L, input.getLength() - position);
        dp1 buffer = (dp1) this.secondary;
        buffer.J(bytesToSearch);
        // buffer.a is filled from index 0, so every offset below is relative to the window, and
        // results add position back.
        input.y(0, buffer.a, bytesToSearch);
        int lastPacketEnd = -1;
        int lastPacketStart = -1;
        // -9223372036854775807 marks "no timestamp", both for the scan state and for the value
        // dp1.c returns.
        long lastTimestamp = -9223372036854775807L;
        while (buffer.a() >= 4) {
            long timestamp = lastTimestamp;
            // A four-byte value of 442 starts a header. Anything else moves the scan forward by
            // one byte and tries again.
            if (dp1.g(buffer.b, buffer.a) != 442) {
                buffer.N(1);
            } else {
                buffer.N(4);
                long scr = dp1.c(buffer);
                if (scr != -9223372036854775807L) {
                    long adjusted = ((of2) this.primary).b(scr);
                    // When a header's adjusted time passes the target and no earlier header had a
                    // time, kind -1 carries that time. Otherwise kind 0 points back to the
                    // previous header's offset.
                    if (adjusted > targetTimestamp) {
                        return timestamp == -9223372036854775807L ? new xu(-1, adjusted, position) : new xu(0, -9223372036854775807L, position + lastPacketStart);
                    }
                    // Within 100000 below the target the current offset is close enough. For
                    // example, with target 250000 and adjusted 200000, 300000 exceeds 250000, so
                    // the scan stops here with kind 0.
                    if (100000 + adjusted > targetTimestamp) {
                        return new xu(0, -9223372036854775807L, position + buffer.b);
                    }
                    lastPacketStart = buffer.b;
                    timestamp = adjusted;
                }
                // limit is the end of the data. Moving to it whenever the remaining bytes cannot
                // hold the next field ends both loops.
                int limit = buffer.c;
                if (buffer.a() >= 10) {
                    buffer.N(9);
                    // After 9 skipped bytes, the low three bits of the next byte give how many
                    // bytes to skip, from 0 to 7.
                    int stuffingLength = buffer.z() & 7;
                    if (buffer.a() >= stuffingLength) {
                        buffer.N(stuffingLength);
                        if (buffer.a() >= 4) {
                            // An optional 443 block is skipped by its two-byte length. A length
                            // longer than the remaining data jumps to the end instead.
                            if (dp1.g(buffer.b, buffer.a) == 443) {
                                buffer.N(4);
                                int headerLength = buffer.G();
                                if (buffer.a() < headerLength) {
                                    buffer.M(limit);
                                } else {
                                    buffer.N(headerLength);
                                }
                            }
                            while (buffer.a() >= 4) {
                                int startCode = dp1.g(buffer.b, buffer.a);
                                // Following blocks are skipped by their two-byte length while each
                                // starts with a value whose upper bits equal 1 and is neither 442
                                // nor 441. The next header, or any other value, ends this inner
                                // loop.
                                if (startCode == 442 || startCode == 441 || (startCode >>> 8) != 1) {
                                    break;
                                }
                                buffer.N(4);
                                if (buffer.a() < 2) {
                                    buffer.M(limit);
                                    break;
                                } else {
                                    int packetLength = buffer.G();
                                    // The skip is clamped to the limit, so a length that overruns
                                    // the window stops at its end.
                                    buffer.M(Math.min(buffer.c, buffer.b + packetLength));
                                }
                            }
                        } else {
                            buffer.M(limit);
                        }
                    } else {
                        buffer.M(limit);
                    }
                } else {
                    buffer.M(limit);
                }
                // The offset after the last fully walked header group is what a kind -2 result
                // points to.
                lastPacketEnd = buffer.b;
                lastTimestamp = timestamp;
            }
        }
        int packetEnd = lastPacketEnd;
        if (lastTimestamp != -9223372036854775807L) {
            resultPosition = position + packetEnd;
        }
        // If no header passed the target, kind -2 returns the last time seen and the offset after
        // its blocks. If no header had a time at all, xu.d is returned.
        return lastTimestamp != -9223372036854775807L ? new xu(-2, lastTimestamp, resultPosition) : xu.d;
    }

    @Override
    public Object c_3() {
        // Combines primary's source, a Handler bound to the main looper and the value provided by
        // secondary into a new s04.
        v14 source = (v14) ((fi6) this.primary).c_3();
        Handler handler = new Handler(Looper.getMainLooper());
        handler.getClass();
        q44 provided = ((tg4) this.secondary).c_3();
        return new s04(source, handler, provided);
    }

    @Override
    public void d(su result) {
        Log.d("BillingClient", "Reconnection finished with result: " + result.a);
        // The pending result in primary is completed first. Any Throwable from that is logged
        // rather than thrown, so the client follow-up still runs.
        try {
            ((de6) this.primary).a(result);
        } catch (Throwable e) {
            Log.w("BillingClient", "Exception setting completer.", e);
        }
        ou client = (ou) this.secondary;
        // The follow-up runs only when client.A is set. It runs directly when already on the main
        // thread and is otherwise posted through client.e.
        if (client.A != null) {
            qc4 task = new qc4(17, this, result);
            if (Looper.myLooper() != Looper.getMainLooper()) {
                client.e.post(task);
            } else {
                task.run();
            }
        }
    }

    @Override
    public void e() {
        Log.d("BillingClient", "Reconnection attempt failed.");
        // Same flow as d, but it completes with the fixed su.h result and queues a different
        // follow-up task.
        try {
            ((de6) this.primary).a(su.h);
        } catch (Throwable e) {
            Log.w("BillingClient", "Exception setting completer.", e);
        }
        ou client = (ou) this.secondary;
        if (client.A != null) {
            cq2 task = new cq2(23, this);
            if (Looper.myLooper() != Looper.getMainLooper()) {
                client.e.post(task);
            } else {
                task.run();
            }
        }
    }

    @Override
    public Object f_3() {
        sg4 value;
        // Reads secondary under the instance lock, matching the synchronized loadWithCredentials
        // that writes it.
        synchronized (this) {
            value = (sg4) this.secondary;
        }
        return value;
    }

    public void sendResult(boolean success, JSONObject code, String status) {
        // Sends one JSON object to primary holding success, the random value kept in secondary,
        // code and status. If put throws JSONException, nothing is sent.
        try {
            ((sn) this.primary).a(new JSONObject().put("success", success).put("random", (String) this.secondary).put("code", code).put("status", status));
        } catch (JSONException ignored) {
        }
    }

    @Override
    public long i(my5 spec) throws vv5 {
        uu5 upstream = (uu5) this.primary;
        // secondary holds spec.a while opening. The finally block replaces it with upstream's URI
        // when that is non-null and calls upstream.o whether open returned or threw.
        this.secondary = spec.a;
        Map emptyMap = Collections.EMPTY_MAP;
        try {
            return upstream.i(spec);
        } finally {
            Uri uri = upstream.j();
            if (uri != null) {
                this.secondary = uri;
            }
            upstream.o();
        }
    }

    @Override
    public Uri j() {
        // Like the reads, metadata and listener calls below, this passes straight to the upstream
        // held in primary.
        return ((uu5) this.primary).j();
    }

    /**
     * After clearing, any method that casts a slot and calls through it throws
     * NullPointerException.
     */
    public void clear() {
        this.primary = null;
        this.secondary = null;
    }

    @Override
    public int l(int offset, byte[] data, int length) throws IOException {
        return ((uu5) this.primary).l(offset, data, length);
    }

    @Override
    public ListenableFuture m(jg5 request, a25 params) {
        // Same as loadWithCredentials with no credentials, so the request always goes to the
        // loader in primary.
        return loadWithCredentials(request, params, null);
    }

    @Override
    public void n() {
        String tag = (String) this.secondary;
        com.byazt.rz.tj.n(tag);
        // primary must be a WeakReference. If the activity has been collected, get yields null and
        // that null is passed on.
        com.byazt.e.s.n((Activity) ((WeakReference) this.primary).get());
    }

    @Override
    public Map o() {
        return ((uu5) this.primary).o();
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onPayFailed(int code, String message, String extra) {
        UnifyScoreMallCartActivity activity = (UnifyScoreMallCartActivity) this.secondary;
        // Codes 1, 2 and 4 show an error toast. Every failure code then posts an order-cancel
        // request and hides the progress dialog.
        if (code == 1 || code == 2 || code == 4) {
            activity.toastError(R.string.lib_plugins_zfsb);
        }
        PayManager payManager = PayManager.getInstance();
        AppContext app = UnifyScoreMallCartActivity.appOf(activity);
        Long orderId = ((OrderInfo) this.primary).id;
        Long accountId = UnifyScoreMallCartActivity.appFrom(activity).userInfo.id;
        EventMessage eventMessage = new EventMessage(25);
        payManager.getClass();
        // The cancel request carries device info, order id and account id, and its response goes
        // to a CallbackAdapter that wraps event 25.
        String url = StringUtil.buildUrl(app, new StringBuilder(), "/api/app/order/cancel");
        ApiClient apiClient = new ApiClient(app, null, 3, false);
        HashMap params = new HashMap();
        params.put("deviceInfo", apiClient.getDeviceInfo());
        params.put("orderId", orderId);
        params.put("accountId", accountId);
        HttpClient2.post(url, apiClient.buildHeaders(), params, new CallbackAdapter(2, eventMessage));
        activity.hideProgressDialog();
    }

    @Override
    public void q() {
        dp1 buffer = (dp1) this.secondary;
        byte[] empty = new byte[0];
        buffer.getClass();
        // Points the buffer at an empty array, discarding whatever it held.
        buffer.K(empty.length, empty);
    }

    @Override
    public void s(String description, int errorCode, String failingUrl, boolean loaded) {
        u64 future = (u64) this.secondary;
        // On a completed load, secondary's future finishes with null, and the log line appears
        // only while the flag is enabled. Otherwise the future fails with a message built from
        // code, description and URL.
        if (loaded) {
            at3 flag = at3.M2;
            if (flag.enabled) {
                Log.d("AdWebView", "rendering-webview-load-html-end " + this.primary);
            }
            future.a(null);
            return;
        }
        // The builder is sized from the fixed text lengths plus each value's string length; for
        // example, error code -2 adds 2 characters.
        int capacity = String.valueOf(errorCode).length() + 55 + String.valueOf(description).length() + 15 + String.valueOf(failingUrl).length();
        StringBuilder sb = new StringBuilder(capacity);
        sb.append("Ad Web View failed to load. Error code: ");
        sb.append(errorCode);
        sb.append(", Description: ");
        sb.append(description);
        String message = StringUtil.appendAll(sb, ", Failing URL: ", failingUrl);
        future.b(new Exception(message));
    }

    @Override
    public void onTextInput(String text) {
        View view = (View) this.primary;
        AEAudioNoiseReduceActivity activity = (AEAudioNoiseReduceActivity) this.secondary;
        try {
            // Accepts 20 to 20000 inclusive, and only above the current high-pass frequency. With
            // highPassFreq 300, 250 is refused and 5000 is stored. Every rejection, including
            // non-numeric text caught below, shows a toast and calls onLowPassClicked again.
            int parseInt = Integer.parseInt(text);
            if (parseInt < 20 || parseInt > 20000) {
                activity.toastError(R.string.zyhzfwcw);
                activity.onLowPassClicked(view);
            } else if (parseInt <= activity.highPassFreq) {
                activity.toastError(R.string.dsplbxxygypl);
                activity.onLowPassClicked(view);
            } else {
                activity.lowPassFreq = parseInt;
                activity.updateViews();
                // The preview starts again with the new filter.
                activity.stopPlayback();
            }
        } catch (Exception e) {
            activity.toastError(R.string.srnrcw);
            activity.onLowPassClicked(view);
        }
    }

    public synchronized Map getUnmodifiableMap() {
        // The unmodifiable copy of primary is built once and cached in secondary. Later changes to
        // primary are not reflected in it.
        if (((Map) this.secondary) == null) {
            this.secondary = Collections.unmodifiableMap(new HashMap((HashMap) this.primary));
        }
        return (Map) this.secondary;
    }

    public void registerPrimitive(ts5 constructor) throws GeneralSecurityException {
        Object registry = this.primary;
        if (constructor != null) {
            // Entries are keyed by the constructor's a and b. Repeating a registration is accepted
            // only when the existing entry is that same, equal object; any other existing entry
            // throws GeneralSecurityException.
            vs5 key = new vs5(constructor.a, constructor.b);
            if (((HashMap) registry).containsKey(key)) {
                ts5 existing = (ts5) ((HashMap) registry).get(key);
                if (!existing.equals(constructor) || constructor != existing) {
                    throw new GeneralSecurityException("Attempt to register non-equal PrimitiveConstructor object for already existing object of type: ".concat(key.toString()));
                }
                return;
            }
            ((HashMap) registry).put(key, constructor);
            return;
        }
        // A null constructor is passed to LogUtils.fail instead of being registered.
        LogUtils.fail("primitive constructor must be non-null");
    }

    @Override
    public void w(u0 error) {
        try {
            if (false) {
                throw (RemoteException) null;
            }
            // Logs the failure with class name, code, message and domain, then reports it to the
            // j04 callback in three calls. A RemoteException from those calls is logged instead of
            // propagated.
            String canonicalName = ((kf) this.secondary).getClass().getCanonicalName();
            int code = error.b;
            String message = (String) error.c;
            String domain = (String) error.d;
            int capacity = String.valueOf(canonicalName).length() + 41 + String.valueOf(code).length() + 17
                    + String.valueOf(message).length() + 16 + String.valueOf(domain).length();
            StringBuilder sb = new StringBuilder(capacity);
            sb.append(canonicalName);
            sb.append("failed to load mediation ad: ErrorCode = ");
            sb.append(code);
            sb.append(". ErrorMessage = ");
            sb.append(message);
            sb.append(". ErrorDomain = ");
            sb.append(domain);
            Log.w("Ads", sb.toString());
            j04 callback = (j04) this.primary;
            callback.r1(error.g());
            callback.H3(code, message);
            callback.Y(code);
        } catch (RemoteException e) {
            wp4.g("", e);
        }
    }

    @Override
    public void x(y76 listener) {
        listener.getClass();
        ((uu5) this.primary).x(listener);
    }

    public synchronized ListenableFuture loadWithCredentials(jg5 request, a25 params, sg4 credentials) {
        // Stores the credentials in secondary for f_3. When both the credentials and the request's
        // payload are present, the credential's loader serves the request; otherwise primary's
        // loader does.
        this.secondary = credentials;
        if (credentials != null) {
            x34 payload = (x34) request.a;
            if (payload != null) {
                gf4 loader = credentials.a();
                return loader.c(loader.a(payload));
            }
        }
        return ((qg3) this.primary).n(request, params, credentials);
    }

    @Override
    public uu5 a_4() {
        AtomicInteger counter = m13.instances;
        // secondary must be a byte array. The new m13 wraps it with its length and a fresh
        // upstream from primary's factory.
        uu5 upstream = ((cu5) this.primary).a_4();
        Object data = this.secondary;
        return new m13(new zr5((byte[]) data), ((byte[]) data).length, upstream);
    }

    @Override
    public void f() throws t36 {
        ((uu5) this.primary).f();
    }

    @Override
    public void n(String message) {
        // secondary supplies the tag and primary the weakly held activity, as in the no-argument
        // n.
        com.byazt.rz.tj.n((String) this.secondary, message);
        com.byazt.e.s.n((Activity) ((WeakReference) this.primary).get());
    }

    /**
     * The flag is ignored, and first goes to primary and second to secondary, the reverse of the
     * argument order.
     */
    public ResultHolder(Object second, Object first, boolean flag) {
        this.primary = first;
        this.secondary = second;
    }

    public ResultHolder(qg3 loader) {
        this.primary = loader;
    }

    /**
     * extra is not stored.
     */
    public ResultHolder(String key, ox2 value, qf extra) {
        this.secondary = key;
        this.primary = value;
    }

    public ResultHolder(ws5 source) {
        // Both maps are copied from source, so later puts on either side do not affect the other.
        this.primary = new HashMap(source.a);
        this.secondary = new HashMap(source.b);
    }

    public ResultHolder(Object primary, Object secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    public ResultHolder() {
    }

    /**
     * Collected query signals (JSON text) with the request extras; the request key is not kept.
     */
    public ResultHolder(String signals, android.os.Bundle extras, String requestKey) {
        this.primary = signals;
        this.secondary = extras;
    }

    /** Load data of a media chunk: its format, the selection reason and the track kind. */
    public Format format;
    public int reason;
    public int kind;
}
