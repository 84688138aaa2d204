package unnamed;

import java.util.HashMap;

/**
 * Paragraphs of a loaded text, by paragraph index.
 */
public class ParagraphSource {

    public final HashMap<Integer, String> paragraphs = new HashMap<>();
}
