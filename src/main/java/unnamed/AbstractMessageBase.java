/*
 * Abstract base that adds no members of its own to Provider2.
 */
package unnamed;

public abstract class AbstractMessageBase implements Provider2 {
}
