/*
 * Holds two strings, four flags and two lists as a Parcelable object. writeToParcel writes them
 * under one object header, each with its own field number, and the CREATOR built from
 * VersionCreator is the parcel's creator. Each boolean is written as a four-byte int after its own
 * header.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public final class ParcelableSettings extends SafeParcelBase {

    public static final Parcelable.Creator<ParcelableSettings> CREATOR = new VersionCreator(21);
    public final String title;
    public final String description;
    public final boolean isEnabled;
    public final boolean isVisible;
    public final List labels;
    public final boolean isLocked;
    public final boolean isPinned;
    public final List tags;

    public ParcelableSettings(String str, String description, boolean isEnabled, boolean isVisible, List labels, boolean isLocked, boolean isPinned, List tags) {
        // A null tags list is replaced with an empty ArrayList, so tags is never null; labels is
        // stored exactly as given.
        if (tags == null) {
            tags = new ArrayList();
        }
        this.title = str;
        this.description = description;
        this.isEnabled = isEnabled;
        this.isVisible = isVisible;
        this.labels = labels;
        this.isLocked = isLocked;
        this.isPinned = isPinned;
        this.tags = tags;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // beginObject returns the start position that finishObject needs, so the two calls must
        // enclose every field write.
        int headerStart = ParcelWriter.beginObject(parcel, 20293);
        // Fields are numbered 2 through 9 in declaration order.
        ParcelWriter.writeString(parcel, this.title, 2);
        ParcelWriter.writeString(parcel, this.description, 3);
        // Each boolean gets a header with its field number and size 4, then 1 for true or 0 for
        // false.
        ParcelWriter.writeHeader(parcel, 4, 4);
        parcel.writeInt(this.isEnabled ? 1 : 0);
        ParcelWriter.writeHeader(parcel, 5, 4);
        parcel.writeInt(this.isVisible ? 1 : 0);
        ParcelWriter.writeList(parcel, 6, this.labels);
        ParcelWriter.writeHeader(parcel, 7, 4);
        parcel.writeInt(this.isLocked ? 1 : 0);
        ParcelWriter.writeHeader(parcel, 8, 4);
        parcel.writeInt(this.isPinned ? 1 : 0);
        ParcelWriter.writeList(parcel, 9, this.tags);
        ParcelWriter.finishObject(parcel, headerStart);
    }
}
