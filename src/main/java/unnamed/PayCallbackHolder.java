/*
 * One class stands in for many listener and service interfaces: media processing progress, time
 * entry, per-host list storage, activity results, WebVTT sample decoding, a one-segment index,
 * option selection, copy progress, payment results and more. Each instance gets a kind code and a
 * target object in its constructor. Each method casts target to the type it needs, so a holder
 * only works for the interface its constructor prepared it for. Several methods also branch on
 * kind, so one method can serve different screens.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alipay.sdk.app.PayTask;
import com.fuyou.aextrator.R;
import com.github.gzuliyujiang.wheelpicker.contract.TimeFormatter;
import com.github.gzuliyujiang.wheelview.contract.WheelFormatter;
import com.google.android.gms.ads.internal.client.hsdp.HsdpDeepLinkServiceWrapper;
import com.garrolix.aextrator.activity.AEAudioNoiseReduceActivity;
import com.garrolix.aextrator.activity.AECropActivity;
import com.garrolix.aextrator.activity.AEReverbActivity;
import com.garrolix.aextrator.activity.AEVolumeActivity;
import com.garrolix.libs.android.plugins.pay.activity.UnifyPayVipActivity;
import com.garrolix.media.listeners.OnProcessingListener;

import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class PayCallbackHolder implements OnProcessingListener, BoundsListener, ContentStore, WindowInsetsListener, StatusListener, ActivityResultListener, ByteDecoder, SegmentIndex, OptionSelectedListener, StreamCopyListener, PayResultListener, WheelFormatter,LoadingListener,TaskCallback {

    /**
     * Process-wide singleton that getInstance creates lazily through the Context constructor.
     */
    public static PayCallbackHolder instance;
    /**
     * Selects the branch in the switch-based methods and is fixed per constructor: 0 for the
     * Context form, 29 for the deep-link form, 18 for the UUID form, or the caller's value
     * otherwise.
     */
    public final int kind;
    /**
     * Every interface method casts this to its own type, so a wrong pairing of kind and target
     * only shows up as a ClassCastException when the method is called.
     */
    public  Object target;
    public static final FallbackInfoFactory sharedPool;

    static {
        // Shared by every holder built through the default branch of the int-only constructor,
        // which pairs it with ResultCallback3.DEFAULT in a CompositeFactory.
        sharedPool=new FallbackInfoFactory(21);
    }


    public PayCallbackHolder(Context context) {
        kind=0;
        // The first call creates the store from this context, and later holders reuse it even when
        // a different context is passed.
        if (PrivacyDataStore.lastInstance == null) {
            PrivacyDataStore.lastInstance = new PrivacyDataStore(context);
        }
        target= PrivacyDataStore.lastInstance;
        // Runs on every construction, not only when the store is new.
        MultiTypeHolder.init(context);
    }

    public PayCallbackHolder(HsdpDeepLinkServiceWrapper _service, PrewarmCallback _callback) {
        kind=29;
        // Only the callback is kept; the service argument is not stored.
        this.target=_callback;
    }

    public PayCallbackHolder(int i, Object o) {
        kind=i;
        this.target=o;
    }

    public PayCallbackHolder(UUID uuid, int i, byte[] bArr, UUID[] uuidArr) {
        kind=18;
        // Only the UUID is kept; the number, the byte array and the UUID array are dropped.
        target=uuid;
    }



    public PayCallbackHolder(int ActivityCount) {
        kind=ActivityCount;
       // Picks a fresh target to match the kind: 9 gets a HashMap for store and load, 16 a
       // ByteReader for decodeInto, 20 a LinkedHashSet, 22 a Callback2, and any other value a
       // CompositeFactory.
       switch (ActivityCount){
           case 9:target=new HashMap();
               break;
           case 16:
               target=new ByteReader();
               break;
           case 20:target=new LinkedHashSet();
               break;
           case 22: target=new Callback2(10);
               break;
           // Kind 26 leaves target null, so it must be assigned before any method casts it.
           case 26: break;
           default:target=new CompositeFactory(26,new InfoFactory[]{ResultCallback3.DEFAULT, sharedPool});
       }
    }

    public static final PayCallbackHolder getInstance(Context context) {
        PayCallbackHolder result;
        // Locking on the class object lets concurrent first calls create only one instance;
        // clearGpidData takes the same lock.
        synchronized (PayCallbackHolder.class) {
            if (instance == null) {
                instance = new PayCallbackHolder(context);
            }
            result=instance;
        }
        return result;
    }

    private void reportInfo(String msg) {
    }

    private void reportWarning(String msg) {
    }

    private void reportError(String msg) {
    }

    private void trackAction(String evtAction, String info, boolean b) {
    }

    private void trackScreen(String categ, String evtAction, boolean b) {
    }

    private void trackEvent(String categ, String evtAction, boolean b) {
    }

    public UUID getUuid() {return MediaConstants.DEFAULT_UUID;
    }  public int getVersion() { return 1; }

    public void onConfigChanged(EventDispatcher2 pub) { }
    public void onPaymentFailed(String pcode, HashMap products) {
        // products must hold an OrderInfo under this key; its order and product ids are passed to
        // the payment activity's queryOrder with 10.
        OrderInfo order = (OrderInfo) products.get("GOOGLE_APP_ORDER");
        ((UnifyPayVipActivity) target).queryOrder(order.orderId, order.productId, 10);

    }


    public void clearGpidData() {
        // The class lock keeps the two removals from interleaving with getInstance or with another
        // clear.
        synchronized (PayCallbackHolder.class) {
            PrivacyDataStore googlePrivacyDataStore = (PrivacyDataStore)target;
            googlePrivacyDataStore.removePreference("vendor_scoped_gpid_v2_id");
            googlePrivacyDataStore.removePreference("vendor_scoped_gpid_v2_creation_time");
        }
    }

    @Override
    public boolean isFixed() {
        return true;
    }

    /**
     * The index has a single segment: every position maps to segment 0, the count is 1, and the
     * segment starts at 0 and lasts the whole total.
     */
    @Override
    public long indexAt(long value, long total) {
        return 0;
    }

    @Override
    public long firstIndex() {
        return 0;
    }

    @Override
    public long availableCount(long value, long total) {
        return 1;
    }

    @Override
    public long nextAvailableTime(long value, long total) {
        // A fixed constant is returned here instead of a real time.
        return -9223372036854775807L;
    }

    @Override
    public long startTime(long index) {
        return 0;
    }

    @Override
    public long duration(long index, long total) {
        return total;
    }

    @Override
    public long firstAvailableIndex(long value, long total) {
        return 0;
    }

    @Override
    public int getMode() {
        return 2;
    }

    @Override
    public long count(long total) {
        return 1;
    }

    /**
     * Entries are keyed by url.host alone, so storing again for the same host replaces the earlier
     * list.
     */
    @Override
    public void store(RequestUrl url, List list) {
        ((HashMap) target).put(url.host, list);
    }

    @Override
    public List load(RequestUrl url) {
        List list = (List)((HashMap) target).get(url.host);
        // An unknown host gets a new empty list, which is not put back into the map.
        if (list == null) {
            list = new ArrayList();
        }
        return list;
    }

    @Override
    public String formatItem(Object o) {
        // o must be an Integer of seconds, and target a TimeFormatter.
        return ((TimeFormatter) target).formatSecond((Integer) o);
    }

    @Override
    public void dismiss() {
        ((PayTask) target).dismissLoading();
    }

    @Override
    public void onResult(Object result) {
        ActivityResultData activityResult = (ActivityResultData) result;
        // target holds the intent senders started by fragments, oldest first.
        ArrayDeque<PendingSenderInfo> launched = (ArrayDeque<PendingSenderInfo>) target;
        // Each result is paired with the oldest pending launch; an empty queue only logs a
        // warning.
        PendingSenderInfo info = launched.pollFirst();
        if (info == null) {
            Log.w("FragmentManager", "No IntentSenders were started for " + this);
            return;
        }
        String who = info.who;
        int requestCode = info.requestCode;
        Fragment fragment = info.fragment;
        // The launch record has already been removed here, so a result for a missing fragment is
        // dropped.
        if (fragment == null) {
            Log.w("FragmentManager", "Intent Sender result delivered for unknown Fragment " + who);
            return;
        }
        fragment.onActivityResult(requestCode, activityResult.resultCode, activityResult.data);
    }


    @Override
    public InsetsCompat onApplyWindowInsets(View view, InsetsCompat insets) {
        // The coordinator layout (target) keeps the insets it is given; they pass on unchanged.
        return insets;
    }


    @Override
    public void onProcessBegin(String processName) {
        switch (kind){
            case 2:;
                break;
            case 5:;
                break;

        }
    }

    @Override
    public void onProcessUpdated(String processName, double progress) {


        // Progress is read as seconds processed and shown as a share of the activity's duration,
        // clamped to 0–100, with durations under 1 treated as 1. Example: progress 30 with
        // duration 120 gives 25.00%.
        switch (kind){
            case 2:   ((AEAudioNoiseReduceActivity)target).showProgressDialog(((AEAudioNoiseReduceActivity)target).getString(
                    R.string.ywc, new Object[]{String.format(Locale.ENGLISH, "%.2f%%", Double.valueOf(Math.max(Math.min(100.0d, ((progress * 100.0d) / (((AEAudioNoiseReduceActivity)target).duration2 < 1.0d ? 1.0d : ((AEAudioNoiseReduceActivity)target).duration2)) ), 0.0d)))}));
                break;
            case 5:((AEVolumeActivity) target).showProgressDialog(((AEVolumeActivity) target).getString(    R.string.ywc, new Object[]{String.format(Locale.ENGLISH, "%.2f%%", Double.valueOf(Math.max(Math.min(100.0d, ((progress * 100.0d) / (((AEVolumeActivity) target).duration < 1.0d ? 1.0d : ((AEVolumeActivity) target).duration))), 0.0d)))}));
                ;
                break;
            // Other kinds read progress as a 0–1 fraction with no clamp, so 0.5 shows 50.00%. The
            // dialog goes to the owner of the PlayerCallbackHelper.
            default:((BaseActivity) ((PlayerCallbackHelper) target).owner).showProgressDialog(String.format(Locale.ENGLISH, "%.2f%%", new Object[]{Double.valueOf(progress * 100.0d)}));
        }






    }

    @Override
    public void onProcessEnd(String processName, boolean success, String message) {
        switch (kind){
            case 2:
                ;
                break;
            case 5:;
                break;

        }
    }

    @Override
    public boolean wantToStop(String processName) {
        // Every kind returns false, so processing is never asked to stop.
        switch (kind){
            case 2:
                return false;
            case 5:
                return false;
             default:
                return false;
        }
    }

    @Override
    public void onSuccess() {
        // The opener's label text is set first, and refresh runs after it.
        FileOpener opener = (FileOpener) target;
        ((TextView) opener.labelHolder.view).setText("test with str");
        opener.refresh();
    }


    @Override
    public void onSelected(int i) {
        switch (kind){
            case 11:
                ((DatePickerDialog) target).selectedDay = Integer.parseInt(((String) ((DatePickerDialog) target).days.get(i)).substring(0, 2));
                ;
                break;
            // Every other kind just records the index on an OptionHolder.
            default: ((OptionHolder) target).selectedIndex = i;
                ;
                break;

        }

    }

    /**
     * The percent is an integer and is truncated: 1,500 of 4,000 bytes gives 37%. total must be
     * nonzero.
     */
    @Override
    public void onCopyProgress(Object obj, Object obj2, long copied, long total) {
        ((FileActivityBase) target).showProgressDialog(((FileActivityBase) target).getString(R.string.zzfz) +
                " " + ((100 * copied) / total) + "%");
    }

    @Override
    public void onFailure(int i) {
        ((FileOpener) target).host.toast(StringFormatter.format(i).concat(""));
    }

    @Override
    public void onPayResult(int code, String message, String detail) {
        // Codes 1, 2 and 4 show a generic failure toast, and 5 shows an alert with the detail
        // text. Any other code shows nothing, and the progress dialog is hidden in every case.
        switch (code){
            case 1:
            case 2:
            case 4:
                ((UnifyPayVipActivity) target).toastError(R.string.lib_plugins_zfsb);
                break;
            case 5:
                ((UnifyPayVipActivity) target).alert(((UnifyPayVipActivity) target).getString(R.string.lib_common_ts), detail, ((UnifyPayVipActivity) target).getString(R.string.lib_plugins_hd));
                break;
        }
        ((UnifyPayVipActivity) target).hideProgressDialog();
    }


    public void onSendFailed(String message) {
        Object[]objects=new Object[1];
        SendTask task = (SendTask) target;
        // Before anything is reported, the event is removed by id from the owning client's pending
        // map. It is then logged, and false is passed to the task's callback.
        ConcurrentHashMap pendingEvents = ((SendClient) task.owner).pendingEvents;
        PackEvent event = (PackEvent) task.event;
        pendingEvents.remove(Long.valueOf(event.id));
        objects[0]="sendPackEvent=" + event.id + " fail. packEvent=" + event;
        android.util.Log.w("SendWorker", String.valueOf(objects[0]));
        ((PackEventCallback) task.callback).onSendResult(event, false);

    }

    @Override
    public void onCopyFinished(Object obj, Object obj2) {
    }

    public void onEvent(EventDispatcher2 pub) { }


  @Override
  public void onCopyStart(InputStream inputStream, OutputStream outputStream) {

  }

    @Override
    public void onStatus(String status) {
    }

    public CryptoSettings getCryptoSettings() {
        return null;
    }

    public SessionError getError() {
        return (SessionError) target;
    }

    @Override
    public void onBoundsChanged(int i, int i2, int i3, int i4) {
        int delay;

        switch (kind){
            case 3:
                // Kind 3 combines the four fields into a time, with i4 counted in thousandths, and
                // divides it by totalDuration to get a ratio of the track.
                double h = (i4 / 1000.0d + StringFormatter.multiplyAdd(i2, 60, i * 3600, i3)) * 1.0d;
                double d = ((double) h) / (((AECropActivity)target).totalDuration);
                // The new end must lie after startRatio and within the track. Only then are
                // endRatio, the preview and the labels updated.
                if (d > 1) {
                    ((AECropActivity)target).toastSnack(((AECropActivity)target).getContentRootView(), R.string.sjccfw);
                    ;
                } else if (d <= ((AECropActivity)target).startRatio) {
                    ((AECropActivity)target).toastSnack(((AECropActivity)target).getContentRootView(), R.string.jssjbxdykssj);
                    ;
                } else {
                    ((AECropActivity)target).endRatio = d;
                    ((AECropActivity)target).previewSelection();
                    ((AECropActivity)target).updateTimeLabels();
                }   ;
                break;
            // Other kinds read the fields as hours, minutes, seconds and milliseconds, so 0, 1, 2,
            // 500 gives 62,500 ms. A delay outside 1–90,000 ms is rejected with a toast.
            default:    delay = (i * 3600000) + ((i2 * 60000) + ((i3 * 1000) + i4));
                if (delay <= 0 || delay > 90000) {
                    ((AEReverbActivity)target).toastError(R.string.hxjgts);
                    ;
                } else {
                    ((AEReverbActivity)target).delayMs = delay;
                    ((AEReverbActivity)target).refreshLabels();
                    ((AEReverbActivity)target).stopPlayback();
                };
        }
        ;
    }

    @Override
    public SegmentUri segmentUri(long index) {
        // Every index gets the same SegmentUri, which fits the single-segment index above.
        return ((SegmentUri)target);
    }


    @Override
    public void decodeInto(byte[] data, int offset, int length, DecodeOptions options, ValueConsumer output) {
        ((ByteReader)target).reset(length + offset, data);
      ((ByteReader)target).setPosition(offset);
        // Each top-level box starts with an 8-byte header, size then type, and the size includes
        // the header.
        List arrayList = new ArrayList();
        while (((ByteReader) target).remaining() > 0) {

            ArgumentChecks.checkArgument("Incomplete Mp4Webvtt Top Level box header found.", ((ByteReader) target).remaining() >= 8);
            int boxSize = ((ByteReader) target).readInt();
            // "vttc" cue box
            if (((ByteReader) target).readInt() == 1987343459) {
                // Child boxes are walked the same way. Each payload is decoded as UTF-8 and
                // consumed before its type is checked, so unknown children are passed over.
                int remaining = boxSize - 8;
                CharSequence charSequence = null;
                CueBuilder cueBuilder = null;
                while (remaining > 0) {

                    ArgumentChecks.checkArgument("Incomplete vtt cue box header found.", remaining >= 8);

                        int childSize = ((ByteReader) target).readInt();
                        int childType = ((ByteReader) target).readInt();
                        remaining -= 8;
                        int payloadLength = childSize - 8;
                        String payload = new String(((ByteReader) target).data, ((ByteReader) target).position, payloadLength, StandardCharsets.UTF_8);
                        ((ByteReader) target).skip(payloadLength);
                        remaining -= payloadLength;
                        // "sttg" settings box
                        if (childType == 1937011815) {
                            VttCueBuilder cueInfo = new VttCueBuilder();
                            VttCueParser.parseSettings(payload, cueInfo);
                            cueBuilder = cueInfo.toCueBuilder();
                        // "payl" payload box
                        } else if (childType == 1885436268) {
                            charSequence = VttCueParser.parseText(null, payload.trim(), Collections.emptyList());
                        }

                }
                // A cue without a payload box gets empty text.
                if (charSequence == null) {
                    charSequence = "";
                }
                // When a settings box was found, its builder takes the text and its alignment is
                // cleared; otherwise a default builder carries the text.
                if (cueBuilder != null) {
                    cueBuilder.text = charSequence;
                    cueBuilder.alignment = null;
                    arrayList.add(cueBuilder.build());
                } else {
                    VttCueBuilder cueInfo = new VttCueBuilder();
                    cueInfo.text = charSequence;
                    arrayList.add(cueInfo.toCueBuilder().build());
                }
            } else {
                ((ByteReader) target).skip(boxSize - 8);
            }
        }
        // All cues of the sample are emitted together, with the same fixed constant for both
        // times.
        output.apply(new TimedCues(arrayList, -9223372036854775807L, -9223372036854775807L));

    }

    public List parseCaptionFormats(StreamDescriptorInfo info) {
        ByteReader reader = new ByteReader(info.descriptorBytes);
        // target is the list returned when no tag-134 descriptor appears. Each tag-134 descriptor
        // starts a new list, so only the last one is returned.
        List list = (List) target;
        while (reader.remaining() > 0) {
            int tag = reader.readUnsignedByte();
            // nextPosition marks the descriptor's end, and setPosition jumps there whatever the
            // tag, so other tags are skipped.
            int nextPosition = reader.readUnsignedByte() + reader.position;
            if (tag == 134) {
                list = new ArrayList();
                // The low 5 bits hold the number of entries, so at most 31 are read.
                int serviceCount = reader.readUnsignedByte() & 0x1f;
                for (int index = 0; index < serviceCount; index++) {
                    String language = reader.readString(3, StandardCharsets.UTF_8);
                    int flags = reader.readUnsignedByte();
                    int channel = 1;
                    // With the top flag bit set, the entry is 708 and its channel comes from the
                    // low 6 bits; otherwise it is 608 on channel 1.
                    boolean isDigital = (flags & 128) != 0;
                    String str;
                    if (isDigital) {
                        str = "application/cea-708";
                        channel = flags & 63;
                    } else {
                        str = "application/cea-608";
                    }
                    byte extraFlags = (byte) reader.readUnsignedByte();
                    reader.skip(1);
                    // A 708 entry carries one init byte, which is 1 when bit 0x40 of extraFlags is
                    // set and 0 otherwise. A 608 entry carries none.
                    List initData = isDigital ? Collections.singletonList(((extraFlags & 0x40) != 0 ? new byte[]{1} : new byte[]{0})) : null;
                    FormatBuilder builder = new FormatBuilder();
                    builder.mimeType= MimeTypeUtil.normalize(str);
                    builder.language = language;
                    builder.channel = channel;
                    builder.initData = initData;
                    list.add(new TrackFormat(builder));
                }
            }
            reader.setPosition(nextPosition);
        }


        return list;
    }


    /** Cues of one sample merge with the cues still showing (1, as for Mp4Webvtt). */
    @Override
    public int getCapacity() {
        return 1;
    }
}
