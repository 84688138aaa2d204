/*
 * Routes many unrelated callback interfaces through one class: the final type field records which
 * role an instance plays, and target holds the single collaborator that role works on, such as a
 * cue list, a range bar, an activity, a page loader, a byte buffer, a cipher state or a
 * ContentInfo. The methods that use target cast it to the class they expect, so calling one that
 * does not match the instance's target throws ClassCastException. The cue methods share one
 * ArrayList that addCue keeps sorted by start time, and the lookup, skip and discard methods
 * depend on that order. The two page loaders share buildLine and the same measure, split and
 * height-trim steps, one walking forward through paragraphs and one backward. A process-wide
 * instance built from a Context lives in the static instance field and is created under the class
 * lock.
 */
package unnamed;

import android.content.ClipData;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContentInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.profileinstaller.ProfileInstallReceiver;

import com.fuyou.aextrator.R;
import com.github.gzuliyujiang.wheelpicker.contract.TimeFormatter;
import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout;
import com.github.gzuliyujiang.wheelview.contract.WheelFormatter;
import com.garrolix.aextrator.activity.AEAudioFadeActivity;
import com.garrolix.aextrator.activity.AECropActivity;
import com.garrolix.aextrator.activity.AEPitchActivity;
import com.garrolix.aextrator.activity.AEVoiceMsgActivity;
import com.garrolix.libs.android.common.imagepicker.activity.AlbumPickerActivity;
import com.garrolix.libs.android.common.widgets.rangebar.RangeBar;
import com.garrolix.libs.android.common.widgets.rangebar.Thumb;
import com.garrolix.libs.android.txtreader.main.TxtReaderView;
import com.garrolix.libs.android.plugins.pay.activity.UnifyDonateActivity;
import com.garrolix.media.listeners.OnProcessingListener;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Which interface methods are usable depends on the constructor that built the object, because
 * that constructor fixes both type and the runtime class of target; methods such as onFail,
 * onSuccess, onProcessUpdated and toString also switch on type to pick a cast.
 */
