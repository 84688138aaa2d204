/*
 * Hands out adapter wrappers by class name, in one of two modes fixed by the constructor. Mode 0
 * creates each adapter through AdapterFactory on first request and keeps the wrapper in a HashMap
 * under the instance lock. Mode 1 either creates an RTB adapter on every call or looks one up in a
 * shared RtbAdapterCache, depending on a runtime flag. Each adapter obtained is wrapped in a
 * KeyedValue with a fresh listener and the class name.
 */
package unnamed;

import android.os.RemoteException;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public final class AdapterFactoryImpl implements AdapterSource {
    /**
     * 0 selects the memoizing map and 1 the RTB cache. getAdapter treats any value other than 0 as
     * mode 1.
     */
    public final int mode;
    public final AdapterFactory adapterFactory;
    /**
     * Typed as Object because it holds a HashMap in mode 0 and an RtbAdapterCache in mode 1.
     * getAdapter casts it according to mode.
     */
    public final Object cache;

    public AdapterFactoryImpl(RtbAdapterCache adapterCache, AdapterFactory adapterFactory) {
        this.mode = 1;
        this.cache = adapterCache;
        this.adapterFactory = adapterFactory;
    }

    public AdapterFactoryImpl(AdapterFactory adapterFactory) {
        this.mode = 0;
        this.cache = new HashMap();
        this.adapterFactory = adapterFactory;
    }

    @Override
    public final KeyedValue getAdapter(String className, JSONObject config) {
        switch (this.mode) {
            default: {
                // The flag is read on every call, so changing it affects later calls without
                // rebuilding this object.
                boolean useFactory = (Boolean) AdRuntime.instance.flags.get(AdFlags.CREATE_RTB_ADAPTERS);
                KeyedValue result = null;
                RtbAdapterProxy adapter;
                if (useFactory) {
                    try {
                        adapter = this.adapterFactory.createRtbAdapter(className);
                    } catch (RemoteException e) {
                        AdLogger.logError("Coundn't create RTB adapter: ", e);
                        adapter = null;
                    }
                } else {
                    ConcurrentHashMap adapters = ((RtbAdapterCache) this.cache).adapters;
                    // An unknown name yields null; nothing is added to the cache here.
                    if (adapters.containsKey(className)) {
                        adapter = (RtbAdapterProxy) adapters.get(className);
                    } else {
                        adapter = null;
                    }
                }
                if (adapter != null) {
                    result = new KeyedValue(adapter, new RtbAdapterListener(), className);
                }
                return result;
            }
            case 0: {
                KeyedValue o;
                // Locking on this makes the check-and-insert atomic, so concurrent first requests
                // for one name create a single adapter. config matters only on that first request;
                // later calls return the stored wrapper whatever config they pass.
                synchronized (this) {
                    if (!((HashMap) this.cache).containsKey(className)) {
                        o = new KeyedValue(this.adapterFactory.createAdapter(className, config), new AdapterListener(), className);
                        ((HashMap) this.cache).put(className, o);
                    } else {
                        o = (KeyedValue) ((HashMap) this.cache).get(className);
                    }
                }
                return o;
            }
        }
    }
}
