package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;

/** Image processing result in Bitmap format or exception. */
public final class ImageResult {

  public final Uri uri;

  /** The resulting bitmap, or null on failure. */
  public final Bitmap bitmap;

  public final int width;

  public final int height;

  /** The error, or null on success. */
  public final Exception error;

  public ImageResult(Uri uri, Exception error) {
    this.uri = uri;
    this.bitmap = null;
    this.width = 0;
    this.height = 0;
    this.error = error;
  }

  public ImageResult(Uri uri, Bitmap bitmap, int width, int height) {
    this.uri = uri;
    this.bitmap = bitmap;
    this.width = width;
    this.height = height;
    this.error = null;
  }
}
