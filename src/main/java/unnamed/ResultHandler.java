package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.List;

/**
 * Delivers results on a looper's thread (the main thread unless one is given): messages go to
 * the owner when it handles messages itself, query results are kept for the owner to read.
 */
public class ResultHandler extends Handler {

    public final Object owner;
    public final int kind;
    /** The last query result. */
    public QueryStatus status;
    public List results;

    public ResultHandler(Looper looper, Object owner) {
        this(owner, looper, 0);
    }

    public ResultHandler(Object owner, Looper looper, int kind) {
        super(looper);
        this.owner = owner;
        this.kind = kind;
    }

    public ResultHandler(int kind) {
        this(null, Looper.getMainLooper(), kind);
    }

    @Override
    public void handleMessage(Message msg) {
        if (owner instanceof Handler.Callback) {
            ((Handler.Callback) owner).handleMessage(msg);
        }
    }

    /** Keeps a query's status and rows. */
    public void handleResult(QueryStatus status, List results) {
        this.status = status;
        this.results = results;
    }
}
