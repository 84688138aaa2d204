package unnamed;

/**
 * A task of the remote records list.
 */
public class RemoteRecord {
    public Long id;
}
