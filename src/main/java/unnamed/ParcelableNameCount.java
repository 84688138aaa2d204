/*
 * Parcelable holder of a string and a count. writeToParcel writes the text, then the count, and
 * Parcel requires the CREATOR built with code 8 to read them back in that order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableNameCount implements Parcelable {
    public static final Creator<ParcelableNameCount> CREATOR = new ParcelableCreator(8);
    public String text;
    public int count;

    /**
     * Leaves text null and count zero.
     */
    public ParcelableNameCount() {
    }

    public ParcelableNameCount(String text, int count) {
        this.text = text;
        this.count = count;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.text);
        dest.writeInt(this.count);
    }
}
