/*
 * One connection point of an s60 widget, which can link to a target anchor on another widget.
 * Connecting adds this anchor to the target's dependents set. reset removes it again and discards
 * the set once it is empty. Margins resolve to the connection margin normally, to goneMargin when
 * the target's owner has h0 equal to 8, and to 0 when this anchor's own owner has h0 equal to 8.
 * Type codes are matched through StringUtil.ordinalOf for this anchor and as raw values for the
 * other anchor.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public final class ConstraintAnchor {
    public HashSet dependents = null;
    public int connectionMargin = 0;
    /**
     * Integer.MIN_VALUE means no gone margin was given.
     */
    public int goneMargin = Integer.MIN_VALUE;
    public final s60 owner;
    public final int type;
    public ConstraintAnchor target;
    public y72 solverVariable;
    public boolean hasMargin;
    public int margin;

    public ConstraintAnchor(s60 owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    public final void connect(ConstraintAnchor constraintAnchor, int i) {
        connectWithMargin(constraintAnchor, i, Integer.MIN_VALUE, false);
    }

    public final boolean connectWithMargin(ConstraintAnchor constraintAnchor, int i, int i2, boolean z) {
        // A null target disconnects this anchor and still counts as success.
        if (constraintAnchor == null) {
            reset();
            return true;
        }
        // Passing z as true connects without checking isValidConnection.
        if (z || isValidConnection(constraintAnchor)) {
            this.target = constraintAnchor;
            if (constraintAnchor.dependents == null) {
                constraintAnchor.dependents = new HashSet();
            }
            HashSet hashSet = this.target.dependents;
            if (hashSet != null) {
                hashSet.add(this);
            }
            // Each connect replaces both margins. connect passes Integer.MIN_VALUE, which clears
            // any gone margin.
            this.connectionMargin = i;
            this.goneMargin = i2;
            return true;
        }
        return false;
    }

    public final void updateSolver(int i, iu2 group, ArrayList arrayList) {
        HashSet hashSet = this.dependents;
        if (hashSet != null) {
            Iterator it = hashSet.iterator();
            while (it.hasNext()) {
                ConstraintAnchor constraintAnchor = (ConstraintAnchor) it.next();
                // rw2.c receives each dependent's owner widget, not the dependent anchor itself.
                rw2.c(constraintAnchor.owner, i, arrayList, group);
            }
        }
    }

    public final int getMargin() {
        // Returns 0 until setMargin has been called; reset clears this again.
        if (this.hasMargin) {
            return this.margin;
        }
        return 0;
    }

    public final int getResolvedMargin() {
        ConstraintAnchor constraintAnchor;
        s60 widget = this.owner;
        // Example: owner h0 of 8 gives 0. If instead the target's owner has h0 of 8 and goneMargin
        // is 5, the result is 5; otherwise it is connectionMargin.
        if (widget.h0 == 8) {
            return 0;
        }
        int i = this.goneMargin;
        return (i == Integer.MIN_VALUE || (constraintAnchor = this.target) == null || constraintAnchor.owner.h0 != 8) ? this.connectionMargin : i;
    }

    /**
     * Maps the type's ordinal to one of the owner's anchors L, M, J or K. Ordinals 0 and 5 to 8
     * have no such anchor and return null.
     */
    public final ConstraintAnchor getAnchorForType() {
        int i = this.type;
        s60 widget = this.owner;
        switch (StringUtil.ordinalOf(i)) {
            case 0:
            case 5:
            case 6:
            case 7:
            case 8:
                return null;
            case 1:
                return widget.L;
            case 2:
                return widget.M;
            case 3:
                return widget.J;
            case 4:
                return widget.K;
            default:
                // Counter.fail receives the type name, and null is returned after it.
                Counter.fail(FormatUtils.typeName(i));
                return null;
        }
    }

    public final boolean hasConnectedDependents() {
        HashSet hashSet = this.dependents;
        if (hashSet == null) {
            return false;
        }
        Iterator it = hashSet.iterator();
        while (it.hasNext()) {
            // Returns true at the first dependent whose matching anchor on its own owner is
            // connected.
            if (((ConstraintAnchor) it.next()).getAnchorForType().isConnected()) {
                return true;
            }
        }
        return false;
    }

    public final boolean isConnected() {
        return this.target != null;
    }

    public final boolean isValidConnection(ConstraintAnchor constraintAnchor) {
        boolean z = false;
        if (constraintAnchor == null) {
            return false;
        }
        s60 targetOwner = constraintAnchor.owner;
        int i = constraintAnchor.type;
        int i2 = this.type;
        // Anchors of the same type always match, except type 6, which needs the E flag set on both
        // owners.
        if (i == i2) {
            return i2 != 6 || (targetOwner.E && this.owner.E);
        }
        switch (StringUtil.ordinalOf(i2)) {
            case 0:
            case 7:
            case 8:
                return false;
            case 1:
            case 3:
                // Ordinals 1 and 3 accept raw target types 2 or 4. A yw0 target owner also accepts
                // 8; likewise ordinals 2 and 4 accept 3 or 5, plus 9 for yw0.
                boolean z2 = i == 2 || i == 4;
                if (!(targetOwner instanceof yw0)) {
                    return z2;
                }
                if (z2 || i == 8) {
                    return true;
                }
                return false;
            case 2:
            case 4:
                boolean z3 = i == 3 || i == 5;
                if (!(targetOwner instanceof yw0)) {
                    return z3;
                }
                if (z3 || i == 9) {
                    return true;
                }
                return false;
            case 5:
                // Ordinal 5 accepts any target type except 2 and 4.
                if (i != 2 && i != 4) {
                    z = true;
                }
                return z;
            case 6:
                // Ordinal 6 rejects target types 6, 8 and 9.
                if (i != 6 && i != 8 && i != 9) {
                    z = true;
                }
                return z;
            default:
                Counter.fail(FormatUtils.typeName(i2));
                return false;
        }
    }

    public final void reset() {
        HashSet hashSet;
        ConstraintAnchor constraintAnchor = this.target;
        // Removes this anchor from the target's set and discards the set once it is empty,
        // matching its lazy creation in connectWithMargin.
        if (constraintAnchor != null && (hashSet = constraintAnchor.dependents) != null) {
            hashSet.remove(this);
            if (this.target.dependents.size() == 0) {
                this.target.dependents = null;
            }
        }
        // This anchor's own dependents set is discarded too.
        this.dependents = null;
        this.target = null;
        this.connectionMargin = 0;
        this.goneMargin = Integer.MIN_VALUE;
        this.hasMargin = false;
        this.margin = 0;
    }

    public final void ensureSolverVariable() {
        y72 variable = this.solverVariable;
        // An existing variable is reset through c instead of being replaced.
        if (variable == null) {
            this.solverVariable = new y72(1);
        } else {
            variable.c();
        }
    }

    public final void setMargin(int i) {
        this.margin = i;
        this.hasMargin = true;
    }

    @Override
    public final String toString() {
        return this.owner.i0 + ":" + FormatUtils.typeName(this.type);
    }
}
