/*
 * Strips a "|" margin from multi-line text. stripMargin splits the text into lines and drops a
 * blank first or last line. Where a line's first non-whitespace character is "|", that whitespace
 * and the "|" are removed. The remaining lines are joined by CollectionUtil.joinTo into a builder
 * sized to the input length.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public abstract class StringMargins extends AppContextHolder {
    public static String stripMargin(String margined) {

        String marginPrefix = "|";

        if (!TextUtil.isBlank(marginPrefix)) {
            List lines = TextUtil.lines(margined);
            int length1 = margined.length();
            int index = 0;
            int lastIndex = lines.size() - 1;
            Iterable iterable = (Iterable) lines;
            ArrayList collection = new ArrayList();

            for (Object item : iterable) {
                int index1 = index + 1;
                // index counts lines from 0; a negative value means the int counter has
                // overflowed.
                if (index < 0) {
                    throw new ArithmeticException("Index overflow has happened.");
                }

                String line = (String) item;
                String newLine;
                // Only the first and last lines are dropped when blank; blank lines in between are
                // kept.
                if ((index == 0 || index == lastIndex) && TextUtil.isBlank(line)) {
                    newLine = null;
                } else {
                    int lineLength = line.length();
                    int index2 = 0;

                    // first non-whitespace position, -1 if the line is all whitespace
                    for (; index2 < lineLength; ++index2) {
                        if (!CharUtil.isWhitespace(line.charAt(index2))) {
                            break;
                        }
                    }
                    if (index2 >= lineLength) {
                        index2 = -1;
                    }

                    int firstNonWhitespaceIndex = index2;
                    String stripped;
                    if (index2 == -1) {
                        stripped = null;
                    } else {
                        // Text after the prefix is kept, including any spaces after it. A line
                        // without the prefix keeps its indentation; for example, "   |a" becomes
                        // "a" while "  b" stays "  b".
                        stripped = TextUtil.startsWithAt(line, index2, marginPrefix, false) ? line.substring(firstNonWhitespaceIndex + marginPrefix.length()) : null;
                    }

                    newLine = stripped != null ? stripped : line;
                }

                if (newLine != null) {
                    collection.add(newLine);
                }

                index = index1;
            }

            StringBuilder stringBuilder = new StringBuilder(length1);
            CollectionUtil.joinTo(collection, stringBuilder);

            return stringBuilder.toString();
        }
        Counter.illegalArgument("marginPrefix must be non-blank string.");
        return null;
    }

    protected StringMargins() {
        super(0);
    }
}
