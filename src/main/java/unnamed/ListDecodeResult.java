package unnamed;

import java.util.List;

/**
 * A decode result holding a list of values.
 */
public final class ListDecodeResult implements DecodeResult {
    public final List values;

    public ListDecodeResult(List values) {
        this.values = values;
    }

    @Override
    public List getValues() {
        return values;
    }
}
