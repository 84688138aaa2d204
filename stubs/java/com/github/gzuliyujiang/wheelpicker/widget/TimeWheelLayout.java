// Stand-in for AndroidPicker (com.github.gzuliyujiang), not served by any registry used here: a
// plain working version of the called members.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.widget.LinearLayout;

/** Hour, minute and second wheels. */
public class TimeWheelLayout extends LinearLayout {
    private boolean twelveHour;

    public TimeWheelLayout(Context context) {
        super(context);
    }

    public void setTimeMode12Hour(boolean twelveHour) {
        this.twelveHour = twelveHour;
    }

    /** Whether hours are shown on a 12-hour clock. */
    public boolean h() {
        return twelveHour;
    }
}
