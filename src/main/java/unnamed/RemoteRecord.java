package unnamed;

/**
 * A task of the remote records list whose output is being downloaded: the list and its row.
 */
public class RemoteRecord {
    public Long id;
    public ActivityHolder2 adapter;
    public TaskItem item;
}
