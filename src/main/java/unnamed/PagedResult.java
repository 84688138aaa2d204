package unnamed;

import java.util.ArrayList;

/**
 * One page of a paged list answer: its items and the number of pages.
 */
public final class PagedResult {
    public Integer totalPages;
    public final ArrayList items = new ArrayList();
}
