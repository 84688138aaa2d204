package unnamed;

/**
 * Work done inside one database transaction.
 */
public interface TransactionBlock {
    Object execute();
}
