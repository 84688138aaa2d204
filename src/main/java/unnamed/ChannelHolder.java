package unnamed;

/**
 * A notification channel owner updated when its broadcast arrives (a library internal).
 */
public class ChannelHolder {
    public long lastUpdate;

    public void update() {
        lastUpdate = System.currentTimeMillis();
    }
}
