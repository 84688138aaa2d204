/*
 * Carries an ad event's code, value and error text plus a shown flag, and moves between components
 * through Android's Parcelable. writeToParcel writes the code, value, error and flag in that
 * order, and CREATOR reads them back in the same order. extra and cause are not written, so a
 * signal rebuilt from a parcel has both set to null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An ad event: its code, a value, an error text and whether it has been shown.
 */
public final class AdSignal implements Parcelable {
    public static final Parcelable.Creator<AdSignal> CREATOR = new Parcelable.Creator<AdSignal>() {
        @Override
        public AdSignal createFromParcel(Parcel in) {
            // Reads must match the write order exactly: the int code, then value, then error.
            AdSignal signal = new AdSignal(in.readInt(), in.readString(), in.readString(), null, null);
            // The flag travels as an int: 1 for shown, 0 otherwise, and any non-zero value reads
            // back as shown.
            signal.shown = in.readInt() != 0;
            return signal;
        }

        @Override
        public AdSignal[] newArray(int size) {
            return new AdSignal[size];
        }
    };

    public final int code;
    public final String value;
    public final String error;
    public final Object extra;
    public final Object cause;
    /**
     * The only field that can change after construction; markShown sets it.
     */
    public boolean shown;

    public AdSignal(int code, String value, String error, Object extra, Object cause) {
        this.code = code;
        this.value = value;
        this.error = error;
        this.extra = extra;
        this.cause = cause;
    }

    public String getValue() {
        return value;
    }

    public String getError() {
        return error;
    }

    public void markShown() {
        shown = true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(code);
        out.writeString(value);
        out.writeString(error);
        out.writeInt(shown ? 1 : 0);
    }
}
