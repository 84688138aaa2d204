/*
 * Bundles a mix session, its track list, its config and an output path into final fields that the
 * constructor sets once.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MixSnapshot {

    public final MixSession session;
    public final List tracks;
    public final MixConfig config;
    public final String outputPath;

    public static final int DEFAULT_FLAG = 0;

    public MixSnapshot(MixSession module, List items, MixConfig settings, String output) {
        session = module;
        // Keeps the caller's list reference as given, so later changes the caller makes to it are
        // visible here.
        tracks = items;
        config = settings;
        outputPath = output;
    }

    static {
        List itemsWrapper = new ArrayList();
        Collections.unmodifiableList(itemsWrapper);
    }
}
