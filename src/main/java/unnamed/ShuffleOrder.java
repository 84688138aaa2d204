/*
 * Holds a playlist's shuffled play order together with its inverse map, so first, last, next and
 * previous lookups each take constant time. Inserting items never changes this order;
 * cloneAndInsert builds a new one with a fresh Random seeded from this one.
 */
package unnamed;

import java.util.Arrays;
import java.util.Random;

/**
 * Random play order of a playlist. shuffled[i] is the playlist index played i-th.
 */
public final class ShuffleOrder {

    public final Random random;
    public final int[] shuffled;
    public final int[] indexInShuffled;

    public ShuffleOrder(Random random) {
        this(new int[0], random);
    }

    public ShuffleOrder(int[] shuffled, Random random) {
        this.shuffled = shuffled;
        this.random = random;
        this.indexInShuffled = new int[shuffled.length];
        // indexInShuffled inverts shuffled; this needs shuffled to be a permutation of 0 to
        // length-1, or an index falls out of range.
        for (int i = 0; i < shuffled.length; i++) {
            indexInShuffled[shuffled[i]] = i;
        }
    }

    public int getLength() {
        return shuffled.length;
    }

    public int getFirstIndex() {
        return shuffled.length > 0 ? shuffled[0] : -1;
    }

    public int getLastIndex() {
        return shuffled.length > 0 ? shuffled[shuffled.length - 1] : -1;
    }

    public int getNextIndex(int index) {
        // Example: shuffled = {2,0,1} gives indexInShuffled = {1,2,0}; the next of 0 is at
        // position 2, giving 1; the next of 1 would be at position 3, so -1.
        int position = indexInShuffled[index] + 1;
        return position < shuffled.length ? shuffled[position] : -1;
    }

    public int getPreviousIndex(int index) {
        int position = indexInShuffled[index] - 1;
        return position >= 0 ? shuffled[position] : -1;
    }

    /**
     * Order after insertionCount items were inserted at insertionIndex: the old items keep their
     * relative order (indexes at or after the insertion move up) and the new ones go to random
     * places.
     */
    public ShuffleOrder cloneAndInsert(int insertionIndex, int insertionCount) {
        int[] insertionPoints = new int[insertionCount];
        int[] insertionValues = new int[insertionCount];
        for (int i = 0; i < insertionCount; i++) {
            // Points may repeat; the swap steps are an inside-out Fisher-Yates shuffle of the new
            // indexes insertionIndex to insertionIndex+insertionCount-1.
            insertionPoints[i] = random.nextInt(shuffled.length + 1);
            int swap = random.nextInt(i + 1);
            insertionValues[i] = insertionValues[swap];
            insertionValues[swap] = i + insertionIndex;
        }
        // Sorting lets one merge pass place the new items; equal points put several new items
        // before the same old item.
        Arrays.sort(insertionPoints);
        int[] result = new int[shuffled.length + insertionCount];
        int oldIndex = 0;
        int newIndex = 0;
        for (int i = 0; i < result.length; i++) {
            if (newIndex < insertionCount && oldIndex == insertionPoints[newIndex]) {
                result[i] = insertionValues[newIndex++];
            } else {
                result[i] = shuffled[oldIndex++];
                // Example: old {1,0}, one item inserted at 1: old index 1 becomes 2, index 0
                // stays.
                if (result[i] >= insertionIndex) {
                    result[i] += insertionCount;
                }
            }
        }
        return new ShuffleOrder(result, new Random(random.nextLong()));
    }
}
