package unnamed;

/**
 * Resource types looked up by name; the constant's name is the type name getIdentifier expects.
 */
public enum ResourceType {
    id
}
