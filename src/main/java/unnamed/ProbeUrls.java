package unnamed;

import java.util.Collections;

/**
 * The addresses probed at start-up to see that the backend answers: its ping endpoint, built from
 * the API base each time the list is read.
 */
public final class ProbeUrls {
    public static final Iterable<String> urls = () -> Collections.singletonList(AppContext.instance.getApiBase() + "/ping").iterator();

    private ProbeUrls() {
    }
}
