// Stand-in for AndroidPicker (com.github.gzuliyujiang), not served by any registry used here: a
// plain working version of the called members.
package com.github.gzuliyujiang.wheelpicker.contract;

/** Told when the selection of a three-level picker changes. */
public interface OnLinkageSelectedListener {
    void onLinkageSelected(Object first, Object second, Object third);
}
