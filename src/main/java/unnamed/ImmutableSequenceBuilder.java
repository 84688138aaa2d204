/*
 * Gathers values in order from any number of iterables into an ArrayList presized to the expected
 * count, then passes that list to a BuiltSequence.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Collects elements for a BuiltSequence.
 */
public final class ImmutableSequenceBuilder {
    private final ArrayList elements;

    public ImmutableSequenceBuilder(int expectedSize) {
        elements = new ArrayList(expectedSize);
    }

    public ImmutableSequenceBuilder addAll(Iterable values) {
        // A null iterable adds nothing instead of failing.
        if (values != null) {
            for (Object value : values) {
                elements.add(value);
            }
        }
        return this;
    }

    public BuiltSequence build() {
        return new BuiltSequence(elements);
    }
}
