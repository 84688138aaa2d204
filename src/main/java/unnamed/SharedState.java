package unnamed;

/**
 * State shared by tasks; lock guards it and prepare readies it for the next task.
 */
public class SharedState {
    public final Object lock = new Object();
    public int prepared;

    public void prepare() {
        prepared++;
    }
}
