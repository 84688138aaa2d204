package unnamed;

/**
 * Scores one candidate; 0 means unusable.
 */
public interface CandidateScorer {
    int accept(Object candidate);
}
