/*
 * Holds a channel string and the single-element list of package specs that matches it. Before any
 * setChannel call, targets holds the main package even though the channel is empty. setChannel
 * picks the main package for a non-empty channel and the wallet package for an empty one.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public abstract class AlipayChannel {
    public static String channel;
    public static final PackageSpec alipayPackage;
    public static final PackageSpec walletPackage;
    public static List targets;

    static {
        AlipayChannel.channel = "";
        alipayPackage = new PackageSpec("com.eg.android.AlipayGphone", 73, "");
        walletPackage = new PackageSpec("hk.alipay.wallet", 40, "");
        AlipayChannel.targets = Collections.singletonList(AlipayChannel.alipayPackage);
    }

    public static void setChannel(String channel) {
        AlipayChannel.channel = channel;
        // A null channel throws NullPointerException here, after the field has already been
        // assigned.
        channel.getClass();
        AlipayChannel.targets = !channel.equals("") ? Collections.singletonList(AlipayChannel.alipayPackage) : Collections.singletonList(AlipayChannel.walletPackage);
    }
}
