/*
 * Records whether ClientOptions were passed in and, on request, wraps that flag in a BooleanTask
 * future; it reports version 36.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public final class PresenceFlagProvider implements ProviderInterface {
   public final boolean present;

   public PresenceFlagProvider(ClientOptions options) {
      this.present = options != null;
   }

   @Override
   public final ListenableFuture createFuture() {
      return FutureHelper.fromTask(new BooleanTask(this.present, 3));
   }

   @Override
   public final int getVersion() {
      return 36;
   }
}
