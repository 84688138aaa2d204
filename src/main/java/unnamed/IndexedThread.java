package unnamed;

/**
 * Kind 1: restores the saved QQ session of the token's app id off the main thread.
 */
public final class IndexedThread extends Thread {
    public final int kind;
    public final Object target;

    public IndexedThread(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        try {
            ((AccessToken) target).loadSession();
        } catch (RuntimeException e) {
            LogUtils2.warn("load session", e);
        }
    }
}
