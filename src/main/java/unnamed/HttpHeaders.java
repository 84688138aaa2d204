package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Request or response headers, in order; names match without regard to case.
 */
public class HttpHeaders {
    public final List<String[]> entries;

    public HttpHeaders(List<String[]> entries) {
        this.entries = Collections.unmodifiableList(new ArrayList<>(entries));
    }

    /** Headers from the map's name/value pairs (null keys and values are skipped). */
    public static HttpHeaders fromMap(Map map) {
        return new HttpHeaders(toEntries(map));
    }

    static List<String[]> toEntries(Map map) {
        ArrayList<String[]> list = new ArrayList<>();
        if (map != null) {
            for (Object o : map.entrySet()) {
                Map.Entry entry = (Map.Entry) o;
                if (entry.getKey() != null && entry.getValue() != null) {
                    list.add(new String[]{entry.getKey().toString().trim(), entry.getValue().toString().trim()});
                }
            }
        }
        return list;
    }

    /** The last value of the header, or null. */
    public String get(String name) {
        for (int i = entries.size() - 1; i >= 0; i--) {
            if (entries.get(i)[0].equalsIgnoreCase(name)) {
                return entries.get(i)[1];
            }
        }
        return null;
    }

    public Builder toBuilder() {
        Builder builder = new Builder();
        builder.entries.addAll(entries);
        return builder;
    }

    /** Collects headers for a request. */
    public static final class Builder {
        public final ArrayList<String[]> entries = new ArrayList<>();

        public Builder add(String name, String value) {
            entries.add(new String[]{name, value});
            return this;
        }

        /** Replaces every value of the header with this one. */
        public Builder set(String name, String value) {
            String lower = name.toLowerCase(Locale.ROOT);
            for (int i = entries.size() - 1; i >= 0; i--) {
                if (entries.get(i)[0].toLowerCase(Locale.ROOT).equals(lower)) {
                    entries.remove(i);
                }
            }
            return add(name, value);
        }

        public HttpHeaders build() {
            return new HttpHeaders(entries);
        }
    }
}
