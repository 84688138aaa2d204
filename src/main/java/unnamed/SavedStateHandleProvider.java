/*
 * Saves and restores the state of lazily created saved-state handles under one registry key.
 * performRestore merges any earlier restored bundle with what the registry holds for that key,
 * marks itself restored and forces the handle map into existence. saveState writes the restored
 * bundle plus each handle's own non-empty state. It then clears the flag, so a later
 * performRestore reads the registry again.
 */
package unnamed;

import android.os.Bundle;

public final class SavedStateHandleProvider implements SavedStateProvider {
    public final StateRegistry registry;
    public final LazyValue handles;
    public boolean restored;
    public Bundle restoredState;

    public SavedStateHandleProvider(StateRegistry registry, StoreOwner liveDataInterface) {
        // Calling getClass() here only forces a NullPointerException for a null registry.
        registry.getClass();

        this.registry = registry;
        HandlesFactory factory = new HandlesFactory(2, liveDataInterface);
        this.handles = new LazyValue(factory);
    }
    @Override
    public final Bundle saveState() {
        Bundle result = new Bundle();
        Bundle restoredState = this.restoredState;

        if (restoredState != null) {
            result.putAll(restoredState);
        }

        LinkedMapCache cache = (LinkedMapCache)getHandles();
        java.util.Iterator iterator = cache.entries.entrySet().iterator();

        while (iterator.hasNext()) {
            java.util.Map.Entry<String, HandleEntry> entry = (java.util.Map.Entry)iterator.next();
            String key = entry.getKey();
            SavedStateProvider provider = entry.getValue().provider;
            Bundle providerState = provider.saveState();

            // A handle with an empty bundle is skipped, so a restored entry under the same key
            // survives; a non-empty bundle replaces that entry.
            if (!BundleUtils.isEqual(providerState, Bundle.EMPTY)) {
                result.putBundle(key, providerState);
            }
        }

        this.restored = false;
        return result;
    }
    public final LinkedMapCache getHandles() {
        return (LinkedMapCache)this.handles.getValue();
    }
    public final void performRestore() {
        boolean isRestored = this.restored;
        // Once restored, repeated calls do nothing until saveState clears the flag.
        if (isRestored) {
            return;
        } else {
            Bundle registryState = this.registry.consumeRestoredStateForKey("androidx.lifecycle.internal.SavedStateHandlesProvider");
            Bundle mergedState = new Bundle();
            Bundle restored = this.restoredState;
            if (restored != null) {
                mergedState.putAll(restored);
            }
            if (registryState != null) {
                // Registry values are added last, so they win on equal keys.
                mergedState.putAll(registryState);
            }

            this.restoredState = mergedState;

            // Set restored flag and initialize handles
            this.restored = true;
            // Forces the lazy handle map to be created right after the state is in place.
            getHandles();
        }
        return;
    }
}
