package unnamed;

/**
 * A record to write to the local store.
 */
public final class StorageRecord {
    public final String key;
    public final String value;

    public StorageRecord(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
