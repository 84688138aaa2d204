package unnamed;

import java.util.LinkedHashSet;

/**
 * A set of file extensions (with the leading dot, e.g. ".mp3") that a file picker accepts.
 */
public class ExtensionList extends LinkedHashSet<String> {
}
