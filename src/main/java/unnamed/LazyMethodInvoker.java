/*
 * Holds a class name, a method name and parameter types, and submits a task to the pool's executor
 * on construction. method starts null and latch starts at one.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.concurrent.CountDownLatch;

public final class LazyMethodInvoker {

    public final TaskPool pool;
    public final String className;
    public final String methodName;
    public final Class[] parameterTypes;
    public volatile Method method = null;
    public final CountDownLatch latch = new CountDownLatch(1);

    public LazyMethodInvoker(TaskPool pool, String className, String methodName, Class... parameterTypes) {
        this.pool = pool;
        this.className = className;
        this.methodName = methodName;
        this.parameterTypes = parameterTypes;
        // Submitted last, after every field is set, so the task sees all of them.
        pool.executor.submit(new TaskHolder(27, this));
    }
}
