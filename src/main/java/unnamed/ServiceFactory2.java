/*
 * Builds one object per get call, chosen by kind, mostly helpers constructed from the Context that
 * contextProvider supplies. Kinds that use new create a fresh object on every call. Kind 2 returns
 * the application's ApplicationInfo, and kind 3 may return null. Any kind outside 0 to 11 gets a
 * FallbackHelper.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public final class ServiceFactory2 implements Provider2 {
  public final ContextRef contextProvider;
  public final int kind;

  public ServiceFactory2(ContextRef contextProvider, int kind){
    this.kind = kind;
    this.contextProvider = contextProvider;

  }
  @Override
  public final Object get() {
    int kind = this.kind;
    ContextRef contextProvider = this.contextProvider;
    switch (kind) {
      default:
        Context fallbackContext  = contextProvider.getContext();
        return new FallbackHelper(fallbackContext);
      case 0:
        Context configContext = contextProvider.getContext();
        return new ApiConfig(configContext);
      case 1:
        Context groupContext = contextProvider.getContext();
        return new ConfigGroup(groupContext);
      case 2:
        ApplicationInfo applicationInfo = contextProvider.getContext().getApplicationInfo();
        BitmapUtils.requireNonNull(applicationInfo);
        return applicationInfo;
      case 3:
        Context context = contextProvider.getContext();
        // The cached adFactoryEnabled flag is checked on every call; when it is false the result
        // is null, so callers of kind 3 must handle null.
        return ((Boolean)AppSettings.store.cache.get(FlagKeys.adFactoryEnabled)).booleanValue() ? AdFactory.create(context) : null;
      case 4:
        Context context2 = contextProvider.getContext();
        // Kind 4 also takes the settings current at creation time from AppContext.instance.
        return new AdSession(context2, AppContext.instance.settings.get());
      case 5:
        return MediaSourceFactory.create(contextProvider.getContext());
      case 6:
        Context context3 = contextProvider.getContext();
        return new StorageHelper(context3);
      case 7:
        Context context4 = contextProvider.getContext();
        return new NetworkHelper(context4);
      case 8:
        Context context5 = contextProvider.getContext();
        return new CacheHelper(context5);
      case 9:
        Context context6 = contextProvider.getContext();
        // Kinds 9 to 11 all use the shared DirectExecutor.logger. Kinds 10 and 11 both build a
        // LogAdapter, but they pass logger and context in opposite orders, with the numbers 2 and
        // 6.
        Logger3 logger = DirectExecutor.logger;
        BitmapUtils.requireNonNull(logger);
        return new LoggingHelper(context6, logger);
      case 10:
        Logger3 logger2 = DirectExecutor.logger;
        BitmapUtils.requireNonNull(logger2);
        Context context7  = contextProvider.getContext();
        return new LogAdapter(logger2, context7, 2);
      case 11:
        Context context8 = contextProvider.getContext();
        Logger3 logger3 = DirectExecutor.logger;
        BitmapUtils.requireNonNull(logger3);
        return new LogAdapter(context8, logger3, 6);
    }
  }
}
