package unnamed;

/**
 * A sync client told about connection state changes (a library internal); 3 means the network
 * changed.
 */
public class SyncHolder {
    public int state;

    public void onStateChanged(int state) {
        this.state = state;
    }
}
