package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * A Handler with message helpers that return a MessageBuilder.
 */
public class HandlerWrapper {

    public final Handler handler;

    public HandlerWrapper(Handler handler) {
        this.handler = handler;
    }

    public HandlerWrapper(Looper looper, Handler.Callback callback) {
        this(new Handler(looper, callback));
    }

    public static MessageBuilder obtainMessageHolder() {
        return new MessageBuilder();
    }

    public MessageBuilder obtainMessage(int what, Object obj) {
        return new MessageBuilder(handler.obtainMessage(what, obj));
    }

    public MessageBuilder obtainMessage(int what, int arg1, int arg2, Object obj) {
        return new MessageBuilder(handler.obtainMessage(what, arg1, arg2, obj));
    }

    public boolean post(Runnable runnable) {
        return handler.post(runnable);
    }

    public Looper getLooper() {
        return handler.getLooper();
    }
}
