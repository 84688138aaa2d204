package unnamed;

/**
 * When signals are collected.
 */
public final class ScheduleConfig {
    public long intervalMs;
}
