package unnamed;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Parcel;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

/**
 * Two kinds of helpers under one name.
 * <p>
 * Drawing the user's eye to a field: a short sideways shake ({@link #highlight}), in red for an
 * invalid value ({@link #highlightError}), and closing the soft keyboard.
 * <p>
 * Writing a parcel in the safe-parcelable layout: each field starts with a header holding its
 * id in the low 16 bits and its length in the high 16 bits (or 0xFFFF and a separate length int).
 */
public final class ParcelWriter {

    private ParcelWriter() {
    }

    /** Shakes the view sideways and moves the focus to it. */
    public static void highlight(View view) {
        if (view == null) {
            return;
        }
        float d = 8 * view.getResources().getDisplayMetrics().density;
        ObjectAnimator.ofFloat(view, "translationX", 0, -d, d, -d, d, -d / 2, d / 2, 0)
                .setDuration(500)
                .start();
        if (view.isFocusable()) {
            view.requestFocus();
        }
    }

    public static void highlightView(View view) {
        highlight(view);
    }

    public static void shake(View view) {
        highlight(view);
    }

    /** Shows the text in red and shakes it. */
    public static void highlightError(TextView view) {
        if (view == null) {
            return;
        }
        view.setTextColor(Color.RED);
        highlight(view);
    }

    /** Closes the soft keyboard opened for the view and takes the focus from it. */
    public static void hideSoftInput(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        view.clearFocus();
    }

    /** Writes a field header with a length to fill in later; returns where the field's data starts. */
    public static int beginObject(Parcel parcel, int id) {
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    /** Fills in the length of the field begun at start. */
    public static void finishObject(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    /** Writes the header of a field of known length. */
    public static void writeHeader(Parcel parcel, int id, int size) {
        if (size >= 0xFFFF) {
            parcel.writeInt(0xFFFF0000 | id);
            parcel.writeInt(size);
        } else {
            parcel.writeInt((size << 16) | id);
        }
    }

    /** Writes a string field; a null string writes nothing. */
    public static void writeString(Parcel parcel, String value, int id) {
        if (value == null) {
            return;
        }
        int start = beginObject(parcel, id);
        parcel.writeString(value);
        finishObject(parcel, start);
    }
}
