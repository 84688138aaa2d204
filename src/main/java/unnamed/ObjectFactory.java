package unnamed;

/**
 * Builds a component from its context.
 */
public interface ObjectFactory {
    ComponentValue create(ComponentContext context);
}
