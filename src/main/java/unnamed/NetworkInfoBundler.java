/*
 * Writes carrier and network details into a Bundle handed to d, nesting a "network" bundle inside
 * a "device" bundle. The carrier and count entries are passed with a condition, while generation,
 * phone type and the network state and metered flag are always written.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

public final class NetworkInfoBundler implements CrashStatsWriter {
    public final String carrier;
    public final int count;
    public final int generation;
    public final int networkState;
    public final boolean metered;
    public final int phoneType;

    public NetworkInfoBundler(String carrier, int count, int generation, int phoneType, boolean metered, int networkState) {
        this.carrier = carrier;
        this.count = count;
        this.generation = generation;
        this.phoneType = phoneType;
        this.metered = metered;
        this.networkState = networkState;
    }

    @Override
    public final void d(Object target) {
        Bundle bundle = (Bundle) target;
        // The flag passed is true only for a non-empty carrier, so a null or empty carrier is
        // marked as absent.
        k14.q(bundle, "carrier", this.carrier, !TextUtils.isEmpty(this.carrier));
        // A count of -2 is passed with a false flag; any other value is passed with true.
        k14.r(bundle, "cnt", this.count, this.count != -2);
        bundle.putInt("gnt", this.generation);
        bundle.putInt("pt", this.phoneType);
        Bundle device = k14.o(bundle, "device");
        // Putting the nested bundle back keeps it attached to its parent, whatever object k14.o
        // returned; the same is done for "network" below.
        bundle.putBundle("device", device);
        Bundle network = k14.o(device, "network");
        device.putBundle("network", network);
        network.putInt("active_network_state", this.networkState);
        network.putBoolean("active_network_metered", this.metered);
    }
}
