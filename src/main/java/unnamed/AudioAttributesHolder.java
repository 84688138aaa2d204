/*
 * Builds one AudioAttributes on first request from a fixed content type, flags and usage, plus
 * settings from version-gated helpers, and caches it in a public field. All instances compare
 * equal and share one constant hash code.
 */
package unnamed;

import android.media.AudioAttributes;
import android.os.Build;

/** Lazily builds and caches the default {@link AudioAttributes}. */
public final class AudioAttributesHolder {

  public static final AudioAttributesHolder INSTANCE = new AudioAttributesHolder();

  public AudioAttributes attributes;

  /** Gets the {@link AudioAttributes} stored in this instance. */
  public AudioAttributes getAttributes() {
    // The build runs only while the field is null, and later calls return the cached object.
    // Setting the field to null forces a rebuild.
    if (attributes == null) {
      AudioAttributes.Builder builder =
              new AudioAttributes.Builder()
                      .setContentType(0)
                      .setFlags(0)
                      .setUsage(1);
      // Each helper runs only at or above its SDK level, so older platforms never reach those
      // builder calls.
      if (Build.VERSION.SDK_INT >= 29) {
        Api29Audio.setCapturePolicy(builder);
      }
      if (Build.VERSION.SDK_INT >= 29) {
        Api29Audio.setHapticMuted(builder);
      }

      if (Build.VERSION.SDK_INT >= 32) {
        Api32Audio.setSpatialization(builder);
      }
      if (Build.VERSION.SDK_INT >= 32) {
        Api32Audio.setContentSpatialized(builder);
      }
      attributes = builder.build();
    }
    return attributes;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    AudioAttributesHolder that = (AudioAttributesHolder) o;

    return true;
  }

  @Override
  public int hashCode() {
    return -436042064;
  }

  static {
    StringUtil.intList(0, 1, 2, 3, 4);
    ArrayUtils.radixString(5);
    ArrayUtils.radixString(6);
  }
}
