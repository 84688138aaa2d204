package unnamed;

/**
 * Told about a DRM session event of a media period.
 */
public interface DrmListener {

    void onEvent(int windowIndex, Object mediaPeriodId, Object data);
}
