/*
 * Declares no members, so every InsetsListener method keeps its default behaviour.
 */
package unnamed;

public final class NoOpInsetsCallback implements InsetsListener
{
}
