/*
 * Serializable base for results; getError returns the error of a FailureValue, otherwise null.
 */
package unnamed;

import java.io.Serializable;

public abstract class Result implements Serializable {
    public abstract Object getValue();

    public abstract Result mapValue(TaskExecutor2 taskExecutor2);

    public static final Throwable getError(Object value) {
        return value instanceof FailureValue ? ((FailureValue) value).error : null;
    }
}
