package unnamed;

/** An item at a slot position of a sparse list. */
public class PositionedItem {
    public int position;
}
