package unnamed;

/**
 * Stack-trace helpers for exceptions thrown on behalf of another class.
 */
public final class h41 {
    private h41() {
    }

    /**
     * Drops the frames that belong to the helper class named, so the trace starts at its caller.
     */
    public static Throwable l(Throwable throwable, String helperClassName) {
        StackTraceElement[] trace = throwable.getStackTrace();
        int start = 0;
        for (int i = 0; i < trace.length; i++) {
            if (helperClassName.equals(trace[i].getClassName())) {
                start = i + 1;
            }
        }
        throwable.setStackTrace(java.util.Arrays.copyOfRange(trace, start, trace.length));
        return throwable;
    }
}
