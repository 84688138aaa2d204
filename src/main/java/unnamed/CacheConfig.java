/*
 * Parcelable holder of cache settings with two ways in. One constructor takes a w35 value and an
 * eviction word from the caller. The other takes the plain ints that writeToParcel stores and
 * rebuilds the w35 value and the level from them. Only the seven numbered fields go into the
 * parcel, while context, policy and policyLevel are derived again on the way back.
 */
package unnamed;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

public final class CacheConfig
extends w9 {
    public static final Parcelable.Creator<CacheConfig> CREATOR = new uz4(1);
    public final Context context;
    public final int policyId;
    public final w35 policy;
    public final int maxSize;
    public final int maxCount;
    public final int ttl;
    public final String name;
    public final int evictionIndex;
    public final int policyLevel;
    public final int mode;

    public CacheConfig(Context context, w35 policy, int maxSize, int maxCount, int ttl, String name, String evictionPolicy) {
        w35.values();
        this.context = context;
        this.policyId = policy.ordinal();
        this.policy = policy;
        this.maxSize = maxSize;
        this.maxCount = maxCount;
        this.ttl = ttl;
        this.name = name;
        // Traced: "oldest" gives 1, "lfu" gives 3 because it is not "lru", and "lru" gives 2. Any
        // other word, null included, also gives 2, since equals is called on the literal.
        int level = "oldest".equals(evictionPolicy) ? 1 : ("lru".equals(evictionPolicy) ^ true && "lfu".equals(evictionPolicy) ? 3 : 2);
        this.policyLevel = level;
        this.evictionIndex = level - 1;
        // This constructor always sets mode 0, the only mode the int constructor accepts.
        this.mode = 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int n) {
        // The incoming flags value is overwritten by the value from rr5.C, which is handed back to
        // rr5.H after the last field, so every field write must stay between those two calls. Each
        // int is preceded by an rr5.z call with its field number 1 to 7.
        n = rr5.C(parcel, 20293);
        rr5.z(parcel, 1, 4);
        parcel.writeInt(this.policyId);
        rr5.z(parcel, 2, 4);
        parcel.writeInt(this.maxSize);
        rr5.z(parcel, 3, 4);
        parcel.writeInt(this.maxCount);
        rr5.z(parcel, 4, 4);
        parcel.writeInt(this.ttl);
        rr5.s(parcel, this.name, 5);
        rr5.z(parcel, 6, 4);
        parcel.writeInt(this.evictionIndex);
        rr5.z(parcel, 7, 4);
        parcel.writeInt(this.mode);
        rr5.H(parcel, n);
    }

    /**
     * policyId must be a valid w35 ordinal and evictionIndex must be 0 to 2, or the array reads
     * below throw ArrayIndexOutOfBoundsException. context is always null here.
     */
    public CacheConfig(int policyId, int maxSize, int maxCount, int ttl, String name, int evictionIndex, int mode) {
        w35[] policies = w35.values();
        int[] levels = {1, 2, 3};
        int[] modes = {1};
        this.context = null;
        this.policyId = policyId;
        this.policy = policies[policyId];
        this.maxSize = maxSize;
        this.maxCount = maxCount;
        this.ttl = ttl;
        this.name = name;
        this.evictionIndex = evictionIndex;
        // levels undoes evictionIndex = level - 1 from the other constructor. For example, a
        // stored index of 2 gives level 3, the "lfu" value.
        this.policyLevel = levels[evictionIndex];
        this.mode = mode;
        // fails for a mode without an entry
        int modeValue = modes[mode];
    }
}
