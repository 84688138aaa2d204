package unnamed;

/**
 * One track choice of a group (a library internal): the renderer index, the group, the track
 * index in it, the selection parameters and the track's support flags.
 */
public class uf0 {
    public final int rendererIndex;
    public final tg2 group;
    public final int trackIndex;
    public final xf0 parameters;
    public final int support;

    public uf0(int rendererIndex, tg2 group, int trackIndex, xf0 parameters, int support) {
        this.rendererIndex = rendererIndex;
        this.group = group;
        this.trackIndex = trackIndex;
        this.parameters = parameters;
        this.support = support;
    }
}
