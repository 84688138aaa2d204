/*
 * Reflection WildcardType that keeps exactly one upper bound and at most one lower bound, both
 * canonicalized through TypeSupport. A "? super X" form stores X as lower with Object as upper; a
 * "? extends X" form stores no lower bound. equals defers to TypeSupport.equalsType, so it can
 * match any WildcardType, and toString gives the source form.
 */
package unnamed;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;

public final class WildcardTypeImpl implements WildcardType, Serializable {
    public final Type lowerBound;
    public final Type upperBound;

    public WildcardTypeImpl(Type[] upperBounds, Type[] lowerBounds) {
        // Preconditions: callers pass one upper bound and zero or one lower bound; anything else
        // fails the check.
        Checks.check(lowerBounds.length <= 1);
        Checks.check(upperBounds.length == 1);
        if (lowerBounds.length == 1) {
            Type obj = lowerBounds[0];
            // getClass() is called only for its side effect of throwing NullPointerException on a
            // null bound.
            obj.getClass();
            TypeSupport.checkNotPrimitive(obj);
            // A lower bound is accepted only with Object as the upper bound, as in "? super
            // Integer".
            Checks.check(upperBounds[0] == Object.class);
            this.lowerBound = TypeSupport.canonicalize(lowerBounds[0]);
            this.upperBound = Object.class;
            return;
        }
        Type obj2 = upperBounds[0];
        obj2.getClass();
        TypeSupport.checkNotPrimitive(obj2);
        this.lowerBound = null;
        this.upperBound = TypeSupport.canonicalize(upperBounds[0]);
    }

    public final boolean equals(Object obj) {
        return (obj instanceof WildcardType) && TypeSupport.equalsType((WildcardType) this, (WildcardType) obj);
    }

    public final Type[] getLowerBounds() {
        Type type = this.lowerBound;
        // With no lower bound the shared empty array is returned instead of allocating one.
        return type != null ? new Type[]{type} : TypeSupport.EMPTY_TYPE_ARRAY;
    }

    public final Type[] getUpperBounds() {
        // A new array each call, so writes by a caller never reach the stored bound.
        Type[] typeArr = new Type[1];
        typeArr[0] = this.upperBound;
        return typeArr;
    }

    public final int hashCode() {
        Type type = this.lowerBound;
        int hashCode = 31;
        int hashCode2 = type != null ? type.hashCode() + 31 : 1;
        // Since + binds before ^, this is (lower.hashCode() + 31, or 1 without a lower bound) XOR
        // (upper.hashCode() + 31).
        return hashCode2 ^ this.upperBound.hashCode() + hashCode;
    }

    public final String toString() {
        Type type = this.lowerBound;
        if (type != null) {
            String valueOf = String.valueOf(TypeSupport.typeToString(type));
            return valueOf.length() != 0 ? "? super ".concat(valueOf) : new String("? super ");
        } else if (this.upperBound == Object.class) {
            // No lower bound and an Object upper bound is the unbounded wildcard.
            return "?";
        } else {
            String valueOf2 = String.valueOf(TypeSupport.typeToString(this.upperBound));
            return valueOf2.length() != 0 ? "? extends ".concat(valueOf2) : new String("? extends ");
        }
    }
}
