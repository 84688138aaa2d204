/*
 * Holds a mutable name together with two long time values.
 */
package unnamed;

public final class TimestampedValue {
    public String name;
    public long createdAt;
    public long expiresAt;
}
