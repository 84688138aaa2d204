/*
 * Holds two boolean flags and copies them with a shallow clone; a failed clone is logged and
 * returns null.
 */
package unnamed;

public final class CloneableFlags implements Cloneable {
  public boolean visible;
  public boolean enabled;

  @Override
  public final CloneableFlags clone() {
    CloneableFlags copy = null;
    try {
      copy = (CloneableFlags)super.clone();
    } catch (CloneNotSupportedException e) {
      LogUtils.logUnexpected();
    }

    return copy;
  }
}
