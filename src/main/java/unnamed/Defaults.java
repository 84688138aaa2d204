package unnamed;

public abstract class Defaults {
  public static final OptionSet DEFAULT_OPTIONS = new OptionSet(20, (byte) 0);

  static {
    // Reading the field makes sure RuntimeFlags is initialized first.
    int flags = RuntimeFlags.FLAGS;
  }
}
