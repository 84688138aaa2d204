/*
 * Seek map for one track, built from per-track cue point lists. The constructor turns the track's
 * cues into parallel size, offset, duration and time arrays for a CueIndex, and getSeekPoints
 * delegates to that index. When the track has no cues, the index is null, every seek resolves to
 * the start, and isSeekable, which rechecks the same array, reports false.
 */
package unnamed;

import android.util.SparseArray;

import java.util.Arrays;
import java.util.List;

public final class MatroskaSeekMap implements SeekIndex {
    public final SparseArray cuePointsByTrack;
    public final long durationUs;
    public final CueIndex index;
    public final int trackId;

    public MatroskaSeekMap(SparseArray sparseArray, long durationUs, int trackId, long segmentPosition, long segmentSize) {
        this.cuePointsByTrack = sparseArray;
        this.durationUs = durationUs;
        this.trackId = trackId;
        List list = (List) sparseArray.get(trackId);
        CueIndex cueIndex = null;
        if (list != null) {
            if (!list.isEmpty()) {
                int size = list.size();
                int[] sizes = new int[size];
                long[] offsets = new long[size];
                long[] durations = new long[size];
                long[] times = new long[size];
                for (int i = 0; i < size; i++) {
                    CuePoint cuePoint = (CuePoint) list.get(i);
                    times[i] = cuePoint.timeUs;
                    offsets[i] = cuePoint.position;
                }
                // Each entry except the last takes its size and duration from the gap to the next
                // cue.
                int last = size - 1;
                for (int i = 0; i < last; i++) {
                    int next = i + 1;
                    sizes[i] = (int) (offsets[next] - offsets[i]);
                    durations[i] = times[next] - times[i];
                }
                int end = last;
                // Walks back past trailing cues at or beyond the total duration, but never below
                // index 0, so the first cue always survives.
                while (end > 0 && times[end] >= this.durationUs) {
                    end--;
                }
                // The last kept cue extends to the end of the segment and to durationUs.
                sizes[end] = (int) ((segmentPosition + segmentSize) - offsets[end]);
                durations[end] = this.durationUs - times[end];
                // Example: times 0, 1000, 2000 and 5000 with durationUs 3000 stop at index 2, so
                // three cues remain and the last one gets duration 1000.
                if (end < last) {
                    BitmapUtils.warn("MatroskaExtractor", "Discarding trailing cue points with timestamps greater than total duration.");
                    int count = end + 1;
                    sizes = Arrays.copyOf(sizes, count);
                    offsets = Arrays.copyOf(offsets, count);
                    durations = Arrays.copyOf(durations, count);
                    times = Arrays.copyOf(times, count);
                }
                cueIndex = new CueIndex(sizes, offsets, durations, times);
            }
        }
        this.index = cueIndex;
    }

    @Override
    public final SeekPoints getSeekPoints(long timeUs) {
        CueIndex cueIndex = this.index;
        if (cueIndex != null) {
            return cueIndex.getSeekPoints(timeUs);
        }
        SeekPoint start = SeekPoint.START;
        return new SeekPoints(start, start);
    }

    @Override
    public final boolean isSeekable() {
        int i = this.trackId;
        SparseArray sparseArray = this.cuePointsByTrack;
        List list = (List) sparseArray.get(i);
        return (list == null || list.isEmpty()) ? false : true;
    }

    @Override
    public final long getDurationUs() {
        return this.durationUs;
    }
}
