/*
 * Pulls values from a suspended producer one at a time, acting both as the Iterator that consumers
 * read and as the Continuation that the producer completes. state records progress: 0 means the
 * producer must be resumed, and 1 means a nested iterator is being drained. States 2 and 3 hold a
 * ready element, from that iterator or in value. State 4 means finished, and 5 means the producer
 * is running or has failed.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class  SequenceIterator implements Iterator, Continuation, ContinuationMarker {

  public int state;
  public Object value;
  public Iterator iterator;
  public Continuation continuation;

  @Override
  public final CoroutineContext getContext() {
    return EmptyCoroutineContext.INSTANCE;
  }

  @Override
  public final boolean hasNext() {
    while(true) {
      switch(state) {
        case 0:
          break;
        case 1:
          Iterator iterator = this.iterator;
          iterator.getClass();
          if (iterator.hasNext()) {
            state = 2;
            return true;
          }
          // Dropping the exhausted nested iterator and falling through resumes the producer for
          // more output.
          this.iterator = null;
          break;
        case 2:
        case 3:
          return true;
        case 4:
          return false;
        default:
          throw this.createStateException();
      }
      // State 5 is set before resuming, so an exception thrown out of the producer leaves it in
      // place, and later calls report "Iterator has failed.". The continuation is cleared first
      // because it may be resumed only once.
      state = 5;
      Continuation current = this.continuation;
      current.getClass();
      this.continuation = null;
      current.resumeWith(Unit.INSTANCE);
    }
  }

  @Override
  public final void resumeWith(Object result) {
    ServiceLauncher.throwOnFailure(result);
    // Completion of the producer marks the sequence finished, so hasNext then returns false.
    this.state = 4;
  }

  @Override
  public final Object next() {
    int current = state;
    if (current != 0 && current != 1) {
      Object result;
      if (current != 2) {
        if (current != 3) {
          throw this.createStateException();
        }

        // Going back to state 0 makes the next hasNext resume the producer.
        state = 0;
        result = this.value;
        this.value = null;
        return result;
      } else {
        // Going back to state 1 makes hasNext ask the nested iterator again before resuming the
        // producer.
        this.state = 1;
        Iterator source = this.iterator;
        source.getClass();
        return source.next();
      }
    } else if (this.hasNext()) {
      // hasNext returns true only after reaching state 2 or 3, so this recursive call takes one of
      // those branches.
      return this.next();
    } else {
      LogUtils.throwNoSuchElement();
      return null;
    }
  }

  @Override
  public final void remove() {
    throw new UnsupportedOperationException("Operation is not supported for read-only collection");
  }

  public final RuntimeException createStateException() {
    int current = this.state;
    if (current != 4) {
      // State 4 maps to NoSuchElementException, state 5 to a failure message, and any other state
      // to a generic message that shows its number.
      return (current != 5 ? new IllegalStateException("Unexpected state of the iterator: " + this.state) : new IllegalStateException("Iterator has failed."));
    } else {
      return new NoSuchElementException();
    }
  }
}
