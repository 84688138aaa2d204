package unnamed;

/**
 * What a component factory is given to build a component.
 */
public interface ComponentContext {
}
