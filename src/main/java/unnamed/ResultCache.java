/*
 * Caches string values by string key in a static concurrent map. Each entry is stamped with its
 * write time and a one-day lifetime. getCached returns a value only while it is younger than that
 * lifetime and removes it otherwise.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public abstract class ResultCache {
    public static final ConcurrentHashMap entries = new ConcurrentHashMap();

    public static String getCached(String str) {
        ConcurrentHashMap concurrentHashMap = entries;
        if (concurrentHashMap != null) {
            TimestampedValue timestampedValue = (TimestampedValue) concurrentHashMap.get(str);
            if (timestampedValue != null) {
                // An expired entry, or one holding a null value, is removed and reported as
                // absent.
                if (System.currentTimeMillis() - timestampedValue.timestamp < timestampedValue.ttl) {
                    String str2 = timestampedValue.value;
                    if (str2 != null) {
                        return str2;
                    }
                }
                concurrentHashMap.remove(str);
                return null;
            }
        }
        return null;
    }

    public static void putCached(String str, String str2) {
        // A null value is stored as an empty string, so it survives the null check in getCached.
        if (str2 == null) {
            str2 = "";
        }
        ConcurrentHashMap concurrentHashMap = entries;
        // An existing entry object is updated in place, so every write restarts the one-day
        // lifetime.
        TimestampedValue timestampedValue = (TimestampedValue) concurrentHashMap.get(str);
        if (timestampedValue == null) {
            timestampedValue = new TimestampedValue();
        }
        timestampedValue.value = str2;
        timestampedValue.timestamp = System.currentTimeMillis();
        // entries expire after one day
        timestampedValue.ttl = 86400000L;
        concurrentHashMap.put(str, timestampedValue);
    }
}
