// Stand-in for an internal class of Google Mobile Ads (AdMob), which is not served in this build:
// a deep-link service handle that is never connected.
package com.google.android.gms.ads.internal.client.hsdp;

public class HsdpDeepLinkServiceWrapper {
}
