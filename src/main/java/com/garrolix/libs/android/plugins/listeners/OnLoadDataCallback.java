/*
 * Single-method callback delivering an untyped payload plus a boolean flag.
 */
package com.garrolix.libs.android.plugins.listeners;

public interface OnLoadDataCallback {
    /**
     * Implementers must cast the payload, since it arrives as plain Object.
     */
    void onDataLoaded(Object files, boolean refresh);
}
