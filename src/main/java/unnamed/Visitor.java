package unnamed;

import java.util.List;

/**
 * Visits the parts of a player's state.
 */
public interface Visitor {
    void visitCodec(Object codecSettings);

    void visitTrackParams(Object params);

    void visitVideoSize(VideoSizeNone size);

    void visitChannel(ChannelInfo channel);

    void visitList(List list);
}
