/*
 * Walks a source iterator and yields only the items that pass a filter. In mode 0 a
 * FilterPredicate must accept each item; in mode 1 the items come from a FilterSource and must
 * appear in its keys. hasNext searches ahead, keeps the match in nextItem and records the outcome
 * in state; next hands out that buffered item and clears it.
 */
package unnamed;

import java.util.Iterator;

public final class FilteringIterator extends BaseIterator {
  /**
   * States used below: 4 while a search runs, 3 when the source is exhausted, 1 when an item is
   * buffered, and 2 after next has taken the item.
   */
  public int state = 2;
  public Object nextItem;
  public int mode;
  public Object source;
  public Iterator iterator;

  public FilteringIterator(Iterator iterator, FilterPredicate predicate) {
    this();
    this.mode = 0;
    this.iterator = iterator;
    this.source = predicate;
  }

  public FilteringIterator(FilterSource source) {
    this();
    this.mode = 1;
    this.source = source;
    this.iterator = source.items.iterator();
  }

  public FilteringIterator() {
    super(0);
  }

  @Override
  public final boolean hasNext() {
    // State 4 exists only during a search, so this rejects a hasNext call made from inside the
    // search, such as one from the predicate.
    Assertions.check(state != 4);
    int state = StringUtil.stateOf(this.state);
    switch (state) {
      case 0:
        return true;
      case 2:
        return false;
      default:
        break;
    }
    // Any state not answered above starts a new search for the next matching item.
    this.state = 4;
    Object item = null;
    Object source = this.source;
    Iterator iterator = this.iterator;
    int mode = this.mode;
    Object candidate;
    search:
    switch (mode) {
      case 0:
        do {
          if (!iterator.hasNext()) {
            this.state = 3;
            break search;
          }
          candidate = iterator.next();
        } while (!((FilterPredicate) source).apply(candidate));
        item = candidate;
        break;
      default:
        do {
          if (!iterator.hasNext()) {
            this.state = 3;
            break search;
          }
          candidate = iterator.next();
        } while (!((FilterSource) source).keys.contains(candidate));
        item = candidate;
        break;
    }
    this.nextItem = item;
    if (this.state == 3) {
      return false;
    }
    this.state = 1;
    return true;
  }

  @Override
  public final Object next() {
    if (hasNext()) {
      this.state = 2;
      Object temp = this.nextItem;
      // Clearing the buffer keeps the iterator from holding on to an item it has already handed
      // out.
      this.nextItem = null;
      return temp;
    }
    else {
      LogUtils.throwNoSuchElement();
    }
    return null;
  }

}
