/*
 * Static guards throw unchecked exceptions when a condition fails, so callers can check inline;
 * readLocaleTags pull-parses the XML record file AppCompat keeps for app locales.
 */
package unnamed;

import android.content.Context;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.io.FileInputStream;

/**
 * Argument and state checks, and the stored per-app locales.
 */
public final class Assertions {

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    public static void checkStateWithMessage(String message, boolean expression) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }

    /**
     * Returns the index unchanged so the check can sit inline, e.g. list.get(checkElementIndex(i,
     * n)); index 3 with size 3 throws.
     */
    public static int checkElementIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index (" + index + ") must be less than size (" + size + ")");
        }
        return index;
    }

    /**
     * The locales the user chose for this app (a comma separated language tag list), as AppCompat
     * stores them below API 33; "" when none are stored.
     */
    public static String readLocaleTags(Context context) {
        File file = new File(context.getFilesDir(), "androidx.appcompat.app.AppCompatDelegate.application_locales_record_file");
        // No file means no locales were ever stored, so parsing is skipped.
        if (!file.exists()) {
            return "";
        }
        try (FileInputStream in = new FileInputStream(file)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            int event;
            while ((event = parser.next()) != XmlPullParser.END_DOCUMENT) {
                // Only the first locales element counts; its application_locales attribute is
                // returned, or "" when that attribute is absent.
                if (event == XmlPullParser.START_TAG && "locales".equals(parser.getName())) {
                    String tags = parser.getAttributeValue(null, "application_locales");
                    return tags == null ? "" : tags;
                }
            }
        } catch (Exception e) {
            // Parse or read failures are printed and fall through to "", the same answer as having
            // no record.
            e.printStackTrace();
        }
        return "";
    }
}
