package unnamed;

/**
 * A row of a multi-type list; its type picks the row layout.
 */
public interface ListItem2 {

    int getType();
}
