/*
 * Keeps one box's content as a slice of a shared byte buffer and hands that slice to a subclass
 * parser. a records where the content starts in the source and how long it is, moves the source
 * past it, then calls parseDetails. parseDetails calls mapContent, which cuts a slice of exactly
 * contentSize bytes, and then passes the slice to parseContent. a clears both isMapped and
 * isParsed so that this mapping actually runs; a box built only through the constructor keeps both
 * flags true and is never mapped.
 */
package unnamed;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public abstract class AbstractMemoryBox implements th3 {
    public static final e76 LOG = e76.o(AbstractMemoryBox.class);
    public ByteBuffer content;
    public final String type;
    public long contentStartPos;
    /**
     * Stays -1 until a supplies the real content length.
     */
    public long contentSize = -1;
    public f84 dataSource;
    public boolean isMapped;
    public boolean isParsed;

    public AbstractMemoryBox(String type) {
        this.type = type;
        this.isMapped = true;
        this.isParsed = true;
    }

    @Override
    public final void a(f84 source, ByteBuffer header, long size, oh3 parser) {
        // Content begins at the source's current position, just after the header. Example:
        // position 100 and size 40 give content 100..139, and the source is then moved to 140.
        this.contentStartPos = source.b();
        header.remaining();
        this.contentSize = size;
        this.dataSource = source;
        ((Buffer) source.a).position((int) (source.b() + size));
        // Without clearing isMapped here, mapContent below would return at once and content would
        // stay null.
        this.isMapped = false;
        this.isParsed = false;
        parseDetails();
    }

    public abstract void parseContent(ByteBuffer buffer);

    public final synchronized void mapContent() {
        if (!this.isMapped) {
            try {
                // keeps the IOException handler reachable for the compiler
                if (false) {
                    throw (IOException) null;
                }
                e76 log = LOG;
                String str = this.type;
                log.m(str.length() != 0 ? "mem mapping ".concat(str) : new String("mem mapping "));
                f84 source = this.dataSource;
                long start = this.contentStartPos;
                long size = this.contentSize;
                ByteBuffer buffer = source.a;
                // The source position is saved and restored around the slice so the caller's read
                // position is unchanged. The slice starts at contentStartPos and its limit is
                // contentSize.
                int position = buffer.position();
                ((Buffer) buffer).position((int) start);
                ByteBuffer slice = buffer.slice();
                ((Buffer) slice).limit((int) size);
                ((Buffer) buffer).position(position);
                this.content = slice;
                this.isMapped = true;
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public final synchronized void parseDetails() {
        mapContent();
        e76 log = LOG;
        String str = this.type;
        log.m(str.length() != 0 ? "parsing details of ".concat(str) : new String("parsing details of "));
        ByteBuffer buffer = this.content;
        // content is null when mapping never ran or when an earlier call already parsed it, so a
        // repeated call skips parsing.
        if (buffer != null) {
            this.isParsed = true;
            ((Buffer) buffer).rewind();
            parseContent(buffer);
            if (buffer.remaining() > 0) {
                buffer.slice();
            }
            // Dropping the slice after parsing means later calls do nothing and the buffer is no
            // longer held here.
            this.content = null;
        }
    }
}
