// Stand-in for AndroidPicker (com.github.gzuliyujiang), not served by any registry used here: a
// plain working version of the called members.
package com.github.gzuliyujiang.wheelview.contract;

/** Text shown for one wheel item. */
public interface WheelFormatter {
    String formatItem(Object item);
}
