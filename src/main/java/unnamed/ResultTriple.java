/*
 * Immutable holder that groups a media source with a child event handler and a child callback.
 */
package unnamed;

public final class ResultTriple {
  public final MediaSourceBase first;
  public final ChildEventHandler second;
  public final ChildCallback third;

  public ResultTriple(MediaSourceBase first, ChildEventHandler second, ChildCallback third) {
    this.first = first;
    this.second = second;
    this.third = third;
  }
}
