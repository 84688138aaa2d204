/*
 * A layout widget whose children live in an array that starts with room for four, with childCount
 * as the number in use. resolveChildren first adds each child missing from the representation's
 * children, then calls FileHashUtil.update for each child with the same depth and lists.
 */
package unnamed;

import java.util.ArrayList;

public abstract class NodeGroup extends LayoutWidget {
    public LayoutWidget[] children = new LayoutWidget[4];
    public int childCount = 0;

    public void onUpdate() {
    }

    public final void resolveChildren(int depth, ConstraintGroup representation, ArrayList representations) {
        for (int i = 0; i < this.childCount; i++) {
            LayoutWidget child = this.children[i];
            if (!representation.children.contains(child)) {
                representation.children.add(child);
            }
        }
        for (int i = 0; i < this.childCount; i++) {
            FileHashUtil.update(this.children[i], depth, representations, representation);
        }
    }
}
