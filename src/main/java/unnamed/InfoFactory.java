package unnamed;

/**
 * One source of extra information, used in a chain (CompositeFactory).
 */
public interface InfoFactory {
}
