/*
 * Holds a logger, a scheduled executor and a listener. It wraps a ListenableFuture and caller
 * parameters into an ImageScaleTask, passing this wrapper, the params, a null, and the future
 * three times, once inside a one-element list.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.Collections;
import java.util.concurrent.ScheduledExecutorService;

public final  class TaskWrapper {

  public final Logger3 config;
  public final ScheduledExecutorService scheduler;
  public final TaskListener listener;
  public static final ExecutionMode DEFAULT_MODE = ExecutionMode.DEFAULT;

  public TaskWrapper(Logger3 config, ScheduledExecutorService scheduler, TaskListener listener) {
    this.config = config;
    this.scheduler = scheduler;
    this.listener = listener;
  }

  public final ImageScaleTask wrapFuture(ListenableFuture future, Object params) {
    return new ImageScaleTask(this, params, null, future, Collections.singletonList(future), future);
  }
}
