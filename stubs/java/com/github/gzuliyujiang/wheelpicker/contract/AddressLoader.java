// Stand-in for AndroidPicker (com.github.gzuliyujiang), not served by any registry used here: a
// plain working version of the called members.
package com.github.gzuliyujiang.wheelpicker.contract;

/** Loads address data and hands it, parsed, to the receiver. */
public interface AddressLoader {
    void loadJson(AddressReceiver receiver, AddressParser parser);
}
