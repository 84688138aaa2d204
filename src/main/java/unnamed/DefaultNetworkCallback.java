package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;

/**
 * Keeps the current default network in a network watcher (KindedWrapper kind 0): the network
 * while one is available, null after it is lost.
 */
public final class DefaultNetworkCallback extends ConnectivityManager.NetworkCallback {
    public final int kind;
    public final KindedWrapper holder;

    public DefaultNetworkCallback(int kind, KindedWrapper holder) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public void onAvailable(Network network) {
        synchronized (KindedWrapper.class) {
            holder.value = network;
        }
    }

    @Override
    public void onLost(Network network) {
        synchronized (KindedWrapper.class) {
            holder.value = null;
        }
    }
}
