/*
 * Immutable pair of seek points with value equality over both fields. toString prints [first] when
 * the two are equal and [first, second] otherwise.
 */
package unnamed;

public final class Pair3 {
  public final SeekPoint first;
  public final SeekPoint second;

  public Pair3(SeekPoint first, SeekPoint second) {
    this.first = first;
    this.second = second;
  }

  @Override
  public final boolean equals(Object o) {
    if (this != o) {
      if (o != null && Pair3.class == o.getClass()) {
        Pair3 other = (Pair3)o;
        if (this.first.equals(other.first) && this.second.equals(other.second)) {
          return true;
        }

        return false;
      } else {
        return false;
      }
    } else {
      return true;
    }
  }

  @Override
  public final int hashCode() {
    // Combines as first * 31 + second; both fields must be non-null, since equals and hashCode
    // call methods on them.
    return this.first.hashCode() * 31 + this.second.hashCode();
  }

  @Override
  public final String toString() {
    // Equal points print once: a pair (p, p) gives "[p]", while (p, q) gives "[p, q]".
    return StringUtil.appendAll(new StringBuilder("[").append(this.first), !this.first.equals(this.second) ? ", " + this.second : "", "]");
  }
}
