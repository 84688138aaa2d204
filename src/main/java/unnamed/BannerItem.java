package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * One banner of the main screen's carousel: its image addresses, the first of which is shown.
 */
public final class BannerItem {
    public List<String> images = new ArrayList<>();
    /** The page a tap on the banner opens, and its title; no page when the url is empty. */
    public String url;
    public String title;
}
