/*
 * Base type whose subclasses handle a task for a given listener.
 */
package unnamed;

public abstract class TaskHandler {
    public abstract void handle(TaskListener listener);
}
