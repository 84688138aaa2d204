package unnamed;

import java.util.HashSet;
import java.util.Locale;

/**
 * File-name extensions seen so far.
 */
public final class wp0 {
    public static final HashSet<String> a = new HashSet<>();

    private wp0() {
    }

    /** The lower-case extension of name ("" when it has none); it is added to a. */
    public static String k(String name) {
        int dot = name == null ? -1 : name.lastIndexOf('.');
        String extension = dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
        a.add(extension);
        return extension;
    }
}
