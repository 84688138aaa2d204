/*
 * Holds a set of layout widgets with one orientation; groups can be merged and measured with an
 * equation solver. resolveGroups merges this group into the group whose id equals groupIndex and
 * drops empty groups from the list. measure loads the children's shared parent container and every
 * child into the solver, applies chains for the requested orientation, minimizes, and returns the
 * container's solved extent.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Group of computed dimensions
 */

public final class ConstraintGroup {
  public int orientation; // 0 - 1
  public int id; // the id of this block
  public ArrayList children; // the list of children in this group
  public ArrayList widgets; // the list of widgets measure request by this group
  public int groupIndex; // the id of the parent group or -1 if none.

  public static int nextId;

  /**
   * The merge runs only when a parent id is set (not -1) and this group has children. An empty
   * group is removed from the passed list instead. count is read before any merge, so it is this
   * group's own size.
   */
  public void resolveGroups(ArrayList childrenGroupsList) {
    int count = this.children.size();
    if (groupIndex != -1 && count > 0) {
      for (int i = 0; i < childrenGroupsList.size(); i++) {
        ConstraintGroup group = (ConstraintGroup) childrenGroupsList.get(i);
        if (groupIndex == group.id) {
          this.addTo(this.orientation, group);
        }
      }
    }
    if (count == 0) {
      childrenGroupsList.remove(this);
    }
  }

  public int measure(EquationSolver measurer, int orientation) {
    ArrayList children = this.children;
    // An empty group measures 0 and leaves the solver untouched.
    if (children.size() == 0) return 0;

    // The parent of the first child is used as the container for every child.
    final WidgetContainer container = (WidgetContainer) ((LayoutWidget) this.children.get(0)).parent;

    measurer.reset();
    container.addToSolver( measurer, false);

    for (int i = 0; i < children.size(); i++) {
      LayoutWidget w = (LayoutWidget) children.get(i);
      w.addToSolver( measurer, false);
    }

    if (orientation == 0 && container.horizontalChainCount > 0) {
      ChainHelper.applyChains(container, measurer, children, 0);
    }
    if (orientation == 1 && container.verticalChainCount > 0) {
      ChainHelper.applyChains(container, measurer, children, 1);
    }
    // If minimize fails, the error is only printed, and the reads below use whatever values the
    // solver holds.
    try {
      measurer.minimize();
    } catch (Exception e) {
      e.printStackTrace();
    }

    this.widgets = new ArrayList();

    for (int i = 0; i < children.size(); i++) {
      LayoutWidget w = (LayoutWidget) this.children.get(i);
      final VivoRomInfo cw = new VivoRomInfo(1);
      new WeakReference<>(w);

      EquationSolver.objectValue(w.left);
      EquationSolver.objectValue(w.top);
      EquationSolver.objectValue(w.right);
      EquationSolver.objectValue(w.bottom);
      EquationSolver.objectValue(w.baseline);

      this.widgets.add(cw);
    }

    int start = 0;
    int end = 0;
    // Orientation 0 reads left and right; any other value reads top and bottom. Values are read
    // before reset clears the solver. For example, left 10 and right 250 return 240.
    if (orientation == 0) {
      start = EquationSolver.objectValue(container.left);
      end = EquationSolver.objectValue(container.right);
      measurer.reset();
    } else {
      start = EquationSolver.objectValue(container.top);
      end = EquationSolver.objectValue(container.bottom);
      measurer.reset();
    }
    return end - start;
  }

  /**
   * Add this group to the parent of a target group
   *
   * @param hGroupIndex the orientation of the group
   * @param group the group we want to add this one
   */
  public void addTo(int hGroupIndex, ConstraintGroup group) {
    int otherGroupId = group.id;
    for (Object element : this.children) {
      LayoutWidget constraintWidget = (LayoutWidget) element;
      // Widgets already in the target are not added again, but each one still gets the target id
      // below.
      if (!group.children.contains(constraintWidget)) {
        group.children.add(constraintWidget);
      }
      if (hGroupIndex == 0) {
        constraintWidget.horizontalGroup = otherGroupId;
      } else {
        constraintWidget.verticalGroup = otherGroupId;
      }
    }
    this.groupIndex = otherGroupId;
  }

  public String toString() {
    String r = this.orientation == 0 ? "Horizontal" : this.orientation == 1 ? "Vertical" : this.orientation == 2 ? "Both" : "Unknown";
    r += " [" + this.id + "] <";
    for (Object element : this.children) {
      r += " " + ((LayoutWidget) element).name;
    }
    r += " >";
    return r;
  }

}
