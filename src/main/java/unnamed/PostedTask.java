package unnamed;

/**
 * Work posted to a view's queue; 19 redraws the reader once a loaded text is laid out.
 */
public final class PostedTask implements Runnable {

    public final int kind;
    public final Object owner;

    public PostedTask(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        MultiTypeHolder holder = (MultiTypeHolder) owner;
        ((android.view.View) holder.target).invalidate();
    }
}
