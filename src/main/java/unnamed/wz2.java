package unnamed;

import android.content.Context;

/**
 * Turns a request configuration into the parcel sent to the ad service.
 */
public final class wz2 {
    public final Context context;
    public final vs4 configuration;

    public wz2(Context context, vs4 configuration) {
        this.context = context;
        this.configuration = configuration;
    }

    public static wz2 e(Context context, vs4 configuration) {
        return new wz2(context, configuration);
    }
}
