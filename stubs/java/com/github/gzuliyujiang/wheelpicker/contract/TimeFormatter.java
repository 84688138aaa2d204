// Stand-in for AndroidPicker (com.github.gzuliyujiang), not served by any registry used here: a
// plain working version of the called members.
package com.github.gzuliyujiang.wheelpicker.contract;

/** Texts of the hour, minute and second wheels. */
public interface TimeFormatter {
    String formatHour(int hour);

    String formatMinute(int minute);

    String formatSecond(int second);
}
