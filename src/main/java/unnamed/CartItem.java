package unnamed;

/**
 * A product in the points-mall cart: its goods id and the order number its purchase created.
 */
public class CartItem {

    public Long itemId;
    public Long itemCode;
}
