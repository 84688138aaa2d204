package unnamed;

import android.content.Context;

/**
 * A registered receiver and the context it was registered with.
 */
public final class ReceiverRegistration {
    public final Object context;
    public final Object receiver;

    public ReceiverRegistration(Context context, CallbackRegistry receiver) {
        this.context = context;
        this.receiver = receiver;
    }
}
