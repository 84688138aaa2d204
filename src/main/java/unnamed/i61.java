package unnamed;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

/**
 * Writes one value as JSON to a writer (the logging transport's encoder; a library internal).
 */
public class i61 {
    public final Writer b;
    public final Map objectEncoders;
    public final Map valueEncoders;
    public final Object fallbackEncoder;
    public final boolean ignoreNulls;

    public i61(Writer writer, Map objectEncoders, Map valueEncoders, Object fallbackEncoder, boolean ignoreNulls) {
        this.b = writer;
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.ignoreNulls = ignoreNulls;
    }

    /** Encodes the value. */
    public i61 e(Object value) throws IOException {
        b.write(JSON.toJSONString(value));
        return this;
    }

    /** Finishes the document. */
    public void g() throws IOException {
        b.flush();
    }
}
