/*
 * Token implementation with no members of its own.
 */
package unnamed;

public final class NoOpToken implements Token {}
