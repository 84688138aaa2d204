/*
 * Combines three groups of code in one abstract base: abstract field-writer operations with a
 * length check, static Android helpers, and methods that act on one untyped delegate. Each
 * constructor fixes the delegate's runtime type, and each delegate method casts it to the type it
 * needs, so an instance supports only the methods that match how it was built. The int constructor
 * gives a TaskHolder, a lock object or a RequestParams, and the Set constructor gives the listener
 * map. The static client fields feed the pf value in buildRequestBundle.
 */
package unnamed;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.common.util.concurrent.ListenableFuture;
import com.tencent.connect.common.AssistActivity;

import java.lang.ref.WeakReference;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

public abstract class ApiBase implements BundleListener {
    /**
     * Shared by all instances; getMessageDigest fills it in lazily, and it stays null if MD5
     * cannot be obtained.
     */
    public static MessageDigest md5Digest;
    /**
     * clientChannel, clientVersion and clientName are read only when desktopMode is true, as the
     * parts of the pf value.
     */
    public static String clientChannel;
    public static String clientVersion;
    public static String clientName;
    public static boolean desktopMode;

    public abstract void writeBool(int n, boolean bl);

    public abstract void writeSFixed32(int n, int n2);

    public abstract void writeUInt32(int n, int n2);

    public abstract void writeString(int n, String string);

    public abstract void writeFixed32(int n, int n2);

    public abstract void writeUInt64NoTag(long l);

    public abstract void clearBuffer();

    public abstract void writeBytes(int n, byte[] byArray);

    public abstract String getDebugString();

    public abstract boolean hasRemaining();

    public abstract void writeByteString(ByteString2 value);

    public abstract void writeUnknownFields(SplashParams params);

    public abstract void writeMessageNoTag(MessageData message);

    /**
     * Compares spaceLeft with zero: above zero means the writer stopped short, below zero means it
     * overran, and exactly zero returns quietly. Both failures are passed to
     * Counter.throwIllegalState.
     */
    public void verifyWrittenLength() {
        if (spaceLeft() <= 0) {
            if (spaceLeft() >= 0) {
                return;
            }
            Counter.throwIllegalState("Wrote more data than expected.");
            return;
        }
        Counter.throwIllegalState("Did not write as much data as expected.");
    }

    public abstract int getPosition();

    public abstract void writeStringNoTag(String string);

    public abstract void writeEnumNoTag(int n);

    public abstract OutputBuffer getBuffer();

    public abstract void writeFixed64(int n, long l);

    public abstract void writeMessage(int n, MessageData message);

    public abstract void writeUInt32NoTag(int n);

    public abstract int getLimit();

    public abstract void writeRawByte(byte value);

    public abstract int getBufferCapacity();

    public abstract void writeInt64(int n, long l);

    public abstract void writeUInt64(int n, long l);

    public abstract ApiBase copyWriter();

    public abstract void writeInt64NoTag(long l);

    public abstract void writeRawBytes(int n, byte[] byArray, int n2);

    public abstract int spaceLeft();

    public abstract void writeInt32(int n, int n2);

    public abstract void writeTag(int n);

    public abstract void flush();

    public abstract void flushBuffer();

