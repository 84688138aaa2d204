/*
 * Wraps a Java Class as a reference whose equality and hash both go through PrefsUtil.javaClassOf,
 * and whose toString notes that Kotlin reflection is unavailable. The static block numbers the 23
 * FunctionArity interfaces 0 to 22 and turns the pairs into a map.
 */
package unnamed;

import java.util.ArrayList;

public final class ClassReference implements ClassHolder {
    public final Class jClass;

    static {
        // Pairs each function interface with its position in the list.
        Iterable iterable = (Iterable) ArrayHelper.asList(new Class[]{FunctionArity0.class, FunctionArity1.class,
                FunctionArity2.class, FunctionArity3.class, FunctionArity4.class, FunctionArity5.class,
                FunctionArity6.class, FunctionArity7.class, FunctionArity8.class, FunctionArity9.class,
                FunctionArity10.class, FunctionArity11.class, FunctionArity12.class, FunctionArity13.class,
                FunctionArity14.class, FunctionArity15.class, FunctionArity16.class, FunctionArity17.class,
                FunctionArity18.class, FunctionArity19.class, FunctionArity20.class, FunctionArity21.class,
                FunctionArity22.class});
        ArrayList pairs = new ArrayList<>(CollectionHelper.sizeOf(iterable));
        int index = 0;
        for (Object element : iterable) {
            int next = index + 1;
            // Throws if index has wrapped negative; with 23 entries it only runs from 0 to 22.
            if (index < 0) {
                throw new ArithmeticException("Index overflow has happened.");
            }
            Class functionClass = (Class) element;
            Integer boxedIndex = index;
            pairs.add(new ValuePair(functionClass, boxedIndex));
            index = next;
        }
        MapHelper.toMap(pairs);
    }

    public ClassReference(Class jClass) {
        this.jClass = jClass;
    }

    @Override
    public final boolean equals(Object other) {
        // Two references are equal when javaClassOf yields equal classes for both; any other type
        // is unequal.
        return (other instanceof ClassReference) && PrefsUtil.javaClassOf(this).equals(PrefsUtil.javaClassOf((ClassReference) other));
    }

    @Override
    public final int hashCode() {
        // Uses the same class lookup as equals, so equal references share a hash.
        return PrefsUtil.javaClassOf(this).hashCode();
    }

    @Override
    public final String toString() {
        return this.jClass + " (Kotlin reflection is not available)";
    }

    @Override
    public final Class getJClass() {
        return this.jClass;
    }
}
