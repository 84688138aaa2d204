/*
 * A queue task that has the owning connection's writer write an update for its level and offset.
 * On IOException it calls failConnection(2, 2, e) on the same connection instead of throwing. It
 * returns -1 in both outcomes.
 */
package unnamed;

import java.io.IOException;

public final class FlushTask extends QueueTask {
    public final StreamConnection owner;
    public final int level;
    public final long offset;

    public FlushTask(String name, StreamConnection connection, int level, long offset) {
        super(name, true);
        this.owner = connection;
        this.level = level;
        this.offset = offset;
    }

    @Override
    public final long execute() {
        try {
            this.owner.writer.writeUpdate(this.level, this.offset);
        } catch (IOException e) {
            this.owner.failConnection(2, 2, e);
        }
        return -1;
    }
}
