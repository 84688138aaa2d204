package unnamed;

/**
 * One score batch in the score batch list.
 */
public class ScoreBatchLog {
}
