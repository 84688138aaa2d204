package unnamed;

import java.io.Serializable;

/**
 * The remote session an event belongs to; it is written into the event's parcel.
 */
public final class RemoteSession implements Serializable {
    public final String id;

    public RemoteSession(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return id;
    }
}
