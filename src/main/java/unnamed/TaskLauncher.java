package unnamed;

/** Starts a named background task (a library internal). */
public interface TaskLauncher {
    TaskResult startTask(String taskName);
}
