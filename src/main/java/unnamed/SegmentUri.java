package unnamed;

/**
 * Address of one media segment.
 */
public class SegmentUri {
}
