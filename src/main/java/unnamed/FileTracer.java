package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

/**
 * A double-buffered log writer: lines go into writeChunk; a flush swaps the chunks on the tracer
 * thread and writes out the filled one.
 */
public final class FileTracer implements Tracer, Handler.Callback {
    private static final int MSG_FLUSH = 1024;

    public HandlerThread thread;
    public Handler handler;
    public TraceBuffer config;
    public TraceChunk firstChunk;
    public TraceChunk secondChunk;
    public TraceChunk writeChunk;
    public TraceChunk readChunk;
    public char[] chars;
    public volatile boolean flushing;

    @Override
    public void trace(int level, Thread thread, long timeMillis, String tag, String message, Throwable throwable) {
        String line = timeMillis + " [" + thread.getName() + "] " + tag + ": " + message
                + (throwable == null ? "" : " " + Log.getStackTraceString(throwable));
        synchronized (this) {
            writeChunk.text.append(line).append('\n');
        }
        if (handler != null && !handler.hasMessages(MSG_FLUSH)) {
            handler.sendEmptyMessageDelayed(MSG_FLUSH, 1000L);
        }
    }

    /** Writes out what has been buffered. */
    public void flush() {
        if (handler != null) {
            handler.removeMessages(MSG_FLUSH);
        }
        flushNow();
    }

    /** Stops scheduled flushes. */
    public void shutdown() {
        if (handler != null) {
            handler.removeMessages(MSG_FLUSH);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == MSG_FLUSH) {
            flushNow();
            return true;
        }
        return false;
    }

    private void flushNow() {
        synchronized (this) {
            flushing = true;
            TraceChunk filled = writeChunk;
            writeChunk = readChunk;
            readChunk = filled;
        }
        if (readChunk.text.length() > 0) {
            Log.i("openSDK_LOG", readChunk.text.toString());
            readChunk.text.setLength(0);
        }
        flushing = false;
    }
}
