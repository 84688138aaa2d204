/*
 * Binder interface that hands over file descriptors, with or without a launch request, and reports
 * a status.
 */
package unnamed;

import android.os.IInterface;
import android.os.ParcelFileDescriptor;

public interface IFileTransferService extends IInterface {
  void transferFile(ParcelFileDescriptor descriptor, LaunchRequest request);
  void sendFile(ParcelFileDescriptor descriptor);
  void reportStatus(StringIntParcelable status);
}
