package unnamed;

import java.util.HashMap;

/**
 * One report of the QQ SDK and its parameters.
 */
public final class ReportEntry {
    public final HashMap params = new HashMap();

    @Override
    public String toString() {
        return params.toString();
    }
}
