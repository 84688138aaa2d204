package unnamed;

/**
 * A simple pair of strings.
 */
public final class KeyValuePair {
  public final String key;
  public final String value;

  public KeyValuePair(String key, String value) {
    this.key = key;
    this.value = value;
  }
}
