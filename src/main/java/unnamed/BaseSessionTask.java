/*
 * Abstract subtype of b02 that declares no members of its own.
 */
package unnamed;

public abstract class BaseSessionTask extends b02 {
}
