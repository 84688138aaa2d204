package unnamed;

import java.util.List;

/**
 * Keeps the cookies of HTTP responses and gives them back for later requests to the same URL.
 */
public interface ContentStore {
    void store(RequestUrl url, List cookies);

    List load(RequestUrl url);
}
