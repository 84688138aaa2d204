/*
 * Immutable, parcelable version record holding a version string, two ints and two flags. The
 * shorter constructors build the string from major, minor and the pre-release flag, then delegate
 * to the full constructor. writeToParcel serializes every field under a numbered field header.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class AdVersion extends w9 {

    public static final Parcelable.Creator<AdVersion> CREATOR = new ParcelCreator(23);

    public final String versionString;

    public final int major;

    public final int minor;

    public final boolean preRelease;

    public final boolean internal;

    public AdVersion(int major, int minor, int micro, boolean preRelease, boolean internal) {
        this(buildVersionString(major, minor, preRelease), major, minor, preRelease, internal);
    }

    public AdVersion(int major, int minor, boolean preRelease) {
        this(major, minor, 0, preRelease, false);
    }

    private static String buildVersionString(int major, int minor, boolean preRelease) {
        // The trailing flag is "0" for pre-release and "1" otherwise.
        String flag = preRelease ? "0" : "1";
        int length = String.valueOf(major).length();
        int length2 = String.valueOf(minor).length();
        // Capacity covers the 12-character prefix, the digits of both numbers, the dot between
        // them, and the extra dot plus the one-character flag. Major 3 and minor 1 give 1 + 13 + 1
        // + 2 = 17.
        StringBuilder sb = new StringBuilder((length + 13 + length2) + 2);
        FormatUtils.append(sb,"afma-sdk-a-v", major, ".", minor);
        return StringUtil.join(sb, ".", flag);
    }

    public static AdVersion createCurrent() {
        return new AdVersion(12451000, 12451000, true);
    }

    public AdVersion(String versionString, int major, int minor, boolean preRelease, boolean internal) {
        this.versionString = versionString;
        this.major = major;
        this.minor = minor;
        this.preRelease = preRelease;
        this.internal = internal;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int startAddr = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, this.versionString, 2);
        // Each int field gets a header with its id (3 to 6) and 4, matching the four bytes the
        // following writeInt adds; booleans are written as 1 or 0.
        ParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.major);
        ParcelWriter.writeHeader(parcel, 4, 4);
        parcel.writeInt(this.minor);
        ParcelWriter.writeHeader(parcel, 5, 4);
        parcel.writeInt(this.preRelease ? 1 : 0);
        ParcelWriter.writeHeader(parcel, 6, 4);
        parcel.writeInt(this.internal ? 1 : 0);
        ParcelWriter.finishHeader(parcel, startAddr);
    }

}
