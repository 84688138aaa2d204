package unnamed;

import java.util.HashMap;

/**
 * A raw HashMap subclass with no members of its own, used as a distinct map type.
 */
public final class ParamMap extends HashMap {}
