/*
 * Holds an ad request in the form sent to the ads service, as final fields set once by the
 * constructor. AdRequestConverter builds one with version 8, the app's extras, empty keyword and
 * exclusion lists, empty targeting and network bundles, a 60000 ms timeout and the request's
 * stamped time.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * An ad request as sent to the ads service.
 */
public final class AdRequestInfo {
    public final int version;
    public final Bundle extras;
    public final List keywords;
    public final boolean testing;
    public final Bundle customTargeting;
    public final Bundle networkExtras;
    public final List categoryExclusions;
    /**
     * Request timeout in milliseconds; the converter passes 60000, which is one minute.
     */
    public final int timeoutMillis;
    /**
     * Copied by the converter from AdRequestData.requestTimeMillis.
     */
    public final long startTimeMillis;

    /**
     * Arguments are positional, and many share a type, so a swapped argument still compiles;
     * callers must keep this exact order.
     */
    public AdRequestInfo(int version, long birthday, Bundle extras, int gender, ArrayList keywords, boolean testing,
            int childDirected, boolean manualImpressions, Object publisherId, Object location, Object contentUrl,
            Object neighboringUrls, Bundle customTargeting, Bundle networkExtras, ArrayList categoryExclusions,
            Object requestAgent, Object requestPackage, boolean designedForFamilies, Object isolatedInfo, int underAge,
            Object maxAdContentRating, ArrayList neighbors, int timeoutMillis, Object adString, int tagForChild,
            long startTimeMillis, long elapsedMillis, int requestId) {
        this.version = version;
        this.extras = extras;
        this.keywords = keywords;
        this.testing = testing;
        this.customTargeting = customTargeting;
        this.networkExtras = networkExtras;
        this.categoryExclusions = categoryExclusions;
        this.timeoutMillis = timeoutMillis;
        this.startTimeMillis = startTimeMillis;
    }
}
