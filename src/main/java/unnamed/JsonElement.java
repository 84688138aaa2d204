/*
 * Base for JSON values: the typed downcasts log a warning and return null on mismatch, and
 * toString serializes the element through JsonWriter into a string.
 */
package unnamed;

import java.io.IOException;

public abstract class JsonElement {
  /**
   * Subclasses that have a type name override this; the base throws with the runtime class name.
   */
  public String typeName() {
    throw new UnsupportedOperationException(getClass().getSimpleName());
  }
  public final JsonObject asObject() {
    if (this instanceof JsonObject) return (JsonObject) this;
    Counter.warn("Not a JSON Object: ".concat(toString()));
    return null;
  }
  public final JsonPrimitive asPrimitive() {
    if (this instanceof JsonPrimitive) return (JsonPrimitive) this;
    Counter.warn("Not a JSON Primitive: ".concat(toString()));
    return null;
  }
  @Override public final String toString() {
    try {
      StringBuilder sb = new StringBuilder();
      JsonWriter w = new JsonWriter(new StringBuilderWriter(sb));
      w.indentLevel = 1;
      ParcelWriter.write(w, this);
      return sb.toString();
    }
    catch (IOException e) {
      Counter.logException(e);
      return null;
    }
  }
}
