package com.garrolix.libs.android.plugins.ad;

import unnamed.AdProvider;

/**
 * An ad provider that is loaded as a plugin.
 */
public class PluginAdProvider extends AdProvider {
    public PluginAdProvider(int kind) {
        super(kind);
    }
}
