package unnamed;

/**
 * One score change in the score list.
 */
public class ScoreLog {
}
