/*
 * Exposes a zero default constant; its static block also reads BaseConstants.value.
 */
package unnamed;

public abstract class DefaultValues {

  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
    int baseValue = BaseConstants.value;
  }
}
