/*
 * Forwards each int as sendEvent(1, 19, windowIndex) to the EventPlayer in owner.target, dropping
 * calls once that player is released.
 */
package unnamed;

import java.util.function.IntConsumer;

public final class IntConsumerAdapter implements IntConsumer {

  public final Allocator owner;

  public IntConsumerAdapter(Allocator event) {
    owner = event;
  }

  @Override
  public final void accept(int windowIndex) {
    EventPlayer player = (EventPlayer) owner.target;

    if (player.released) {
      return;
    }

    player.sendEvent(1, 19, windowIndex);
  }
}
