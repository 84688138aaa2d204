package unnamed;

/**
 * State of a snowflake id: 5-bit datacenter and machine ids, the last timestamp used and the
 * 12-bit sequence within that millisecond.
 */
public final class SnowflakeIdGenerator {
    public long datacenterId;
    public long machineId;
    public long sequence;
    public long lastTimestamp;
}
