package unnamed;

import java.util.ArrayList;

/**
 * The media period ids of one queue update, in order.
 */
public class BatchResult extends ArrayList<Object> {
}
