/*
 * Parcelable record of the data for one launch, which the constructor stores as given.
 * writeToParcel writes the fields under field numbers 1 to 14, skips 8, and writes the two
 * booleans as ints. cacheConfig and callingName are not final and can be changed after
 * construction; whatever they hold when writeToParcel runs is what gets written.
 */
package unnamed;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public final class LaunchRequest
extends w9 {
    public static final Parcelable.Creator<LaunchRequest> CREATOR = new nl3(17);
    public final Bundle extras;
    public final xn2 config;
    public final ApplicationInfo applicationInfo;
    public final String packageName;
    public final List sources;
    public final PackageInfo packageInfo;
    public final String processName;
    public final String targetId;
    /**
     * These two fields are the only mutable ones.
     */
    public Parcelable cacheConfig;
    public String callingName;
    public final boolean autoStart;
    public final boolean debuggable;
    public final Bundle options;

    public LaunchRequest(Bundle extras, xn2 config, ApplicationInfo applicationInfo, String packageName, ArrayList sources, PackageInfo packageInfo, String processName, String targetId, Parcelable cacheConfig, String callingName, boolean autoStart, boolean debuggable, Bundle options) {
        this.extras = extras;
        this.config = config;
        this.packageName = packageName;
        this.applicationInfo = applicationInfo;
        // The list reference is assigned directly, so later changes to the caller's list show up
        // in sources.
        this.sources = sources;
        this.packageInfo = packageInfo;
        this.processName = processName;
        this.targetId = targetId;
        this.cacheConfig = cacheConfig;
        this.callingName = callingName;
        this.autoStart = autoStart;
        this.debuggable = debuggable;
        this.options = options;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The value from rr5.C is closed with rr5.H at the end, and flags is passed on to each
        // nested Parcelable write.
        int header = rr5.C(parcel, 20293);
        rr5.o(parcel, 1, this.extras);
        rr5.r(parcel, 2, this.config, flags);
        rr5.r(parcel, 3, this.applicationInfo, flags);
        rr5.s(parcel, this.packageName, 4);
        rr5.u(parcel, 5, this.sources);
        rr5.r(parcel, 6, this.packageInfo, flags);
        rr5.s(parcel, this.processName, 7);
        // Field numbers jump from 7 to 9, so number 8 is never written.
        rr5.s(parcel, this.targetId, 9);
        rr5.r(parcel, 10, this.cacheConfig, flags);
        rr5.s(parcel, this.callingName, 11);
        rr5.z(parcel, 12, 4);
        // true is written as 1 and false as 0.
        parcel.writeInt((int)(this.autoStart ? 1 : 0));
        rr5.z(parcel, 13, 4);
        parcel.writeInt((int)(this.debuggable ? 1 : 0));
        rr5.o(parcel, 14, this.options);
        rr5.H(parcel, header);
    }
}
