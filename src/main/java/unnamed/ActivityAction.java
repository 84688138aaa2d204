package unnamed;

import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.view.ContentInfoCompat;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AEAudioFadeActivity;
import com.garrolix.aextrator.activity.AENoiseActivity;
import com.garrolix.libs.android.common.widgets.rangebar.LeftThumbListener;
import com.garrolix.libs.android.common.widgets.rangebar.RangeBar;
import com.garrolix.libs.android.common.widgets.rangebar.Thumb;
import com.garrolix.libs.android.plugins.pay.activity.UnifyDonateActivity;
import com.garrolix.media.listeners.OnProcessingListener;

import java.util.Locale;

/**
 * Two things under one name.
 * <p>
 * The app's preferences: {@code getInstance/get/of/with/getPreferences(context)} return the one
 * store over the app's shared preferences; the put methods take the value first, then the key,
 * then whether to write at once (commit) or in the background (apply).
 * <p>
 * A small listener whose index picks what it does for its owner:
 * 1 fade length picked from a list (AEAudioFadeActivity), 3 denoise progress (AENoiseActivity),
 * 6 and 8 "get points" button (BaseActivity), 9 year picked (DatePickerDialog),
 * 14 left thumb of a RangeBar, 19 Google Play donation result (UnifyDonateActivity),
 * 28 connection callbacks of KeyParamsBuilder; {@code (ClipData, source)} builds a content info.
 */
