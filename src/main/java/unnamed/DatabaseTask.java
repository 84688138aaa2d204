package unnamed;

/**
 * Work that runs on an open database and may return a value. insertOfflinePing is the same call
 * under the name one implementation uses.
 */
public interface DatabaseTask {
    default Object runOnDatabase(Object database) {
        return insertOfflinePing(database);
    }

    default Object insertOfflinePing(Object database) {
        return null;
    }
}
