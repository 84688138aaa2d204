package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A laid-out reader line: its characters, and whether it is the last line of its paragraph.
 */
public class TextLine implements PageLine {

    public final List<TextChar> chars = new ArrayList<>();
    public boolean endOfParagraph;

    public void addChar(TextChar textChar) {
        chars.add(textChar);
    }

    public String getText() {
        StringBuilder text = new StringBuilder(chars.size());
        for (TextChar textChar : chars) {
            text.append(textChar.value);
        }
        return text.toString();
    }
}
