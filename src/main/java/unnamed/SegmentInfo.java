/*
 * Describes a slice of a source by offset and length, with position as its only mutable field,
 * left at 0 by the constructor.
 */
package unnamed;

public final class SegmentInfo {
    public long position;
    public final SourceHandle source;
    public final long offset;
    public final long length;

    public SegmentInfo(SourceHandle source, long offset, long length) {
        this.source = source;
        this.offset = offset;
        this.length = length;
    }
}
