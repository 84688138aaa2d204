package unnamed;

/**
 * Settings of a script engine.
 */
public final class EngineConfig {
}
