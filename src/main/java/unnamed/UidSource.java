package unnamed;

/**
 * A playlist entry as the player's timeline sees it: its uid and its own timeline.
 */
public interface UidSource {

    Timeline2 getOwner();

    Object getUid();
}
