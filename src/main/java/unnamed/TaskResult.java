package unnamed;

/** The outcome of starting a task (a library internal). */
public final class TaskResult {
    public static final TaskResult SUCCESS = new TaskResult("SUCCESS");
    public static final TaskResult FAILURE = new TaskResult("FAILURE");

    public final String name;

    private TaskResult(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