public final class MultiTypeHolder implements OnProcessingListener, BoundsListener, DataSourceSlice, PageProvider,
        ActivityResultHandler, DateSetListener, ContentInfoView, TimePickListener, PayResultListener, EventCallback,
        QueryListener, CueResolver, TimeFormatter, WheelFormatter, OnItemSelectedListener, DiagnosticsListener,
        TimingReporter, BlockCipherRound, TextLoadListener, FailureListener, Thumb.ThumbListener {
    /**
     * Holds the shared instance created lazily by getInstance; it is written only while the class
     * lock is held.
     */
    public static MultiTypeHolder instance;
    /**
     * Config element placed second in the chain that the int-only constructor builds for its
     * default case, after Elements.BASE.
     */
    public static final ConfigElement EMPTY_CONFIG = new ConfigElement(2, (byte) 0);
    /**
     * Selects behaviour in the methods that switch on it; the constructors hard-code it (0, 7, 8,
     * 10, 11, 26) or take it from the caller.
     */
    public final int type;
    /**
     * Untyped on purpose so one field can hold whatever collaborator the current role needs; each
     * method casts it on use.
     */
    public Object target;

    /**
     * Builds the target from the type alone: 14 leaves target null, 17 gives an empty ArrayList
     * such as the cue methods and clear use, 23 gives an empty LinkedList, and any other value
     * builds an ElementChain.
     */
    public MultiTypeHolder(int type) {
        this.type = type;
        switch (type) {
            case 14:
                return;
            case 17:
                target = new ArrayList<>();
                return;
            case 23:
                target = new LinkedList<>();
                return;
            // The chain is created with 25 and a two-element array holding Elements.BASE followed
            // by EMPTY_CONFIG, in that order.
            default:
                {
                    int flag = RuntimeFlags.FLAG;
                    Element[] elements = {Elements.BASE, EMPTY_CONFIG};
                    ElementChain chain = new ElementChain(25, elements);
                    target = chain;
                    return;
                }
        }
    }

    // Turns a run of text into one line, tagging digits and Latin letters separately.
    public static TextLine buildLine(String text, int paragraphIndex, int charIndex, float[] widths) {
        // Returns null for empty text, which is why the page loaders check the result before
        // adding it; otherwise every character of text becomes one entry in the returned line.
        if (text.length() > 0) {
            TextLine line = new TextLine();
            char[] chars = text.toCharArray();
            // Indexes 0 and 1 of widths hold the fit count and the break flag from
            // TextMeasurer.measureLine, so per-character widths start at index 2; widths must
            // therefore have at least text.length() + 2 entries, or this throws
            // ArrayIndexOutOfBoundsException.
            int widthIndex = 2;
            for (char ch : chars) {
                TextChar textChar;
                if (Character.isDigit(ch)) {
                    textChar = new DigitChar(ch);
                } else if ((ch >= 'A' && ch <= 'Z' || ch >= 'a' && ch <= 'z' ? 1 : 0) != 0) {
                    textChar = new LetterChar(ch);
                } else {
                    textChar = new TextChar(ch);
                }
                // Each character is stamped with its paragraph and its offset inside that
                // paragraph, so later code can map a drawn character back to the source text.
                textChar.paragraphIndex = paragraphIndex;
                textChar.charIndex = charIndex;
                textChar.width = widths[widthIndex];
                line.addChar(textChar);
                widthIndex++;
                // charIndex advances with every character, so for a line starting at offset 40
                // with five characters the stamped offsets run 40 to 44.
                charIndex++;
            }
            return line;
        }
        return null;
    }

    private final void logDebug(String message) {}

    private final void logInfo(String message) {}

    private final void logWarning(String message) {}

    private final void logError(String message) {}

    private final void logEvent(String name, String value, boolean once) {}

    private final void logEventVerbose(String name, String value, boolean once) {}

    /**
     * Forces the shared instance to exist; the returned object is not needed here.
     */
    public static void init(Context context) {
        getInstance(context);
    }

    /**
     * Double creation is prevented because the null check and the assignment both happen inside
     * the same class lock; the Context constructor it calls also fills
     * PreferenceStore.sharedInstance, so that store is created at most once through this path.
     */
    public static final MultiTypeHolder getInstance(Context context) {
        MultiTypeHolder result;
        synchronized (MultiTypeHolder.class) {
            if (MultiTypeHolder.instance == null) {
                MultiTypeHolder.instance = new MultiTypeHolder(context);
            }
            result = MultiTypeHolder.instance;
        }
        return result;
    }

    /**
     * Returns the next time after the given time at which the set of active cues changes, or
     * Long.MIN_VALUE when nothing changes later. With cues [0,5) and [10,15): time 3 gives 5, time
     * 7 gives 10, time 12 gives 15, and time 20 gives Long.MIN_VALUE.
     */
    @Override
    public long countAtIndex(long time) {
        ArrayList cues = (ArrayList) this.target;
        if (cues.isEmpty()) {
            return Long.MIN_VALUE;
        }
        // Before the first cue starts, that start is the next change.
        if (time < ((CuePoint) cues.get(0)).startTime) {
            return ((CuePoint) cues.get(0)).startTime;
        }
        for (int i = 1; i < cues.size(); i++) {
            CuePoint cue = (CuePoint) cues.get(i);
            long start = cue.startTime;
            long nextStart = cue.startTime;
            // The first cue starting after time marks the search point; the previous cue's end
            // wins only when it lies after time and before the next start, otherwise the next
            // start is returned.
            if (time < start) {
                long end = ((CuePoint) cues.get(i - 1)).endTime;
                // -9223372036854775807L is the sentinel the cue code treats as an open end, so
                // such a cue never contributes an end time.
                if (end != -9223372036854775807L && end > time && end < nextStart) {
                    return end;
                }
                return nextStart;
            }
        }
        // Past the last start, only the last cue's end can still be a future change.
        long end = ((CuePoint) CollectionHelper.last(cues)).endTime;
        if (end != -9223372036854775807L && time < end) {
            return end;
        }
        return Long.MIN_VALUE;
    }

    /**
     * Reports the intermediate range on every move; the final report happens only on drag stop.
     */
    @Override
    public void onThumbMoved(float value) {
        RangeBar bar = (RangeBar) this.target;
        bar.rightPosition = value;
        // setRange runs before the listener so the listener reads the positions already stored on
        // the bar.
        bar.setRange(bar.leftPosition, value);
        OnRangeChangedListener listener = bar.rangeListener;
        if (listener != null) {
            listener.onRangeChanged(bar.leftPosition, bar.rightPosition);
        }
    }

    /**
     * Only the release that brings activeDragCount back to 0 reports the final range. Every
     * onDragStarted must be matched by an onDragStopped, or onRangeChangeEnded never fires.
     */
    @Override
    public void onDragStopped(float value) {
        RangeBar bar = (RangeBar) this.target;
        bar.rightPosition = value;
        bar.setRange(bar.leftPosition, value);
        // The count is decremented even when no listener is set, which keeps it balanced with
        // onDragStarted.
        if (--bar.activeDragCount == 0) {
            OnRangeChangedListener listener = bar.rangeListener;
            if (listener != null) {
                listener.onRangeChangeEnded(bar.leftPosition, bar.rightPosition);
            }
        }
    }

    /**
     * Sets the end date of the voice-message filter after checking it is not before the start
     * date.
     */
    @Override
    public void onDatePicked(int year, int month, int day) {
        Object[] parts = {year, month, day};
        Charset charset = TextHelper.DEFAULT_CHARSET;
        // Month and day are zero-padded to two digits, so for four-digit years the string order
        // used by compareTo matches date order: 2024-03-05 sorts before 2024-11-01.
        String date = String.format(Locale.ENGLISH, "%d-%02d-%02d", parts);
        String[] values = new String[1];
        AEVoiceMsgActivity activity = (AEVoiceMsgActivity) this.target;
        values[0] = activity.startDate;
        // The check runs only when a start date is set; an equal start and end date passes, since
        // compareTo returns 0.
        if (TextHelper.allNotEmpty(values) && activity.startDate.compareTo(date) > 0) {
            activity.toastError(R.string.ksrqbxxyjsrq);
            return;
        }
        // The field is stored before the label is updated and refresh runs, so refresh sees the
        // new end date.
        activity.endDate = date;
        activity.endDateView.setText(date);
        activity.refresh();
    }

    /**
     * Drops cues that can no longer be active at or after time. With starts 0, 10 and 20 (ends 5,
     * 15, open) and time 12, indexOfFirstAfter gives 2; the cue at index 1 ends at 15, which is
     * not before 12, so only index 0 is removed.
     */
    @Override
    public void discardCuesBefore(long time) {
        ArrayList cues = (ArrayList) this.target;
        int index = indexOfFirstAfter(time);
        // Index 0 means every cue starts after time, so none can be dropped.
        if (index == 0) {
            return;
        }
        long end = ((CuePoint) cues.get(index - 1)).endTime;
        // The cue just before index is kept when it is open-ended or still running at time;
        // otherwise it is cleared together with all earlier cues.
        cues.subList(0, end == -9223372036854775807L || end >= time ? index - 1 : index).clear();
    }

    /**
     * Builds a track label from the language display name plus role words, falling back to the
     * format's label and then to an empty string.
     */
    public String getTrackName(TrackFormat format) {
        String language = format.language;
        String label = format.label;
        String displayName;
        // An empty language or the undetermined code "und" gives no language part.
        if (!TextUtils.isEmpty(language) && !"und".equals(language)) {
            Locale locale = Locale.forLanguageTag(language);
            String deviceInfo = PlatformInfo.DEVICE;
            Locale displayLocale = Locale.getDefault(Locale.Category.DISPLAY);
            displayName = locale.getDisplayName(displayLocale);
            if (!TextUtils.isEmpty(displayName)) {
                try {
                    // The first code point, not the first char, is upper-cased so a surrogate pair
                    // stays whole; an empty name makes offsetByCodePoints throw, which the catch
                    // absorbs.
                    int offsetByCodePoints = displayName.offsetByCodePoints(0, 1);
                    displayName = displayName.substring(0, offsetByCodePoints).toUpperCase(displayLocale)
                            + displayName.substring(offsetByCodePoints);
                } catch (IndexOutOfBoundsException e) {
                    // The name stays as it is when it cannot be capitalised.
                }
            } else {
                displayName = "";
            }
        } else {
            displayName = "";
        }
        // Empty parts are skipped by joinWithSeparator, so a track with only role flags gets just
        // the role words.
        String name = joinWithSeparator(displayName, buildRoleString(format));
        // The label is used only when both language and role parts are empty.
        return TextUtils.isEmpty(name) ? TextUtils.isEmpty(label) ? "" : label : name;
    }

    /**
     * Collects role words in a fixed order from roleFlags bits 2, 4 and 8, then the
     * closed-captions word if either bit in mask 0x440 is set; words are joined through
     * joinWithSeparator.
     */
    public String buildRoleString(TrackFormat format) {
        Resources resources = (Resources) this.target;
        int roleFlags = format.roleFlags;
        String string;
        if ((roleFlags & 2) != 0) {
            string = resources.getString(R.string.exo_track_role_alternate);
        } else {
            string = "";
        }
        if ((roleFlags & 4) != 0) {
            string = joinWithSeparator(string, resources.getString(R.string.exo_track_role_supplementary));
        }
        if ((roleFlags & 8) != 0) {
            string = joinWithSeparator(string, resources.getString(R.string.exo_track_role_commentary));
        }
        // 0x440 tests two bits at once, so either one alone adds the closed-captions word.
        if ((roleFlags & 0x440) != 0) {
            return joinWithSeparator(string, resources.getString(R.string.exo_track_role_closed_captions));
        }
        return string;
    }

    // Index of the first cue that starts after the given time.
    public int indexOfFirstAfter(long time) {
        // A linear scan over the start-sorted cue list; a cue whose start equals time is not
        // counted as after it. For starts 0, 10, 20 and time 10 the result is 2, and for time 25
        // it is the list size, 3.
        ArrayList cues = (ArrayList) this.target;
        for (int i = 0; i < cues.size(); i++) {
            if (time < ((CuePoint) cues.get(i)).startTime) {
                return i;
            }
        }
        return cues.size();
    }

    /**
     * Joins non-empty items left to right through the exo_item_list string resource, so ("", "A",
     * "B") first yields "A" and then the resource formatted with "A" and "B". A null item throws
     * NullPointerException from isEmpty.
     */
    public String joinWithSeparator(String... items) {
        String result = "";
        for (String item : items) {
            if (!item.isEmpty()) {
                if (TextUtils.isEmpty(result)) {
                    result = item;
                } else {
                    result = ((Resources) target).getString(R.string.exo_item_list, result, item);
                }
            }
        }
        return result;
    }

    /**
     * Hides the progress dialog before showing the thank-you alert; the DeferredAction built with
     * 16 and this is handed to alert for the alert's button.
     */
    @Override
    public void onPaySuccess(String orderId, HashMap extras) {
        UnifyDonateActivity activity = (UnifyDonateActivity) this.target;
        activity.hideProgressDialog();
        activity.alert(R.string.lib_plugins_gxzzbt, R.string.lib_plugins_gxzznr, R.string.lib_plugins_hd,
                new DeferredAction(16, this));
    }

    /**
     * Runs under the same class lock as getInstance. Turning the option off also removes the two
     * stored ids and their two creation times; turning it on only stores the flag.
     */
    public void setPublisherOption(boolean enabled) {
        synchronized (MultiTypeHolder.class) {
            PreferenceStore store = (PreferenceStore) this.target;
            store.putBoolean(enabled, "paidv2_publisher_option");
            if (!enabled) {
                store.remove("paidv2_creation_time");
                store.remove("paidv2_id");
                store.remove("vendor_scoped_gpid_v2_id");
                store.remove("vendor_scoped_gpid_v2_creation_time");
            }
        }
    }

    /**
     * Reads a sequence of descriptors from info.descriptorBytes and returns caption formats from
     * tag 134, or the target list unchanged when no such descriptor appears. A later tag 134
     * descriptor replaces formats from an earlier one.
     */
    public List parseCaptionFormats(DescriptorInfo info) {
        ByteReader reader = new ByteReader(info.descriptorBytes);
        List formats = (List) this.target;
        while (reader.bytesLeft() > 0) {
            int tag = reader.readUnsignedByte();
            int length = reader.readUnsignedByte();
            // Each descriptor is a tag byte, a length byte and a body of that length; end is
            // remembered so the reader can jump past the body whatever was parsed.
            int end = reader.position + length;
            if (tag == 134) {
                ArrayList list = new ArrayList<>();
                formats = list;
                // Only the low five bits hold the entry count, so the count is at most 31.
                int count = reader.readUnsignedByte() & 0x1f;
                for (int index = 0; index < count; index++) {
                    String language = reader.readString(3, StandardCharsets.UTF_8);
                    int flags = reader.readUnsignedByte();
                    int isDigital;
                    // Bit 0x80 of the flags byte picks CEA-708 with the channel in the low six
                    // bits; without it the entry is CEA-608 on channel 1. A flags byte of 0x85
                    // gives CEA-708 channel 5.
                    if ((flags & 0x80) != 0) {
                        isDigital = 1;
                    } else {
                        isDigital = 0;
                    }
                    int channel;
                    String mimeType;
                    if (isDigital != 0) {
                        channel = flags & 0x3f;
                        mimeType = "application/cea-708";
                    } else {
                        mimeType = "application/cea-608";
                        channel = 1;
                    }
                    // For CEA-708 entries, bit 0x40 of this byte becomes a one-byte initialization
                    // value of 1 or 0; the byte after it is skipped, making each entry six bytes.
                    byte options = (byte) reader.readUnsignedByte();
                    reader.skipBytes(1);
                    List initializationData;
                    if (isDigital != 0) {
                        byte[] empty = ByteArrays.EMPTY;
                        initializationData = Collections.singletonList((options & 0x40) != 0 ? new byte[]{1} : new byte[]{0});
                    } else {
                        initializationData = null;
                    }
                    FormatBuilder builder = new FormatBuilder();
                    builder.setSampleMimeType(mimeType);
                    builder.language = language;
                    builder.accessibilityChannel = channel;
                    builder.initializationData = initializationData;
                    list.add(new CaptionFormat(builder));
                }
            }
            // Jumping to end skips unknown tags and any unread bytes, so one odd descriptor does
            // not misalign the next.
            reader.setPosition(end);
        }
        return formats;
    }

    /**
     * Capacity of the buffer this holder owns; the ByteBuffer constructor stores a slice, so this
     * equals the bytes remaining in the buffer passed in.
     */
    @Override
    public long byteSize() {
        return ((ByteBuffer) target).capacity();
    }

    // Advances the bit-sliced state in place; neither array is read or written.
    @Override
    public void transform(byte[] input, byte[] output) {
        // The method uses only bitwise operators on ints, so no value overflows. Java precedence
        // applies: & binds before ^, and ^ before |, so t12 is (w111 ^ t11) | t6. Many fields are
        // read and later overwritten in the same call, for example w106 feeds the t4 term before
        // it is replaced by t5, so reordering statements changes which value a read sees and thus
        // the result.
        CipherState state = (CipherState) this.target;
        int w100 = state.w100;
        int t0 = state.w101 = state.w101 & w100 ^ state.w102;
        int t1 = state.w103;
        int w104 = state.w104;
        int t2 = ~w104;
        int t3 = t1 & t2;
        int w105 = state.w105;
        int t4 = (~w105 & w104 ^ state.w106) & w100;
        int w107 = state.w107;
        int t5 = w107 & w104;
        state.w106 = t5;
        int t6 = state.w108;
        int t7 = ~t5;
        int t8 = t1 & t7;
        int t9 = ~(state.w109 ^ t8) & w100;
        int t10 = state.w110 ^ t9;
        int t11 = t7 & w107;
        int t12 = state.w111 ^ t11 | t6;
        int t13 = t2 & w107 ^ t1;
        int w112 = state.w112;
        int t14 = w100 & (state.w113 ^ ~w112 & w104);
        int t15 = w104 ^ w107;
        int t16 = state.w114 ^ t15 | t6;
        int t17 = state.w115 = t6 & t7 ^ (t15 ^ t1);
        int w116 = state.w116;
        int t18 = w100 & ~(~(t1 & t15) & t6 ^ ~t11 & t1);
        int t19 = state.w117 ^ w104 & w116;
        int t20 = state.w118 & w104;
        int w119 = state.w119;
        int t21 = state.w120 ^ w100 & (w119 ^ t20);
        int w121 = state.w121;
        int t22 = ~w121;
        int t23 = state.w122 & w104;
        int t24 = w100 & ~(state.w123 ^ t23);
        // A chained assignment: w122 receives w124 ^ t24 first, that value feeds the new w118, and
        // the xor with w125 becomes t25, which is stored back into w125.
        int t25 = (state.w118 = (state.w122 = state.w124 ^ t24) ^ t21 & t22) ^ state.w125;
        state.w125 = t25;
        int t26 = ~state.w126 & w104;
        int t27 = w100 & ~(state.w127 ^ t26);
        int t28 = t1 & w104;
        int t29 = t5 ^ t28;
        int t30 = state.w111 = t29 ^ t12;
        int t31 = state.w128 ^ t29;
        int t32 = t29 ^ t16;
        int t33 = w100 & t32;
        int t34 = w100 & ~t32;
        int t35 = state.w129;
        int t36 = t11 ^ t8;
        int t37 = t0 ^ ((state.w116 = w105 ^ (w104 | w116)) ^ t14) & t22 ^ state.w130;
        state.w130 = t37;
        int t38 = w112 ^ ~w119 & w104;
        int t39 = t19 ^ t27 ^ (w121 | t38 ^ w100 & t38) ^ state.w131;
        state.w131 = t39;
        int t40 = w104 | w107;
        int t41 = t40 ^ t3;
        int t42 = ~t41 & t6;
        int t43 = t3 ^ t42 ^ t18;
        int t44 = t15 ^ t41 & t6;
        int t45 = w100 & (t42 ^ t13);
        int t46 = ~w107;
        int t47 = t40 & t46;
        int t48 = w104 & t46;
        int t49 = t6 & t48;
        int t50 = t13 ^ t49;
        int t51 = t31 ^ w100 & ~(t47 ^ t28 ^ t49);
        int t52 = (t48 ^ state.w132) & t6;
        int t53 = w100 & ~(t47 ^ t1 & t40 ^ t52);
        int t54 = state.w133 & w104 ^ state.w134 ^ state.w135 ^ (~t35 & w104 ^ t4 | w121) ^ state.w136;
        state.w136 = t54;
        int t55 = state.w137;
        int t56 = w100 & ~(t52 ^ t36);
        int t57 = state.w138;
        int t58 = w104 ^ t1 & ~t47 ^ t6;
        int t59 = ~t57;
        int t60 = state.w139 ^ t55 & t59;
        int w140 = state.w140;
        int t61 = w140 | t60;
        int w141 = state.w141;
        int t62 = t57 | w141;
        int t63 = state.w142 ^ w140 & ~(w141 ^ t62);
        int w143 = state.w143;
        int t64 = state.w144 ^ ~t63 & w143;
        int t65 = t57 | state.w145;
        int t66 = state.w146 ^ t65 ^ state.w147;
        int t67 = state.w148;
        int t68 = w141 ^ (t57 | t67);
        int t69 = w143 & t68;
        int t70 = ~t68 & w143;
        int t71 = state.w149;
        int t72 = t50 ^ t53;
        int t73 = t44 ^ t45;
        int t74 = (t71 ^ w140 & t59) & w143 ^ state.w150;
        int w151 = state.w151;
        int t75 = t64 ^ ~t74 & w151 ^ state.w152;
        state.w152 = t75;
        int t76 = ~t75;
        // w153 is updated in place by xor, so its old value is mixed into the new one rather than
        // replaced.
        state.w153 ^= t33 ^ t17 ^ (t30 ^ t34) & t76;
        int w154 = state.w154;
        int t77 = t75 & ~w154 ^ state.w155;
        int t110 = state.w156;
        int t78 = t75 & t110;
        int w157 = state.w157;
        int w158 = state.w158;
        int t79 = w158 | w157 ^ t78;
        int t80 = state.w159 ^ (t73 ^ t10 & t76);
        state.w159 = t80;
        int t81 = ~state.w160;
        int w161 = state.w161;
        int t82 = ~w158;
        int t83 = state.w162 ^ (t75 & t81 ^ w161) & t82;
        int t84 = state.w163;
        int t85 = state.w164 ^ t75 & ~t110;
        int t86 = state.w165;
        int t87 = state.w166 ^ t75 & t86;
        int t88 = ~state.w167;
        int t89 = state.w168 ^ t75 & t88;
        state.w169 = t72 ^ (t75 | t43) ^ w140;
        int t90 = state.w170 ^ t78;
        int t91 = t87 ^ (w158 | state.w171 ^ t75 & w161) | t84;
        state.w173 = ~(state.w172 & t76 ^ t86 ^ t90 & t82) & t84 ^ (t85 ^ t79) ^ state.w173;
        int t92 = state.w174;
        int t93 = state.w175 = (w158 | t75 & t92) ^ t77 ^ ~t83 & t84 ^ state.w175;
        int t94 = ~(t75 & state.w176 ^ state.w177 ^ (w158 | w154 ^ t75 & ~state.w178)) & t84;
        int t95 = state.w179;
        int t96 = t89 ^ (w157 ^ t75 & ~t92) & t82;
        int t97 = t58 ^ t56;
        int t98 = t96 ^ t94 ^ t95;
        state.w179 = t98;
        int t99 = t25 & t98;
        int t100 = ~t99;
        int t101 = state.w167 = t98 & t100;
        int t102 = t98 | t25;
        int t103 = ~t98;
        int t104 = t25 & t103;
        int t105 = t25 ^ t98;
        int t106 = ~t25;
        int t107 = state.w156 = t98 & t106;
        int t108 = state.w180 = t96 ^ t91 ^ state.w180;
        int t109 = state.w181 ^ (t97 ^ (t75 | t51));
        state.w181 = t109;
        int t111 = state.w182 & t59;
        int t112 = w143 & ~(t111 ^ state.w183);
        int t113 = t111 ^ t61 ^ t69 ^ (w140 & ~(t67 ^ t111) ^ (w141 ^ t57) ^ t70) & w151 ^ state.w184;
        state.w184 = t113;
        int w185 = state.w185;
        int t114 = ~t113;
        int t115 = ~state.w186;
        int w187 = state.w187;
        int t116 = t113 & t115;
        int t117 = state.w188;
        int w189 = state.w189;
        int t118 = ~w189;
        int t119 = state.w190;
        int t120 = t119 | w185 & t114 ^ (t117 ^ t116) & t118;
        int t121 = w189 | state.w191 & t114;
        int t122 = t113 & state.w192;
        int t123 = state.w193 ^ t122;
        int t124 = ~state.w194;
        int t125 = state.w195 ^ t113 & t124;
        int t126 = ~t119;
        int t127 = w187 ^ t116 ^ t121 ^ (t125 ^ t123 & t118) & t126 ^ state.w196;
        state.w196 = t127;
        int t128 = ~state.w197;
        int w198 = state.w198;
        int t129 = t113 & ~state.w199;
        int t130 = w189 | w198 ^ t113 & ~state.w200;
        int t131 = t119 | state.w201 ^ t130;
        int t132 = t113 & state.w202;
        int t133 = (state.w203 ^ t132) & t118;
        int t134 = w189 | state.w204 ^ t113;
        int t135 = t117 ^ t129 ^ (w189 | t129) ^ (state.w205 ^ t134) & t126 ^ state.w206;
        state.w206 = t135;
        int t136 = t135 | t98;
        int t137 = state.w207 ^ t113 ^ (w198 ^ t113 & t128) & t118 ^ t131 ^ w151;
        state.w200 = t137;
        int t138 = t37 ^ t137;
        int t139 = ~t37;
        int t140 = t137 & t139;
        int t141 = t37 | t137;
        int t142 = ~t140;
        int t143 = state.w203 = t37 & t137;
        int t144 = t37 & ~t137;
        int w208 = state.w208;
        int t145 = state.w209 = state.w210 ^ t113 & ~w208 ^ t133 ^ t120 ^ state.w209;
        int t146 = t57 | state.w211;
        int t147 = state.w212 ^ t146 ^ state.w213;
        int w214 = state.w214;
        int t148 = w214 | t147;
        int t149 = t119 | t148;
        int t150 = t148 & t126;
        int t151 = w214 ^ t147;
        int t152 = t151 & t126;
        int t153 = ~t147;
        int t154 = state.w215;
        int t155 = t154 & (t147 ^ t152);
        int t156 = t154 & ~(t151 ^ t152);
        int w216 = state.w216;
        int t157 = t154 & ~t151;
        int t158 = w214 & t147;
        int t159 = t119 | t158;
        int t160 = t158 & t126;
        int t161 = t148 & t153 ^ t160;
        int t162 = w216 & ~(t160 ^ t157);
        int t163 = w216 & ~(t147 ^ t160 ^ t155);
        int w217 = state.w217;
        int t164 = t147 & ~w214 ^ t159;
        int t165 = t164 ^ t154 & (t147 ^ t159) ^ w216 & (t158 ^ t149 ^ t157);
        int t166 = state.w218;
        int t167 = t161 ^ t156 ^ w216 & ~(t152 ^ t155);
        int t168 = state.w218 = t167 ^ w217 & t165 ^ t166;
        int t169 = t168 & t137;
        int t170 = ~t144;
        int t171 = t37 ^ t169;
        int t172 = t137 & t142;
        int t173 = t168 & t138;
        int t174 = state.w199 = t137 ^ t173;
        int t175 = t168 & ~t141;
        int t176 = t164 ^ t154 & ~t161 ^ t163;
        int t177 = t143 ^ t175;
        int t178 = ~t172;
        int t179 = t167 ^ (t165 | w217) ^ t57;
        state.w201 = t179;
        int t180 = t37 ^ t168 & t144;
        int t181 = ~t179;
        state.w145 = t137 & t181;
        int t182 = t108 & t181;
        state.w172 = t137 & t179;
        state.w165 = t108 & t179;
        int t183 = t148 ^ t154 & (w214 & t153 ^ t150) ^ t162;
        int t184 = state.w219 ^ (t176 ^ ~w217 & t183);
        state.w219 = t184;
        int t185 = state.w162 = t39 | t184;
        int t186 = state.w220 ^ (t176 ^ w217 & ~t183);
        state.w220 = t186;
        int t187 = w151 & ~(w140 & t57 ^ t112);
        int t188 = state.w221 ^ w143 & ~(w141 & t59 & w140) ^ state.w222 ^ state.w223;
        state.w223 = t188;
        int t189 = ~t39;
        int w224 = state.w224;
        int w225 = state.w225;
        int t190 = state.w226;
        int t191 = w225 & ~(t190 ^ (t188 | w224));
        int t192 = ~t188;
        int t193 = t190 & t192;
        int w227 = state.w227;
        int t194 = w225 & (w227 ^ t193);
        int t195 = t188 | t190;
        int t196 = t190 ^ t195;
        int t197 = t188 | t84;
        int t198 = state.w228;
        int t199 = w157 & (t198 ^ t197 ^ w225 & (w224 ^ t188));
        int w229 = state.w229;
        int t200 = t198 ^ w229 & t192;
        int t201 = state.w230;
        int t202 = t84 & t192;
        int t203 = t198 ^ t202;
        int t204 = w225 & ~(t201 ^ t195);
        int t205 = t84 ^ (w225 | t203);
        int t206 = t66 & (w227 ^ t197 ^ w157 & (w229 ^ t202 ^ t194));
        int t207 = w157 & ~(t203 ^ t191);
        int t208 = state.w231;
        int t209 = state.w232;
        int t210 = t209 ^ t208 & t188;
        int w233 = state.w233;
        int t211 = w233 & t192;
        int t212 = w227 ^ t211;
        int t213 = w225 & t212;
        int t214 = w225 & ~t212;
        int t215 = w229 ^ t188;
        int w234 = state.w234;
        int t216 = t108 & t127;
        int t217 = t127 ^ t216;
        int t218 = t127 ^ t108;
        int t219 = t215 ^ w234;
        int t220 = t66 & (t196 ^ w225 & ~t215 ^ t199);
        int t221 = w227 & t192;
        int t222 = w157 & (t221 ^ t204);
        int t223 = w225 & t221;
        int t224 = t203 ^ w225 & ~t195;
        int t225 = state.w235;
        int t226 = state.w236;
        int w237 = state.w237;
        int t227 = w237 | t225 ^ (t226 ^ t225 & t188) & w189;
        int t228 = w227 ^ t195 ^ w225 & (t198 ^ t193) ^ t207;
        int t229 = w189 & ~(t226 ^ state.w238 & t188);
        int t230 = w233 ^ t211;
        int t231 = w189 & ~(t225 ^ (t188 | w208));
        int t232 = t219 ^ w157 & ~(t230 ^ t214) ^ t220 ^ state.w239;
        state.w239 = t232;
        int t233 = t135 | t232;
        state.w222 = t232 ^ t233;
        state.w166 = (t98 | t232) ^ t233;
        int t234 = ~t135;
        int t235 = state.w240 = t232 & t98;
        int t236 = state.w114 = t235 & t234;
        int t237 = t232 & t103;
        state.w139 = t237;
        int t238 = ~t237 & t232;
        int t239 = state.w142 = t135 | t238;
        state.w204 = t238 ^ t136;
        int t240 = t98 & ~t232;
        state.w135 = t240;
        state.w133 = t98 ^ t240 & t234;
        state.w144 = t240 ^ t236;
        int t241 = t240 | t232;
        state.w113 = t237 ^ t241 & t234;
        state.w150 = t241 ^ t239;
        state.w234 = t232 & t234 ^ t240;
        state.w134 = t240 ^ t135;
        int t242 = t98 ^ t232;
        state.w128 = t235 ^ t242 & t234;
        state.w112 = (t135 | t242) ^ t242;
        state.w149 = t242 ^ t239;
        int t243 = t228 ^ t66 & ~(t224 ^ w157 & (t230 ^ t204)) ^ state.w241;
        state.w241 = t243;
        int w242 = state.w242;
        int t244 = t243 & ~t217;
        int t245 = ~t216 & t243;
        int t246 = t243 & ~t218;
        int t247 = t190 ^ w189 & (t190 ^ w242 & t188) | w237;
        int t248 = t188 & ~state.w243;
        int t249 = state.w244;
        int t250 = t249 ^ t248;
        int t251 = t249 ^ t188 & ~state.w245;
        int t252 = t188 & ~state.w246 ^ t231 | w237;
        int w247 = state.w247;
        int t253 = state.w248 ^ (t251 ^ (t188 & ~t209 ^ w247) & w189 ^ t252);
        state.w248 = t253;
        int t254 = t108 & ~t253;
        int t255 = t253 & t127;
        int t256 = t108 & t255;
        int t257 = ~t255;
        int t258 = t127 & t257;
        state.w244 = t258;
        int t259 = ~t258;
        int t260 = state.w232 = t127 ^ t108 & t259;
        int t261 = t217 ^ (t243 | t258 ^ t108) ^ (t179 | t258 ^ t254 ^ t245) | t54;
        int t262 = state.w195 = t258 ^ t216;
        int t263 = t179 | t255;
        int t264 = t127 ^ t108 & t257;
        int t265 = t243 & t264;
        int t266 = t253 | t127;
        int t267 = t108 & ~t266;
        int t268 = state.w110 = t255 ^ t267 ^ t243;
        int t269 = state.w245 = t264 ^ (t243 | t266);
        int t270 = t267 ^ t127;
        int t271 = ~t127;
        int t272 = t108 & (t253 & t271);
        state.w119 = t272;
        int t273 = ~t54;
        int t274 = (state.w249 = t268 ^ ((state.w129 = t266 ^ t272) ^ t243 & ~(t258 ^ t272)) & t181)
                ^ (t108 ^ t243 & t272 ^ (t179 | t270 ^ t244)) & t273 ^ w104;
        state.w104 = t274;
        int t275 = t253 ^ t127;
        int t276 = state.w192 = (state.w246 = t269 ^ (t260 ^ t243 & (t275 ^ t256)) & t181)
                ^ (t266 ^ t243 & t259 ^ (t179 | t270 ^ t246) | t54) ^ t66;
        int t277 = state.w191 = (state.w224 = t275 ^ t108 & t253) ^ t265 ^ (t179 | t272 ^ t243 & (t254 ^ t275)) ^ t261 ^ w189;
        state.w213 = (t262 ^ t243 & (t275 ^ t108 & ~(t266 & t271)) ^ (t179 | t266 ^ t108 & ~t275)) & t273
                ^ (t266 ^ t108 ^ t243 ^ t263) ^ t147;
        int t278 = w229 ^ (t188 | t198);
        int t279 = state.w143 = t66 & ~(t278 ^ state.w251 ^ t222) ^ (t205 ^ w157 & ~(t278 ^ t223)) ^ w143;
        int t280 = t210 ^ w189 & ~(state.w252 & t188) ^ ~w237 & (t250 ^ w189 & (t188 | state.w253)) ^ state.w254;
        state.w254 = t280;
        int t281 = t280 & t98;
        int t282 = ~t280;
        int t283 = t99 & t282;
        int t284 = t200 ^ w225 & ~t211;
        int t285 = state.w255 ^ t188 ^ t229 ^ t227 ^ state.w256;
        state.w256 = t285;
        int t286 = ~(t102 & t103);
        int t287 = ~t285;
        int t288 = t37 & t287;
        int t289 = t285 & t37;
        state.w255 = t289;
        int t290 = ~t80;
        int t291 = t37 | t285;
        int t292 = t145 & (t291 ^ t80);
        int t293 = t285 & t139;
        int t294 = ~t289;
        int t295 = t80 | t285;
        int t296 = t145 & ~(t293 & t290);
        int t297 = w247 ^ t188 & state.w257 ^ w189 & ~(t208 ^ (t188 | state.w250)) ^ t247 ^ state.w258;
        state.w258 = t297;
        int t298 = t297 ^ t184;
        state.w242 = t298;
        int t299 = t184 & t189;
        int t300 = t291 & t287;
        int t301 = t289 & t290;
        int t302 = t184 ^ t299;
        int t303 = t298 ^ t39 ^ t109;
        int t304 = ~t298 & t109;
        int t305 = t39 | t298;
        int t306 = ~t109;
        int t307 = t297 & t184;
        int t308 = t39 | t307;
        int t309 = t307 & t189;
        int t310 = t109 & ~(t297 ^ t39);
        int t311 = ~t297 & t184;
        state.w109 = t311;
        int t312 = state.w236 = t297 ^ t311 & t189;
        int t313 = t311 ^ t299;
        state.w259 = t313 ^ t109 & (t311 ^ t309) ^ t232 & (t313 ^ t109 & t311);
        int t314 = t109 & ~(t39 | t297);
        int t315 = t232 & (t302 ^ t314);
        int t316 = t297 & t189;
        state.w247 = t298 ^ t305 & t306 ^ t232 & (t311 ^ t316 ^ t314);
        int t317 = ~t184;
        int t318 = t297 & t317;
        int t319 = t318 ^ t318 & t189;
        int t320 = t319 ^ t298 & t306;
        state.w231 = ~t320 & t232 ^ (t307 ^ t308 ^ t304);
        state.w211 = t318 ^ t309 ^ t310 ^ t232 & t320;
        int t321 = t297 | t184;
        int t322 = t39 | t317 & t321;
        int t323 = state.w257 = t185 ^ t109 & ~(t311 ^ t322);
        state.w194 = t298 ^ t109 & (t322 ^ t184) ^ ~t316 & t232;
        state.w188 = t303 ^ ~(t109 & ~t321 ^ t184) & t232;
        int t324 = t297 ^ t316;
        state.w250 = t324;
        state.w189 = t323 ^ (t312 ^ t109 & ~t324) & t232;
        state.w202 = t324 ^ t109 & t319 ^ t315;
        int t325 = t284 ^ w157 & ~(w227 ^ t201 & t192 ^ t213) ^ t206 ^ state.w260;
        state.w260 = t325;
        int t326 = t325 & t37;
        int t327 = t285 ^ t326;
        int t328 = t145 & ~(t327 ^ t295);
        int t329 = t145 & ~(~t291 & t325 ^ t300 ^ t301);
        int t330 = state.w164 = t37 ^ t325;
        int t331 = t285 & t294;
        int t332 = t285 & t290;
        int t333 = t325 & ~t300;
        int t334 = t37 ^ t333;
        int t335 = t327 ^ t334 & t290 ^ t296;
        state.w229 = t335;
        int t336 = t289 ^ t325 & t289;
        int t337 = state.w151 = t293 ^ t325 & t294;
        int t338 = state.w227 = t325 ^ (t80 | t37 ^ t325 & t287);
        int t339 = t145 & ((state.w235 = t289 ^ t326) ^ t301);
        int t340 = state.w210 = t334 ^ (t80 | t285 ^ t333) ^ t328;
        int t341 = t325 & t293;
        int t342 = state.w251 = t37 ^ t341;
        int t343 = t285 ^ t325 & t288;
        state.w126 = t343;
        int t344 = (state.w233 = t330 ^ t343 & t290) ^ t292;
        int t345 = state.w147 = t343 ^ t325 & t291 & t290;
        int t346 = ~t186;
        state.w215 = (t345 ^ t339) & t346 ^ t340 ^ t154;
        int t347 = (state.w170 = (t338 ^ t145 & ~(t342 ^ (t293 ^ t325) & t290)) & t186 ^ t335) ^ state.w278;
        state.w278 = t347;
        int t348 = (t336 ^ t145 & ((state.w168 = t289 ^ t341) ^ t332) | t186) ^ t344 ^ w107;
        state.w107 = t348;
        int t349 = ~t274;
        int t350 = state.w238 = t348 & t349;
        state.w228 = t274 | t348;
        state.w230 = t350;
        state.w226 = (state.w221 = ((state.w171 = t337 ^ (t80 | t37 ^ t325 & ~t331)) ^ t329 | t186) ^ t335) ^ t190;
        int t351 = w140 & ~(t55 ^ t62) ^ state.w261 ^ state.w262 ^ t187 ^ state.w263;
        state.w263 = t351;
        int w264 = state.w264;
        int t352 = ~t351;
        int t353 = w264 & t352 ^ state.w265;
        int w266 = state.w266;
        int t354 = t280 & t286;
        int t355 = t353 ^ w217 & ~((w266 | t351) ^ state.w267) ^ state.w268;
        state.w268 = t355;
        int t356 = t355 & t103;
        int t357 = t99 ^ t356;
        int t358 = t280 & t357;
        int t359 = t357 & t282;
        int t360 = ~(t102 ^ t356) & t280;
        int t361 = t355 & t99;
        int t362 = t355 & t100;
        int t363 = t102 ^ t362;
        int t364 = ~t105 & t355;
        int t365 = t105 ^ t364;
        int t366 = state.w267 = (state.w140 = t365 ^ t280) ^ (t363 ^ (t280 | t25 ^ t356) | t186);
        int t367 = state.w261 = t107 ^ t355 & t286 ^ ~t365 & t280;
        int t368 = t105 ^ t355 & t105;
        int t369 = t355 & ~t102;
        state.w160 = t364;
        int t370 = ((state.w262 = t364 ^ ~(t102 ^ t361) & t280) ^ (t98 ^ t362 ^ t360 | t186)) & t290;
        int t371 = state.w252 = (t186 | t364 ^ t283) ^ (t368 ^ t354);
        int t372 = t355 & t106;
        int t373 = t101 ^ t372;
        int t374 = t280 & (t25 ^ t361);
        int t375 = t370 ^ ((t368 ^ t281 | t186) ^ (t363 ^ t374)) ^ w217;
        state.w265 = t375;
        state.w253 = t347 | t375;
        state.w178 = t375 ^ t347;
        int t376 = state.w243 = (state.w141 = t102 ^ t355 & t25) ^ t374;
        state.w158 = t371 ^ (t80 | (state.w154 = (state.w177 = t355 & t104) ^ t280 & t369) ^ (t359 ^ t373) & t346) ^ w158;
        state.w208 = (state.w264 = (state.w266 = t367 ^ (t186 | t355 & t282)) ^ (~t373 & t280 ^ (t25 ^ t372 ^ t358) & t346) & t290) ^ w208;
        int t377 = t168 & t178;
        int t378 = t168 & t140;
        int t379 = t168 & t170;
        int t380 = t172 ^ t377;
        int t381 = t140 ^ t169;
        int t382 = t138 ^ t379;
        int t383 = t141 ^ t378;
        int t384 = t140 ^ t175;
        state.w121 = (state.w183 = t366 ^ (t80 | t376 ^ ((state.w176 = t107 ^ t369) ^ t360) & t346)) ^ w121;
        int t385 = state.w269 = (t351 | state.w269) ^ state.w270;
        state.w271 = w217 & (t351 | state.w271);
        int t386 = (state.w272 = t385 ^ w217 & ~(state.w272 & t352 ^ state.w273)) ^ state.w274;
        state.w274 = t386;
        state.w198 = t138 ^ t168 ^ ~t380 & t386;
        state.w187 = t386 & t37 ^ t380 | t93;
        int t387 = ~t93;
        state.w193 = (state.w190 = ~(t138 ^ t377) & t386 ^ t381 ^ (t174 ^ ~t171 & t386 | t93) ^ (t285 | (t173 ^ t386 & t144) & t387)
                ^ t119) & ~t277;
        int t388 = t386 & t179;
        state.w275 = t388;
        int t389 = state.w182 = t108 & t388;
        state.w161 = t388 ^ t182 ^ t137 & ~(t179 ^ t108 & t386);
        int t390 = ~t386;
        state.w155 = t279 | t389 ^ t386 ^ t137 & t390;
        state.w132 = t108 & t390;
        int t391 = ((t180 ^ ~t138 & t386 | t93) ^ (t386 & t378 ^ t383)) & t287
                ^ ((t37 ^ ~t180 & t386) & t387 ^ (t382 ^ t386)) ^ state.w276;
        state.w276 = t391;
        state.w197 = t391 & t347;
        state.w146 = t347 & (state.w102 = t391 & t349);
        int t392 = ((t177 ^ t386 & t137) & t387 ^ (t386 & t169 ^ t381) | t285)
                ^ (t138 ^ t168 & t142 ^ t386 & (t137 ^ t379) ^ (t384 ^ ~t175 & t386) & t387) ^ w157;
        state.w157 = t392;
        int t393 = state.w148 = t276 & t392;
        int t394 = t276 & ~t392;
        state.w277 = t392 ^ t394;
        state.w185 = t394;
        state.w212 = t393;
        state.w186 = t394;
        int t395 = t179 & t390;
        state.w207 = t395;
        state.w205 = t137 & t395;
        state.w174 = t386 | t395;
    }

    /**
     * The getFlags, getSource and getClip methods forward straight to the wrapped ContentInfo.
     */
    @Override
    public int getFlags() {
        return ((ContentInfo) target).getFlags();
    }

    /**
     * Empties the list target, such as the cue list; the list object itself is kept.
     */
    @Override
    public void clear() {
        ((ArrayList) target).clear();
    }

    // Lays out the page that ends just before the given paragraph and character.
    @Override
    public PageData loadPreviousPage(int paragraphIndex, int charIndex) {
        // Returns null when there is no paragraph source or the start position is out of range.
        // Lines are gathered backward from the given position until maxLines is reached, put back
        // into reading order, then trimmed from the top to fit the view height.
        PageLoader loader = (PageLoader) this.target;
        ParagraphSource source = loader.source;
        LayoutConfig config = loader.config;
        if (source != null) {
            HashMap paragraphs = (HashMap) source.paragraphs;
            int maxLines = config.maxLines;
            int viewHeight = config.viewHeight;
            int lineSpacing = (int) config.lineSpacing;
            int size = paragraphs.size();
            float textSize = loader.config.textSize;
            // Offset 0 means the page ends at the start of this paragraph, so the page really ends
            // at the end of the previous one.
            if (charIndex == 0) {
                paragraphIndex--;
                charIndex = 0;
            }
            if (paragraphIndex < size && paragraphIndex >= 0) {
                PageData page = new PageData();
                int contentHeight = viewHeight - 20 - config.topPadding;
                int paragraphSpacing = config.paragraphSpacing;
                // The loop stops at maxLines or when it runs past the first paragraph; null or
                // empty paragraphs are skipped but still step the index back.
                while (page.lineCount() < maxLines && paragraphIndex >= 0) {
                    String paragraph = (String) paragraphs.get(paragraphIndex);
                    if (paragraph != null && paragraph.length() > 0) {
                        if (charIndex == 0) {
                            // Within the walk, charIndex 0 stands for the whole paragraph, so it
                            // becomes the paragraph length.
                            charIndex = paragraph.length();
                        }
                        Paint paint = (Paint) loader.getPaints().textPaint;
                        ArrayList lines = new ArrayList<>();
                        int length = paragraph.length();
                        if (length != 0 && charIndex > 0) {
                            // A position past the end is clamped to the paragraph length.
                            if (charIndex >= paragraph.length()) {
                                charIndex = paragraph.length();
                            }
                            if (charIndex > 0) {
                                int offset = 0;
                                String head;
                                // The prefix before charIndex is split into lines from its start,
                                // because line breaks depend on where each line begins; walking
                                // backward still has to lay out the paragraph forward.
                                for (String rest = paragraph.substring(0, charIndex); rest.length() > 0; rest = rest.substring(head.length())) {
                                    float[] widths = TextMeasurer.measureLine(rest, textSize, paint);
                                    int fit = (int) widths[0];
                                    // The code treats widths[1] equal to 1.0 as meaning the rest
                                    // must break after widths[0] characters; any other value means
                                    // the whole rest fits as the last line of the prefix.
                                    if (widths[1] != 1.0F) {
                                        TextLine line = buildLine(rest, paragraphIndex, offset, widths);
                                        // The last line is marked as ending the paragraph only
                                        // when the prefix covers the full paragraph, so a page cut
                                        // mid-paragraph does not get paragraph spacing there.
                                        if (charIndex == length && rest.length() + offset >= length) {
                                            line.endOfParagraph = true;
                                        }
                                        lines.add(line);
                                        break;
                                    }
                                    head = rest.substring(0, fit);
                                    TextLine line = buildLine(head, paragraphIndex, offset, widths);
                                    offset += fit;
                                    if (line != null) {
                                        lines.add(line);
                                    }
                                }
                            }
                        }
                        if (lines.size() > 0) {
                            // Lines are added bottom-up, so when maxLines is hit the page holds
                            // the lines nearest the end position, and the list is then reversed
                            // once.
                            for (int k = lines.size() - 1; k >= 0; k--) {
                                page.addLine((PageLine) lines.get(k));
                                if (page.lineCount() >= maxLines) {
                                    page.full = true;
                                    break;
                                }
                            }
                        }
                    }
                    paragraphIndex--;
                    charIndex = 0;
                }
                if (page.hasLines()) {
                    Collections.reverse((ArrayList) page.lines);
                }
                // With viewHeight 1000 and topPadding 30, contentHeight is 950 and availableHeight
                // is 900, since 20 and topPadding are subtracted again here.
                int availableHeight = contentHeight - 20 - config.topPadding;
                // Trimming runs only when both spacings are positive, the height exceeds one line
                // spacing, and the page is non-empty; otherwise the page is returned as laid out.
                if (paragraphSpacing > 0 && lineSpacing > 0 && availableHeight > lineSpacing && page.lineCount() > 0) {
                    int lineHeight = loader.getMetrics().lineHeight;
                    ArrayList kept = new ArrayList<>();
                    int index = page.lineCount() - 1;
                    int usedHeight = 20;
                    // Heights are summed from the bottom line up, starting at 20. With
                    // availableHeight 200, lineHeight 30 and lineSpacing 50: the bottom line gives
                    // 50, the next ones 100, 150 and 200, and the fifth would reach 250, so the
                    // page is marked full and that line dropped because 200 plus 30 exceeds 200.
                    for (; index >= 0; index--) {
                        PageLine line = page.getLine(index);
                        if (index == page.lineCount() - 1) {
                            kept.add(line);
                            usedHeight += lineHeight;
                        } else {
                            int nextHeight = usedHeight + lineSpacing;
                            if (nextHeight > availableHeight) {
                                page.full = true;
                                if (lineHeight + usedHeight <= availableHeight) {
                                    kept.add(line);
                                }
                                break;
                            }
                            kept.add(line);
                            // Paragraph spacing is charged after a line that ends a paragraph,
                            // making room for the gap below it.
                            if (((TextLine) line).endOfParagraph) {
                                nextHeight += paragraphSpacing;
                            }
                            usedHeight = nextHeight;
                        }
                    }
                    if (usedHeight >= availableHeight) {
                        page.full = true;
                    }
                    // kept was built bottom-up, so it is reversed again to restore reading order.
                    page.lines = kept;
                    if (page.hasLines()) {
                        Collections.reverse((ArrayList) page.lines);
                    }
                    return page;
                }
                return page;
            }
        }
        return null;
    }

    @Override
    public void onEventEnd(int code, long startTime, String detail) {
        // Elapsed time is wall-clock milliseconds since startTime, so startTime must come from
        // System.currentTimeMillis too.
        long elapsed = System.currentTimeMillis() - startTime;
        ((EventRecorder) target).record(code, elapsed, null, null, detail);
    }

    /**
     * Inserts cue after every cue with an equal or earlier start, keeping the list sorted and
     * stable, and returns whether the cue is active at time. With a cue starting at 5 already
     * stored, adding one starting at 2 with an open end at time 6 returns false, because the
     * later-starting cue has already begun.
     */
    @Override
    public boolean addCue(CuePoint cue, long time) {
        ArrayList cues = (ArrayList) this.target;
        long start = cue.startTime;
        // An unset start is rejected before anything is changed.
        Checks.checkArgument(start != -9223372036854775807L);
        boolean active;
        // The new cue counts as active when it has started by time and is open-ended or has not
        // yet ended.
        if (start <= time) {
            long end = cue.endTime;
            if (end == -9223372036854775807L || time < end) {
                active = true;
            } else {
                active = false;
            }
        } else {
            active = false;
        }
        for (int i = cues.size() - 1; i >= 0; i--) {
            if (start >= ((CuePoint) cues.get(i)).startTime) {
                cues.add(i + 1, cue);
                return active;
            }
            // Any stored cue that starts after the new one but has already started by time covers
            // it, so the new cue is reported as not active.
            if (((CuePoint) cues.get(i)).startTime <= time) {
                active = false;
            }
        }
        cues.add(0, cue);
        return active;
    }

    /**
     * When h() returns true, 0 becomes 12 and hours above 12 drop by 12, so 0 gives "12", 15 gives
     * "03" and 12 stays "12"; otherwise the hour is only zero-padded.
     */
    @Override
    public String formatHour(int hour) {
        if (((TimeWheelLayout) target).h()) {
            if (hour == 0) {
                hour = 24;
            }
            if (hour > 12) {
                hour -= 12;
            }
        }
        // Values below 10 get a leading "0"; the same padding is used by formatMinute and
        // formatSecond.
        return StringConcat.prefixed(hour < 10 ? "0" : "", hour);
    }

    @Override
    public String formatItem(Object item) {
        // Wheel items must be Integers; they are formatted through the target formatter's minute
        // formatting.
        return ((TimeFormatter) target).formatMinute((Integer) item);
    }

    @Override
    public String formatMinute(int minute) {
        return StringConcat.prefixed(minute < 10 ? "0" : "", minute);
    }

    @Override
    public String formatSecond(int second) {
        return StringConcat.prefixed(second < 10 ? "0" : "", second);
    }

    @Override
    public void setCropTitle(String query) {
        // Runs the album search with the given text, the same search selearchQuery starts.
        AlbumPickerActivity.performSearch((AlbumPickerActivity) target, query);
    }

    @Override
    public int getSource() {
        return ((ContentInfo) target).getSource();
    }

    /**
     * Delivers an activity result to the fragment that launched it. The launch record is taken
     * with pollFirst from the target's C; a null record or a who that no fragment matches is
     * logged and the result dropped.
     */
    @Override
    public void citationCorrect(Object result) {
        ResultPayload payload = (ResultPayload) result;
        r manager = (r) this.target;
        LaunchedFragment launched = (LaunchedFragment) manager.C.pollFirst();
        if (launched == null) {
            Log.w("FragmentManager", "No Activities were started for result for " + this);
            return;
        }
        String targetWho = launched.who;
        int requestCode = launched.requestCode;
        // The fragment is found again by its who string rather than by a stored reference.
        Fragment fragment = manager.c.c(targetWho);
        if (fragment == null) {
            Log.w("FragmentManager", "Activity result delivered for unknown Fragment " + targetWho);
            return;
        }
        fragment.onActivityResult(requestCode, payload.resultCode, payload.data);
    }

    @Override
    public void onBoundsChanged(int hour, int minute, int second, int millis) {
        // Bounds changes are handled exactly like a picked time.
        onTimePicked(hour, minute, second, millis);
    }

    @Override
    public void onTimePicked(int hour, int minute, int second, int millis) {
        // The picked time in seconds is divided by totalDuration to give the start ratio; with a
        // 100 s file a pick of 10 s becomes 0.1.
        double seconds = (millis / 1000.0 + TimeMath.mulAdd(minute, 60, hour * 3600, second)) * 1.0;
        // totalDuration must be non-zero; zero would make start infinite or NaN, neither of which
        // is below 0.0.
        AECropActivity activity = (AECropActivity) this.target;
        double start = seconds / activity.totalDuration;
        if (start < 0.0) {
            activity.toastSnack(activity.getContentRootView(), R.string.sjccfw);
            return;
        }
        // The start must be strictly before endRatio; an equal value is rejected.
        if (start >= activity.endRatio) {
            activity.toastSnack(activity.getContentRootView(), R.string.kssjbxxyjssj);
            return;
        }
        // startRatio is stored before previewSelection and updateTimeLabels so both read the new
        // start.
        activity.startRatio = start;
        activity.previewSelection();
        activity.updateTimeLabels();
    }

    /**
     * Rebuilds the day wheel for the newly selected month, then reselects the previously chosen
     * day.
     */
    @Override
    public void onItemSelected(int position) {
        DatePickerDialog panel = (DatePickerDialog) this.target;
        // The month is parsed from the first two characters of the item label, so labels must
        // begin with a two-digit month such as "03".
        panel.selectedMonth = Integer.parseInt(((String) panel.months.get(position)).substring(0, 2));
        Calendar instance = Calendar.getInstance();
        // Start from the first day so a short month does not roll over into the next one.
        instance.set(5, 1);
        int year = panel.selectedYear;
        int day = 1;
        instance.set(1, year);
        // Calendar months count from 0, so month 3 is set as 2; field 5 is DAY_OF_MONTH, 1 is YEAR
        // and 2 is MONTH.
        instance.set(2, panel.selectedMonth - 1);
        int actualMaximum = instance.getActualMaximum(5);
        ArrayList dayLabels = panel.days;
        dayLabels.clear();
        for (; day <= actualMaximum; day++) {
            // Day labels are zero-padded to two digits and followed by a fixed suffix; a 29-day
            // February gives labels 01 to 29.
            dayLabels.add((day < 10 ? "0" : "") + day + " \u65e5");
        }
        panel.dayWheel.setItems(dayLabels);
        // setDay runs after setItems so the wheel already holds the new month's days.
        panel.setDay(panel.selectedDay);
    }

    @Override
    public void onCompressedProfile() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    /**
     * Type 20 only redraws the reader view; other types post UiRunnable with the code and 11 to
     * the UI thread, and skip even that once the session is released.
     */
    @Override
    public void onFail(int code) {
        switch (type) {
            case 20:
                ((TxtReaderView) this.target).invalidate();
                return;
            default:
                {
                    FileOpener session = (FileOpener) this.target;
                    if (!session.released) {
                        session.activity.runOnUiThread(new UiRunnable(this, code, 11));
                    }
                    return;
                }
        }
    }

    /**
     * Logs the profile install result by name and passes the code on to the receiver. Codes 6, 7
     * and 8 are logged as errors with data as the Throwable, so data must be a Throwable or null
     * for them; unknown codes log an empty message.
     */
    @Override
    public void onResultReceived(int code, Object data) {
        String message;
        switch (code) {
            case 1:
                message = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                message = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                message = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                message = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                message = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                message = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                message = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                message = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                message = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                message = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            default:
                message = "";
                break;
        }
        if (code != 6 && code != 7 && code != 8) {
            Log.d("ProfileInstaller", message);
        } else {
            Log.e("ProfileInstaller", message, (Throwable) data);
        }
        ((ProfileInstallReceiver) target).setResultCode(code);
    }

    // Lays out the page that starts at the given paragraph and character.
    @Override
    public PageData loadNextPage(int paragraphIndex, int charIndex) {
        // Returns null when there is no paragraph source or the start paragraph is out of range.
        // Lines are gathered forward from the start position until maxLines, then trimmed from the
        // top down to fit the view height.
        PageLoader loader = (PageLoader) this.target;
        ParagraphSource source = loader.source;
        LayoutConfig config = loader.config;
        if (source != null) {
            HashMap paragraphs = (HashMap) source.paragraphs;
            int maxLines = config.maxLines;
            int viewHeight = config.viewHeight;
            int lineSpacing = (int) config.lineSpacing;
            int size = paragraphs.size();
            float textSize = loader.config.textSize;
            int paragraphSpacing = config.paragraphSpacing;
            if (paragraphIndex < size && paragraphIndex >= 0) {
                PageData page = new PageData();
                for (; page.lineCount() < maxLines && paragraphIndex < size; paragraphIndex++) {
                    String paragraph = (String) paragraphs.get(paragraphIndex);
                    if (paragraph != null && paragraph.length() > 0) {
                        Paint paint = (Paint) loader.getPaints().textPaint;
                        ArrayList lines = new ArrayList<>();
                        // A negative offset is treated as the paragraph start.
                        if (charIndex < 0) {
                            charIndex = 0;
                        }
                        int length = paragraph.length();
                        if (charIndex < length && paragraph.length() > 0) {
                            int fit;
                            // Each pass cuts widths[0] characters off rest; a widths[1] other than
                            // 1.0 means the remainder fits and closes the paragraph.
                            for (String rest = paragraph.substring(charIndex); rest.length() > 0; rest = rest.substring(fit)) {
                                float[] widths = TextMeasurer.measureLine(rest, textSize, paint);
                                if (widths[1] != 1.0F) {
                                    TextLine line = buildLine(rest, paragraphIndex, charIndex, widths);
                                    // The line ends the paragraph when it reaches the last
                                    // character, which drives the extra paragraph spacing below.
                                    if (rest.length() + charIndex >= length) {
                                        line.endOfParagraph = true;
                                    }
                                    lines.add(line);
                                    break;
                                }
                                fit = (int) widths[0];
                                // charIndex is the offset of this line's first character, so it is
                                // advanced by fit only after the line is built.
                                TextLine line = buildLine(rest.substring(0, fit), paragraphIndex, charIndex, widths);
                                charIndex += fit;
                                if (line != null) {
                                    lines.add(line);
                                }
                            }
                        }
                        int lineTotal = lines.size();
                        int k = 0;
                        while (k < lineTotal) {
                            Object line = lines.get(k);
                            k++;
                            page.addLine((PageLine) line);
                            if (page.lineCount() >= maxLines) {
                                page.full = true;
                                break;
                            }
                        }
                        // Only the first paragraph starts at the given offset; later ones start at
                        // 0.
                        charIndex = 0;
                    }
                }
                // With availableHeight 200, lineHeight 30 and lineSpacing 50: lines are kept at
                // heights 70, 120 and 170; the fourth reaches 220, marks the page full, and is
                // still kept because 220 - 50 + 30 is 200, which fits.
                int usedHeight = 20;
                int availableHeight = viewHeight - 20 - config.topPadding;
                int lineHeight = loader.getMetrics().lineHeight;
                if (paragraphSpacing > 0 && lineSpacing > 0 && availableHeight > lineSpacing && page.lineCount() > 0) {
                    ArrayList kept = new ArrayList<>();
                    int index = 0;
                    while (index < page.lineCount()) {
                        PageLine line = page.getLine(index);
                        usedHeight += lineSpacing;
                        if (usedHeight <= availableHeight) {
                            kept.add(line);
                            if (((TextLine) line).endOfParagraph) {
                                usedHeight += paragraphSpacing;
                            }
                            index++;
                            continue;
                        }
                        page.full = true;
                        // A line that overflows by spacing is still kept when its own lineHeight
                        // fits in what remains.
                        if (usedHeight - lineSpacing + lineHeight <= availableHeight) {
                            kept.add(line);
                        }
                        break;
                    }
                    // The page is also full when the kept lines fill the height exactly.
                    if (usedHeight >= availableHeight) {
                        page.full = true;
                    }
                    page.lines = kept;
                    return page;
                }
                return page;
            }
        }
        return null;
    }

    @Override
    public void selearchQuery(String query) {
        AlbumPickerActivity picker = (AlbumPickerActivity) this.target;
        // Clearing focus after the search takes focus off the search view once the query is
        // submitted.
        AlbumPickerActivity.performSearch(picker, query);
        picker.searchView.clearFocus();
    }

    @Override
    public void onProcessBegin(String taskName) {
        int kind = this.type;
    }

    @Override
    public void onProcessEnd(String taskName, boolean success, String outputPath) {
        int kind = this.type;
    }

    /**
     * Shows progress as a percentage of the task's duration: progress 30 with a 120 s duration
     * shows 25.00%. Durations below 1 are replaced by 1, and the result is clamped to 0 through
     * 100.
     */
    @Override
    public void onProcessUpdated(String currentTime, double progress) {
        int kind = this.type;
        double minDuration = 1.0;
        double percent = 100.0;
        double floor = 0.0;
        switch (kind) {
            case 2:
                {
                    AEAudioFadeActivity activity = (AEAudioFadeActivity) this.target;
                    double duration = activity.durationSeconds;
                    // The type 2 and default branches do the same arithmetic and differ only in
                    // which activity they cast target to.
                    double ratio = progress * 100.0 / (!(duration < 1.0) ? duration : minDuration);
                    if (!(ratio > 100.0)) {
                        percent = ratio;
                    }
                    double clamped = !(percent < 0.0) ? percent : floor;
                    Object[] objArr = new Object[1];
                    Object[] objArr2 = {clamped};
                    // Locale.ENGLISH fixes the decimal point so the text does not depend on the
                    // device locale.
                    objArr[0] = String.format(Locale.ENGLISH, "%.2f%%", objArr2);
                    activity.showProgressDialog(activity.getString(R.string.ywc, objArr));
                    return;
                }
            default:
                {
                    AEPitchActivity activity = (AEPitchActivity) this.target;
                    double duration = activity.durationSeconds;
                    double ratio = progress * 100.0 / (!(duration < 1.0) ? duration : minDuration);
                    if (!(ratio > 100.0)) {
                        percent = ratio;
                    }
                    double clamped = !(percent < 0.0) ? percent : floor;
                    Object[] objArr = new Object[1];
                    Object[] objArr2 = {clamped};
                    objArr[0] = String.format(Locale.ENGLISH, "%.2f%%", objArr2);
                    activity.showProgressDialog(activity.getString(R.string.ywc, objArr));
                    return;
                }
        }
    }

    /**
     * Type 20 refreshes the reader's pages and posts PostedTask with 19 to run after the view's
     * current work; other types fill in the title and show the content unless the session is
     * released.
     */
    @Override
    public void onSuccess() {
        switch (type) {
            case 20:
                {
                    TxtReaderView view = (TxtReaderView) this.target;
                    view.refreshPages();
                    view.resetPageState();
                    view.post(new PostedTask(19, this));
                    return;
                }
            default:
                {
                    FileOpener session = (FileOpener) this.target;
                    if (!session.released) {
                        // A missing title falls back to the loaded file's name, and that name is
                        // stored for later calls.
                        if (TextUtils.isEmpty(session.bookTitle)) {
                            session.bookTitle = (String) session.readerView.getTxtReaderContext().fileData.fileName;
                        }
                        String title = session.bookTitle;
                        ((TextView) session.titleBinding.titleView).setText("" + title);
                        session.showContent();
                    }
                    return;
                }
        }
    }

    /**
     * Codes 1, 2 and 4 show a payment failure toast, code 5 is handled as success with an empty
     * extras map, and other codes only hide the dialog; for code 5 the dialog is hidden twice,
     * once in onPaySuccess.
     */
    @Override
    public void onPayResult(int code, String message, String detail) {
        UnifyDonateActivity activity = (UnifyDonateActivity) this.target;
        if (code != 1 && code != 2 && code != 4) {
            if (code == 5) {
                onPaySuccess(message, new HashMap<>());
            }
        } else {
            activity.toastError(R.string.lib_plugins_zfsb);
        }
        activity.hideProgressDialog();
    }

    /**
     * Clears the pending result and callback under the call's lock, then wakes every thread
     * waiting on that lock so they see the cleared state.
     */
    @Override
    public void onFailure(ActionContext result) {
        PendingCall call = (PendingCall) this.target;
        synchronized (call.lock) {
            call.pendingResult = null;
            if ((ResultCallback) call.callback != null) {
                call.callback = null;
            }
            call.lock.notifyAll();
        }
    }

    @Override
    public void onDragStarted(float value) {
        RangeBar bar = (RangeBar) this.target;
        bar.rightPosition = value;
        bar.setRange(bar.leftPosition, value);
        // Each start raises the count that onDragStopped lowers; the final range is reported only
        // when it returns to 0.
        bar.activeDragCount++;
    }

    @Override
    public void onEventTimed(int code, long startTime) {
        // Elapsed time is wall-clock milliseconds, so startTime must be a System.currentTimeMillis
        // value.
        long elapsed = System.currentTimeMillis() - startTime;
        ((EventRecorder) target).recordDuration(code, elapsed);
    }

    /**
     * Returns the cues of the last cue that started at or before time, or the empty list when none
     * has started or that cue has ended. With cues [0,5) and [10,15), time 12 returns the second
     * cue's cues and time 7 returns the empty list.
     */
    @Override
    public FrozenList getCuesAt(long time) {
        int index = indexOfFirstAfter(time);
        if (index == 0) {
            ListCursor emptyCursor = FrozenList.EMPTY_CURSOR;
            return ArrayFrozenList.EMPTY;
        }
        ArrayList cues = (ArrayList) this.target;
        index--;
        CuePoint cue = (CuePoint) cues.get(index);
        long end = cue.endTime;
        if (end != -9223372036854775807L && time >= end) {
            ListCursor emptyCursor = FrozenList.EMPTY_CURSOR;
            return ArrayFrozenList.EMPTY;
        }
        return cue.cues;
    }

    @Override
    public String toString() {
        switch (type) {
            case 8:
                // Only type 8 wraps a ContentInfo; other types use Object's default text.
                return "ContentInfoCompat{" + (ContentInfo) target + "}";
            default:
                return super.toString();
        }
    }

    /**
     * Feeds the byte range [pos, pos + len) of the shared buffer into every digest. pos is
     * narrowed to int, so positions above Integer.MAX_VALUE are not supported, and start + len
     * must not exceed the capacity.
     */
    @Override
    public void updateOnlyDigests(MessageDigest[] digestTypes, long pos, int len) {
        ByteBuffer sharedBuffer = (ByteBuffer) this.target;
        ByteBuffer window;
        // The lock keeps other callers from moving the shared buffer's limit and position between
        // setting them and slicing.
        synchronized (sharedBuffer) {
            int start = (int) pos;
            ((Buffer) sharedBuffer).limit(start + len);
            ((Buffer) sharedBuffer).position(start);
            // The slice has its own position, so digests can read it outside the lock without
            // disturbing the shared buffer.
            window = sharedBuffer.slice();
        }
        for (MessageDigest digest : digestTypes) {
            ((Buffer) window).position(0);
            digest.update(window);
        }
    }

    /**
     * A statusCode of 0 makes the host connect again with its requested scopes; any other code
     * goes to the host's failure listener when one is set.
     */
    @Override
    public void errorsetting(ActionContext command) {
        boolean isNetwork;
        if (command.statusCode == 0) {
            isNetwork = true;
        } else {
            isNetwork = false;
        }
        HostComponent sessionManager = (HostComponent) target;
        if (isNetwork) {
            sessionManager.connectService(null, sessionManager.getRequestedScopes());
            return;
        }
        FailureListener listener = sessionManager.failureListener;
        if (listener != null) {
            listener.onFailure(command);
        }
    }

    @Override
    public ContentInfo toContentInfo() {
        return (ContentInfo) target;
    }

    /**
     * Both branches return false, so processing is never asked to stop from here.
     */
    @Override
    public boolean wantToStop(String taskName) {
        switch (type) {
            case 2:
                return false;
            default:
                return false;
        }
    }

    /**
     * Returns the latest time at or before the given time at which the set of active cues changed,
     * or the sentinel when there is no cue or time is before the first start. With cues [0,5) and
     * [10,15): time 7 gives 5, time 12 gives 10, time 20 gives 15.
     */
    @Override
    public long getPreviousCueTime(long time) {
        ArrayList cues = (ArrayList) this.target;
        if (!cues.isEmpty() && time >= ((CuePoint) cues.get(0)).startTime) {
            for (int i = 1; i < cues.size(); i++) {
                long start = ((CuePoint) cues.get(i)).startTime;
                // A cue starting exactly at time is itself the last change.
                if (time == start) {
                    return start;
                }
                if (time < start) {
                    CuePoint previous = (CuePoint) cues.get(i - 1);
                    long end = previous.endTime;
                    // The previous cue's end is used when it has already passed; otherwise that
                    // cue is still running and its start is the last change.
                    if (end != -9223372036854775807L && end <= time) {
                        return end;
                    }
                    return previous.startTime;
                }
            }
            CuePoint last = (CuePoint) CollectionHelper.last(cues);
            long end = last.endTime;
            if (end != -9223372036854775807L && time >= end) {
                return end;
            }
            return last.startTime;
        }
        return -9223372036854775807L;
    }

    @Override
    public void onMessage(String message) {
        int kind = this.type;
    }

    @Override
    public ClipData getClip() {
        return ((ContentInfo) target).getClip();
    }

    /**
     * Generic constructor: the caller must pass a target whose class matches the methods it will
     * call for that type.
     */
    public MultiTypeHolder(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    /**
     * Type 7 wraps the host used by errorsetting; a null host throws NullPointerException at once
     * rather than on first use.
     */
    public MultiTypeHolder(HostComponent host) {
        this.type = 7;
        Objects.requireNonNull(host);
        this.target = host;
    }

    /**
     * Type 0 holds the shared PreferenceStore, creating it on first use; getInstance calls this
     * under the class lock, so that path creates the store once.
     */
    public MultiTypeHolder(Context context) {
        this.type = 0;
        if (PreferenceStore.sharedInstance == null) {
            PreferenceStore.sharedInstance = new PreferenceStore(context);
        }
        this.target = PreferenceStore.sharedInstance;
    }

    /**
     * Type 26 keeps a slice, so the holder shares the caller's bytes but has its own position and
     * limit, starting at 0 and covering the bytes that were remaining.
     */
    public MultiTypeHolder(ByteBuffer contents) {
        this.type = 26;
        this.target = contents.slice();
    }

    /**
     * Type 10 holds the Resources used for track names; getClass serves as a null check that
     * throws NullPointerException.
     */
    public MultiTypeHolder(Resources resources) {
        this.type = 10;
        resources.getClass();
        this.target = resources;
    }

    /**
     * Type 11 wraps the view in a TextViewHelper instead of storing the view itself.
     */
    public MultiTypeHolder(TextView view) {
        this.type = 11;
        this.target = new TextViewHelper(view);
    }

    /**
     * Type 8 wraps a ContentInfo for the flag, source, clip and toString methods; getClass rejects
     * null with NullPointerException.
     */
    public MultiTypeHolder(ContentInfo contentInfo) {
        this.type = 8;
        contentInfo.getClass();
        this.target = (ContentInfo) contentInfo;
    }
}
