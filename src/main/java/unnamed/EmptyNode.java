/*
 * A node with a fixed size whose union, insert, subRange and intersect all return the node itself
 * unchanged.
 */
package unnamed;

import java.util.Comparator;

public final class EmptyNode extends AbstractNode {

  public final int size;

  /**
   * The size is set once here, and no operation on this node changes it.
   */
  public EmptyNode(int size) {
    this.size = size;
  }

  @Override
  public final int size() {
    return size;
  }

  @Override
  public AbstractNode union(boolean keepFirst, boolean keepSecond) {
    return this;
  }

  @Override
  public AbstractNode insert(Object o, Object v, Comparator comparator) {
    return this;
  }

  @Override
  public AbstractNode subRange(int fromIndex, int toIndex) {
    return this;
  }

  @Override
  public AbstractNode intersect(boolean keepFirstElements, boolean keepSecondElements) {
    return this;
  }

}
