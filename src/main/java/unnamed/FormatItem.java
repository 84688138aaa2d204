package unnamed;

import com.garrolix.aextrator.entity.Format;

/**
 * A row of the format lists: a Format plus its row type (0 format, 1 header, 2 ad), whether it is
 * selected or recommended, and, for template items, the format it belongs to.
 */
public final class FormatItem extends Format implements Rankable {
    public int type = 0;
    public boolean selected = false;
    public boolean recommended = false;
    public String format;

    public void setFormat(String format) {
        this.format = format;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getRank() {
        return type;
    }
}
