/*
 * Builds one immutable list of integer codes when the class loads, choosing a short list before
 * API level 32 and a longer one from 32 upward.
 */
package unnamed;

import android.os.Build;

public abstract class CodeTable {
    public static final xj5 knownCodes;

    static {
        xj5 immutableList;
        Integer num = 6396;
        Integer num2 = 252;
        Integer num3 = 12;
        Integer num4 = 4;
        // Both branches start with the same four values in the same order. From API 32 the list
        // holds eighteen values: the four, two more passed directly, and twelve passed as an extra
        // array.
        if (Build.VERSION.SDK_INT < 32) {
            immutableList = xj5.r(4, num3, num2, num, num4);
        } else {
            immutableList = xj5.l(num3, num2, num, num4, Integer.valueOf(3145980), Integer.valueOf(82172),
                    new Integer[]{Integer.valueOf(737532), Integer.valueOf(9126140), Integer.valueOf(33904892),
                    Integer.valueOf(202070268), Integer.valueOf(744444), Integer.valueOf(67108860), Integer.valueOf(743676),
                    Integer.valueOf(3152124), Integer.valueOf(88316), Integer.valueOf(81980), Integer.valueOf(205215996),
                    Integer.valueOf(3890172)});
        }
        knownCodes = immutableList;
    }
}
