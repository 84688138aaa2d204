package unnamed;

import java.util.ArrayList;

/**
 * Parameters of an AdMob request: test device ids (d) and the timeout in ms (m, 0 for the default).
 */
public final class ns4 {
    public final ArrayList<String> d = new ArrayList<>();
    public int m = 0;
}