    public Bundle buildRequestBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("format", "json");
        bundle.putString("status_os", Build.VERSION.RELEASE);
        bundle.putString("status_machine", ShareUtils.encode(DeviceInfoProvider.instance.model));
        bundle.putString("status_version", Build.VERSION.SDK);
        bundle.putString("sdkv", "3.5.18.lite");
        bundle.putString("sdkp", "a");
        // The delegate must be a TokenInfo or null, or the cast throws ClassCastException. The
        // token fields are added only while a non-null access token has not expired, that is,
        // while the current time is before expireTime.
        TokenInfo accessToken = (TokenInfo) this.delegate;
        if (accessToken != null && (String) accessToken.accessToken != null && System.currentTimeMillis() < accessToken.expireTime) {
            bundle.putString("access_token", (String) accessToken.accessToken);
            bundle.putString("oauth_consumer_key", (String) accessToken.consumerKey);
            bundle.putString("openid", (String) accessToken.openId);
        }
        SharedPreferences sharedPreferences = AppContextHolder.context.getSharedPreferences("pfStore", 0);
        if (ApiBase.desktopMode) {
            // Example: clientName "app", clientVersion "1.0" and clientChannel "x" give
            // "desktop_m_qq-app-android-1.0-x".
            bundle.putString("pf", "desktop_m_qq" + "-" + ApiBase.clientName + "-" + "android" + "-" + ApiBase.clientVersion + "-" + ApiBase.clientChannel);
        } else {
            bundle.putString("pf", sharedPreferences.getString("pf", "openmobile_android"));
        }
        return bundle;
    }

    /**
     * Wraps the caller's intent in one aimed at AssistActivity and flagged as a login request; i
     * becomes the request code of the pending intent.
     */
    public static Intent createAssistIntent(Activity activity, Intent intent, int i) {
        Intent intent2 = new Intent(activity.getApplicationContext(), AssistActivity.class);
        intent2.putExtra("is_login", true);
        setActivityIntent(activity, intent2, intent, i);
        return intent2;
    }

    public static void setActivityIntent(Activity activity, Intent intent, Intent intent2, int i) {
        try {
            // Gives the wrapped intent an empty plain-text clip when it has none, then ANDs its
            // flags with -196. A failure in either step is logged and the wrapping goes on.
            if (intent2.getClipData() == null) {
                intent2.setClipData(ClipData.newPlainText(null, null));
            }
            intent2.setFlags(intent2.getFlags() & -196);
        } catch (Throwable th) {
            LogUtils.error("openSDK_LOG.BaseApi", "setActivityIntent security catch exception", th);
        }
        intent.putExtra("key_request_orientation", activity.getRequestedOrientation());
        intent.putExtra("openSDK_LOG.AssistActivity.ExtraIntent", intent2);
        try {
            LogUtils.info("openSDK_LOG.BaseApi", "setActivityIntent requestCode: " + i);
            // If creating the PendingIntent throws, the error is logged and this extra is missing,
            // while the orientation and wrapped-intent extras stay set.
            intent.putExtra("key_extra_pending_intent", PendingIntent.getActivity(activity, i, intent2, 1140850688));
        } catch (Throwable th2) {
            LogUtils.error("openSDK_LOG.BaseApi", "setActivityIntent create pendingIntent exception", th2);
        }
    }

    /**
     * Returns null for an SQL NULL cell and the boxed value otherwise; the Long and String
     * variants below follow the same pattern.
     */
    public static Integer getIntOrNull(Cursor cursor, String column) {
        int columnIndex = cursor.getColumnIndex(column);
        if (!cursor.isNull(columnIndex)) {
            return cursor.getInt(columnIndex);
        }
        return null;
    }

    public static Long getLongOrNull(Cursor cursor, String column) {
        int columnIndex = cursor.getColumnIndex(column);
        if (!cursor.isNull(columnIndex)) {
            return cursor.getLong(columnIndex);
        }
        return null;
    }

    public static String getStringOrNull(Cursor cursor, String column) {
        int columnIndex = cursor.getColumnIndex(column);
        if (!cursor.isNull(columnIndex)) {
            return cursor.getString(columnIndex);
        }
        return null;
    }

    // Number of bytes the value takes when encoded as a varint.
    public static int varIntSize(int value) {
        // Traced: 0 has 32 leading zeros, (352-288)>>>6 = 1; 127 has 25, 127>>>6 = 1; 128 has 24,
        // 136>>>6 = 2; any negative int has 0, 352>>>6 = 5.
        return 352 - Integer.numberOfLeadingZeros(value) * 9 >>> 6;
    }

    // Number of bytes the value takes when encoded as a varint.
    public static int varLongSize(long value) {
        // Traced: 0 gives (640-576)>>>6 = 1; 128 has 56 leading zeros, 136>>>6 = 2; any negative
        // long gives 640>>>6 = 10.
        return 640 - Long.numberOfLeadingZeros(value) * 9 >>> 6;
    }

    public ListenableFuture submitTask() {
        // Needs the TaskHolder delegate that ApiBase(8) creates; any other delegate fails the
        // cast.
        return TaskRunner.instance.submit((TaskHolder) delegate);
    }

    public ApiBase addExtras(Bundle bundle) {
        RequestParams requestParams = (RequestParams) this.delegate;
        requestParams.extras.putBundle(AdMobAdapter.class.getName(), bundle);
        // The class compared with itself is always equal, so the scope that the int constructor
        // added is removed exactly when the bundle sets _emulatorLiveAds to true.
        if (AdMobAdapter.class.equals(AdMobAdapter.class) && bundle.getBoolean("_emulatorLiveAds")) {
            requestParams.scopes.remove("B3EEABB8EE11C2BE770B684D95219ECB");
        }
        return copyWriter();
    }

    public MessageDigest getMessageDigest() {
        // Locks on the delegate, so the delegate must not be null, because synchronizing on null
        // throws NullPointerException. While the digest is null it tries getInstance twice, and it
        // returns null if both attempts fail.
        synchronized (this.delegate) {
            if (ApiBase.md5Digest == null) {
                for (int i = 0; i < 2; i++) {
                    try {
                        md5Digest = MessageDigest.getInstance("MD5");
                    } catch (NoSuchAlgorithmException ignored) {
                    }
                }
            }
            return md5Digest;
        }
    }

    /**
     * onCreate, onSave and onRestore forward to the delegate, which must be a BundleDelegate.
     */
    @Override
    public void onCreate(Bundle bundle) {
        ((BundleDelegate) delegate).onCreate(bundle);
    }

    /**
     * Uses the HashMap from the Set constructor; a listener added twice keeps only its latest
     * executor.
     */
    public synchronized void addListener(Object listener, Executor executor) {
        ((HashMap) delegate).put(listener, executor);
    }

    @Override
    public void onSave(Bundle bundle) {
        ((BundleDelegate) delegate).onSave(bundle);
    }

    public synchronized void notifyListeners(ListenerEvent event) {
        // Each listener gets its own EventRunnable on its own executor, in HashMap iteration
        // order, while this object's lock is held.
        for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) delegate).entrySet()) {
            Object key = entry.getKey();
            ((Executor) entry.getValue()).execute(new EventRunnable(28, event, key));
        }
    }

    @Override
    public void onRestore(Bundle bundle) {
        ((BundleDelegate) delegate).onRestore(bundle);
    }

    public ApiBase() {
        this.delegate = null;
    }

    public ApiBase(Object object) {
        this.delegate = object;
    }

    public ApiBase(View view) {
        // Holds the view only weakly, so this object does not keep the view alive.
        this.delegate = new WeakReference<View>(view);
    }

    public ApiBase(Set set) {
        // The map must exist before addListener runs. The lock is the same monitor that
        // addListener takes, and Java monitors are reentrant.
        this.delegate = new HashMap<>();
        synchronized (this) {
            for (ListenerEntry entry : (Set<ListenerEntry>) set) {
                addListener(entry.listener, entry.executor);
            }
        }
    }

    public ApiBase(int n) {
        // 8, 9 and 12 choose special delegates. Every other value, including 0 and negative
        // values, builds a RequestParams seeded with the fixed scope that addExtras can later
        // remove.
        int n2 = n;
        if (n2 == 8) {
            this.delegate = new TaskHolder(14, this);
            return;
        }
        if (n2 == 9) {
            this.delegate = new Object();
            return;
        }
        if (n2 == 12) {
            this.delegate = new Window2();
            return;
        }
        RequestParams requestParams = new RequestParams();
        this.delegate = requestParams;
        requestParams.scopes.add("B3EEABB8EE11C2BE770B684D95219ECB");
    }

    public void putParam(String key, String value) {
        // A comma only triggers a warning; the value is still stored as given.
        if(!TextUtils.isEmpty(value) && value.contains(",")) {
            Log2.warn("Value " + value + " contains invalid character ',' (comma). The server will parse it as a list of comma-separated values.");
        }
        ((RequestParams) this.delegate).params.putString(key, value);
    }

    public void setContentUrl(String contentUrl) {
        // checkNotNull rejects null and rejectArgument rejects empty. A length of 512 passes,
        // while 513 throws IllegalArgumentException with both numbers in its message.
        CollectionUtil.checkNotNull(contentUrl, "Content URL must be non-null.");
        if(!TextUtils.isEmpty(contentUrl)) {
            boolean lengthCheck = contentUrl.length() < 513;
            Object[] values = new Object[]{512, contentUrl.length()};
            if (!lengthCheck) {
                throw new IllegalArgumentException(String.format("Content URL must not exceed %d in length.  Provided length was %d.", values));
            }
            ((RequestParams) this.delegate).contentUrl = contentUrl;
        } else {
            Counter.rejectArgument("Content URL must be non-empty.");
        }
    }

    public void setNeighboringUrls(ArrayList neighboringContentUrls) {
        ArrayList<String> neighboringContentUrlsList = ((RequestParams) this.delegate).neighboringUrls;
        // Replaces the old list instead of appending to it. Null or empty entries are skipped with
        // a warning, and an element that is not a String fails the cast.
        neighboringContentUrlsList.clear();
        for(int i = 0, size = neighboringContentUrls.size(); i < size; ++i){
            String neighboringContentUrl = (String)neighboringContentUrls.get(i);
            if(TextUtils.isEmpty(neighboringContentUrl)) {
                Log2.warn("neighboring content URL should not be null or empty");
            } else {
                neighboringContentUrlsList.add(neighboringContentUrl);
            }
        }
    }

    public Object delegate;
}
