/*
 * Returns 0 while the ZERO_COUNT flag in AppSettings.instance is set, and otherwise returns the
 * CountProviderBase count; the flag is unboxed, so it must be a non-null Boolean.
 */
package unnamed;

import android.content.Context;

public final class FlaggedCountProvider extends CountProviderBase {
    public FlaggedCountProvider(int style) {
        super(style);
    }

    @Override
    public final int getCount(Context context) {
        AppSettings appSettings = AppSettings.instance;
        boolean check = (Boolean) appSettings.flags.get(FlagKeys.ZERO_COUNT);
        if (check) {
            return 0;
        }
        return super.getCount(context);
    }
}
