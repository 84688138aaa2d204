package unnamed;

/**
 * An engine entry of the speech-to-text config list (SttConfig.items); the engine dialog lists
 * its name and the choice becomes the screen's EngineInfo.
 */
public class SttItem extends EngineInfo {
}