public final class ActivityAction implements Thumb.ThumbListener, OnProcessingListener, OnItemSelectedListener,
        DialogInterface.OnClickListener, ContentInfoBuilder, PayResultListener {

    private static ActivityAction preferencesInstance;

    public final int index;
    public final Object owner;
    /** The preferences behind the store form; null for the listener form. */
    public final SharedPreferences preferences;

    /** Line parser of a text loader that keeps this object as its cookie. */
    public Object parser;
    /** Content source while this object carries committed content. */
    public Object source;

    private ClipData clip;
    private Uri linkUri;
    private Bundle extras;

    public ActivityAction(int index, Object owner) {
        this.index = index;
        this.owner = owner;
        this.preferences = null;
    }

    public ActivityAction(Object owner, int index) {
        this(index, owner);
    }

    /** A content-info builder for the clip, coming from the given source. */
    public ActivityAction(ClipData clip, int source) {
        this(source, (Object) clip);
        this.clip = clip;
    }

    private ActivityAction(SharedPreferences preferences) {
        this.index = -1;
        this.owner = null;
        this.preferences = preferences;
    }

    // ---- preferences ----

    /** The app's preference store. */
    public static synchronized ActivityAction getInstance(Context context) {
        if (preferencesInstance == null) {
            Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            preferencesInstance = new ActivityAction(
                    app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE));
        }
        return preferencesInstance;
    }

    public static ActivityAction get(Context context) {
        return getInstance(context);
    }

    public static ActivityAction of(Context context) {
        return getInstance(context);
    }

    public static ActivityAction with(Context context) {
        return getInstance(context);
    }

    public static ActivityAction getPreferences(Context context) {
        return getInstance(context);
    }

    public String getString(String key) {
        return getString(key, null);
    }

    public String getString(String key, String defValue) {
        try {
            return preferences.getString(key, defValue);
        } catch (ClassCastException e) {
            Object value = preferences.getAll().get(key);
            return value == null ? defValue : String.valueOf(value);
        }
    }

    public long getLong(String key, long defValue) {
        try {
            return preferences.getLong(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public int getInt(String key, int defValue) {
        try {
            return preferences.getInt(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public boolean getBoolean(String key, boolean defValue) {
        try {
            return preferences.getBoolean(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public boolean getBoolean(String key, Boolean defValue) {
        return getBoolean(key, defValue != null && defValue);
    }

    /** Stores a value of any plain type; null removes the key. */
    public void put(Object value, String key, boolean commit) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        finish(editor, commit);
    }

    public void putString(String value, String key, boolean commit) {
        put(value, key, commit);
    }

    public void save(String value, String key, boolean commit) {
        put(value, key, commit);
    }

    public void putLong(long value, String key, boolean commit) {
        put(value, key, commit);
    }

    /** Stores a count under the key as text, the form getString reads it back in. */
    public void putInt(int value, String key, boolean commit) {
        put(String.valueOf(value), key, commit);
    }

    public void putValue(int value, String key, boolean commit) {
        putInt(value, key, commit);
    }

    public void setFlag(int value, String key, boolean commit) {
        putInt(value, key, commit);
    }

    public void putBoolean(boolean value, String key, boolean commit) {
        put(value, key, commit);
    }

    public void remove(String key, boolean commit) {
        finish(preferences.edit().remove(key), commit);
    }

    public void clear(String key, boolean commit) {
        remove(key, commit);
    }

    private static void finish(SharedPreferences.Editor editor, boolean commit) {
        if (commit) {
            editor.commit();
        } else {
            editor.apply();
        }
    }

    // ---- listener ----

    /** Fade length picked (index 1); the preview restarts with it. */
    private void pickFadeLength(int seconds) {
        AEAudioFadeActivity activity = (AEAudioFadeActivity) owner;
        // The fade must fit after the start: 60 s with the start at 50 allows up to 10 s.
        if (seconds < 0 || activity.fadeStartSeconds + seconds > activity.durationSeconds) {
            activity.toastSnack(activity.getContentRootView(), R.string.sjccfw);
            return;
        }
        activity.fadeLengthSeconds = seconds;
        activity.updateTimeLabels();
        activity.stopPlayback();
    }

    /** Year picked (index 9): the month and day wheels follow. */
    public void onItemSelected(int position) {
        DatePickerDialog dialog = (DatePickerDialog) owner;
        // The first four characters of the year label are the year.
        dialog.selectedYear = Integer.parseInt(((String) dialog.years.get(position)).substring(0, 4));
        dialog.setMonth(dialog.selectedMonth);
    }

    /** A fade length picked from the list (index 1), or "get points" (indexes 6 and 8). */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (index == 1) {
            dialog.dismiss();
            pickFadeLength(which);
            return;
        }
        ((BaseActivity) owner).toGetMorePoints();
    }

    @Override
    public void onThumbMoved(float fraction) {
        new LeftThumbListener((RangeBar) owner).onThumbMoved(fraction);
    }

    @Override
    public void onDragStarted(float fraction) {
        new LeftThumbListener((RangeBar) owner).onDragStarted(fraction);
    }

    @Override
    public void onDragStopped(float fraction) {
        new LeftThumbListener((RangeBar) owner).onDragStopped(fraction);
    }

    @Override
    public void onProcessBegin(String task) {
    }

    @Override
    public void onProcessEnd(String task, boolean success, String result) {
    }

    /** Denoise progress (index 3): seconds done shown as a percentage of the file. */
    @Override
    public void onProcessUpdated(String task, double seconds) {
        AENoiseActivity activity = (AENoiseActivity) owner;
        double duration = activity.durationSeconds < 1 ? 1 : activity.durationSeconds;
        String percent = String.format(Locale.ENGLISH, "%.2f%%", Math.min(100, Math.max(0, seconds * 100 / duration)));
        activity.showProgressDialog(activity.getString(R.string.ywc, percent));
    }

    @Override
    public boolean wantToStop(String task) {
        return false;
    }

    /** Google Play donation finished (index 19): 0 paid, anything else failed or cancelled. */
    public void onPayResult(int code, String payMethod, String message) {
        UnifyDonateActivity activity = (UnifyDonateActivity) owner;
        activity.hideProgressDialog();
        if (code == 0) {
            activity.toastSuccess(R.string.lib_plugins_zfcg);
        } else {
            activity.toastError(R.string.lib_plugins_zfsb);
        }
    }

    /** Connected to the service (index 28). */
    public void onConnected(Bundle hint) {
    }

    public void onConnectionSuspended(int cause) {
    }

    @Override
    public void setLinkUri(Uri uri) {
        this.linkUri = uri;
    }

    @Override
    public void setExtras(Bundle bundle) {
        this.extras = bundle;
    }

    @Override
    public ContentInfoCompat build() {
        return new ContentInfoCompat.Builder(clip, index).setLinkUri(linkUri).setExtras(extras).build();
    }
}
