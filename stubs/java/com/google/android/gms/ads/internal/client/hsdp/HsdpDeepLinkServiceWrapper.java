// Stand-in for the Google Mobile Ads SDK (AdMob) class of the same name, which no registry in
// this build serves. Only the type is used.
package com.google.android.gms.ads.internal.client.hsdp;

public final class HsdpDeepLinkServiceWrapper {
}
