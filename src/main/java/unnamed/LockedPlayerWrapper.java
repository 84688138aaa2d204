/*
 * Lets other threads use a player that is built inside this wrapper's constructor. The constructor
 * creates the PlayerImpl, handing it this wrapper, and opens a one-shot latch when construction
 * ends. Every public accessor waits on that latch before delegating, so no call reaches a player
 * that is still being built.
 */
package unnamed;

/**
 * Wraps a {@link PlayerImpl}, blocking until construction has finished, and then delegating.
 */
public final class LockedPlayerWrapper extends BaseApi {

  /**
   * Opened exactly once, at the end of the constructor; every accessor blocks on it until then.
   */
  public final OneShotLatch lock = new OneShotLatch();
  public final PlayerImpl player;

  public LockedPlayerWrapper(PlayerConfig config) {
    super(12);
    try {
      // The player receives this wrapper before the field is assigned, so callers may reach the
      // wrapper early; those calls block on the latch until this assignment is done.
      player = new PlayerImpl(config, this);
    } finally {
      // Placed in finally so waiting threads are released even if the PlayerImpl constructor
      // throws.
      lock.signal();
    }
  }

  // Each call waits until construction has finished.

  @Override
  public int spaceLeft() {
    lock.await();
    return player.spaceLeft();
  }

  @Override
  public void writeInt64(int i, long val) {
    lock.await();
    player.writeInt64(i, val);
  }
  @Override
  public int getPosition() {
    lock.await();
    return player.getPosition();
  }

  @Override
  public int getBufferCapacity() {
    lock.await();
    return player.getBufferCapacity();
  }

  @Override
  public boolean hasRemaining() {
    lock.await();
    return player.hasRemaining();
  }

  @Override
  public void flushBuffer() {
    lock.await();
    player.prepareIfNeeded();
  }

  @Override
  public ByteOutput getBuffer() {
    lock.await();
    return player.getBuffer();
  }
  @Override
  public int getLimit() {
    lock.await();
    return player.getLimit();
  }
  @Override
  public void flush() {
    lock.await();
    player.prepareIfNeeded();
  }

  public TrackSelector getTrackSelector() {
    lock.await();
    PlayerImpl player = this.player;
    player.prepareIfNeeded();
    // The player is prepared first, and the selector read from its playback info is cast to
    // TrackSelector.
    return (TrackSelector) player.playbackInfo.selectionResult.selector;
  }

  public long getCurrentPosition() {
    lock.await();
    return player.getCurrentPosition();
  }

  public long getBufferedPosition() {
    lock.await();
    return player.getBufferedPosition();
  }

  public long getTotalBufferedDuration() {
    lock.await();
    return player.getTotalBufferedDuration();
  }

  public boolean isSeekable() {
    lock.await();
    return player.isSeekable();
  }

  public int getCurrentWindowIndex() {
    lock.await();
    return player.getCurrentWindowIndex();
  }

}
