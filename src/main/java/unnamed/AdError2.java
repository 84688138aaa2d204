package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A result record used in several roles, chosen by the constructor:
 * (code, message, detail, kind) is an SDK error such as a QQ UiError;
 * (code, message, products, unfetched) is a product query result;
 * (kind, byte) is the paragraph buffer of a text file being read;
 * (char, kind) is the operating-system info of a consent request.
 */
public final class AdError2 {
    public final int kind;
    public int code;
    public Object message;
    public Object detail;
    public Object products;
    public Object unfetched;

    // Paragraph buffer
    public final HashMap parseState = new HashMap();
    public final HashMap entries = new HashMap();
    public final HashMap paragraphMap = entries;
    public final ArrayList paragraphOffsets = new ArrayList();
    public long totalChars;

    // Operating-system info
    public int osType;
    public int sdkVersion;
    public String model;

    public AdError2(int code, String message, String detail, int kind) {
        this.kind = kind;
        this.code = code;
        this.message = message;
        this.detail = detail;
    }

    public AdError2(int code, String message, ArrayList products, ArrayList unfetched) {
        this.kind = 0;
        this.code = code;
        this.message = message;
        this.products = products;
        this.unfetched = unfetched;
    }

    public AdError2(int kind, byte flags) {
        this.kind = kind;
    }

    public AdError2(char unused, int kind) {
        this.kind = kind;
    }

    /**
     * Adds one paragraph: it gets the next index, and its start offset is the number of chars
     * before it.
     */
    public void addLine(String line) {
        entries.put(entries.size(), line);
        paragraphOffsets.add((int) totalChars);
        totalChars += line.length();
    }

    @Override
    public String toString() {
        return "code: " + code + ", msg: " + message + ", detail: " + detail;
    }
}
