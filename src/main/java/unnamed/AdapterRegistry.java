/*
 * Keeps one AdapterEntry per adapter name, recording the adapter's version, its SDK version and
 * whether initialization succeeded. register and getEntry both synchronize on the registry, so
 * calls made through them do not interleave.
 */
package unnamed;

import java.util.HashMap;

public final class AdapterRegistry {

    public final HashMap entries;

    public AdapterRegistry() {
        entries = new HashMap<>();
    }

    public final synchronized void register(String adapterName, AdapterHolder adapterHolder) {
        // The first registration wins: a repeated name returns without touching the stored entry.
        if (entries.containsKey(adapterName)) {
            return;
        }

        VersionInfo2 versionInfo = null;
        VersionInfo2 sdkVersion = null;
        boolean initialized = true;

        if (adapterHolder != null) {
            // Any failure while reading the version is swallowed and leaves versionInfo null; the
            // SDK version below is handled the same way.
            try {
                Adapter adapter = adapterHolder.adapter;
                versionInfo = adapter.getVersion();
            } catch (Throwable handler) {
                try {
                    throw  new WrappedException(handler);
                } catch (WrappedException e) {
                }
            }
        }

        if (adapterHolder != null) {
            try {
                Adapter adapter = adapterHolder.adapter;
                sdkVersion = adapter.getSdkVersion();
            } catch (Throwable handler) {
                try {
                    throw  new WrappedException(handler);
                } catch (WrappedException e) {
                }
            }
        }

        // Initialization is tried only when this flag is on. With the flag off, initialized stays
        // true even for a null holder.
        if (((Boolean) AppSettings.store.flags.get(FlagKeys.ADAPTER_INITIALIZATION_CHECK)).booleanValue()) {
            if (adapterHolder != null) {

                try {
                    adapterHolder.initialize();
                } catch (WrappedException e) {
                    initialized = false;
                }

            } else {
                initialized = false;
            }
        }

        AdapterEntry entry = new AdapterEntry(adapterName, versionInfo, sdkVersion, initialized);
        entries.put(adapterName, entry);
    }

    public final synchronized AdapterEntry getEntry(String adapterName) {
        return (AdapterEntry) entries.get(adapterName);
    }
}
