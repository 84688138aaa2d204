/*
 * Immutable metadata entry pairing an integer control code with a URL; toString renders both
 * fields inside an Ait(...) wrapper.
 */
package unnamed;

public final class AitCommand implements MetadataEntry
{
    public final int controlCode;
    public final String url;
    
    public AitCommand(final int controlCode, final String url) {
        this.controlCode = controlCode;
        this.url = url;
    }
    
    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("Ait(controlCode=");
        sb.append(this.controlCode);
        sb.append(",url=");
        return StringUtil.concat(sb, this.url, ")");
    }
}
