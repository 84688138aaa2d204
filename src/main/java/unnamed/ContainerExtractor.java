package unnamed;

import java.io.EOFException;
import java.util.List;

/**
 * Reads one container format: sniff says whether the input is in it, init hands it its output.
 */
public interface ContainerExtractor {
    boolean sniff(StreamExtractorInput input) throws EOFException;

    List getSniffFailureDetails();

    void init(PlayerCore output);
}
