/*
 * Fetches ad topics, returning a fixed placeholder result unless every gate passes. The API flag
 * must be on and unexpired stored consent must allow personalization. The SDK-config path must not
 * be selected, and client and OS versions must meet the flag minimums. When the allowlist flag is
 * set, the package must also be listed. If all gates pass, TopicsManager is queried, the reply is
 * mapped to a TopicsResult, failures are recovered through FallbackHandler, and the chain is
 * bounded by the timeout flag on the scheduled executor.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.Arrays;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class TopicsFetcher implements ProviderInterface {
  public final TopicsAdapter topicsAdapter;
  public final Context context;
  public final Logger3 listeningExecutor;
  public final ScheduledExecutorService scheduledExecutor;
  public final TopicsManager topicsManager;
  public final ProgressHolder settings;
  public final AdVersion versionInfo;

  public TopicsFetcher(
      TopicsAdapter topicsAdapter,
      Context context,
      Logger3 listeningExecutor,
      ScheduledExecutorService scheduledExecutor,
      TopicsManager topicsManager,
      ProgressHolder settings,
      AdVersion versionInfo) {
    this.topicsAdapter = topicsAdapter;
    this.context = context;
    this.listeningExecutor = listeningExecutor;
    this.scheduledExecutor = scheduledExecutor;
    this.topicsManager = topicsManager;
    this.settings = settings;
    this.versionInfo = versionInfo;
  }

  @Override
  public final ListenableFuture fetchTopics() {
    // When any gate fails, the placeholder TopicsResult("", -1, 1) is returned at once, without
    // calling TopicsManager.
    if (!isTopicsApiEnabled()
        || !isTopicsAdPersonalizationAllowed()
        || shouldUseSdkTopicsApi()
        || !isSdkVersionSufficient()
        || ((Boolean) AppSettings.INSTANCE.flagStore.get(FlagKeys.TOPICS_PACKAGE_ALLOWLIST_ENABLED)
            && !isPackageAllowed())) {
      return FutureUtils.immediateFuture(new TopicsResult("", -1, 1));
    }

    ListenableFuture topicsFuture;

    // A synchronous throw from getTopics becomes a failed future, so it takes the same recovery
    // path as an asynchronous failure.
    try {
      ListenableFuture topicsResult = topicsManager.getTopics(false);
      // The same TOPICS_TIMEOUT_MS value bounds the raw call here and the recovered chain below.
      // Both windows start at about the same moment, so with 500 the caller gets a result or a
      // timeout failure within roughly 500 ms, even if the fallback is slow.
      long timeoutMs =
          ((Integer) AppSettings.INSTANCE.flagStore.get(FlagKeys.TOPICS_TIMEOUT_MS)).longValue();
      topicsFuture =
          FutureUtils.withTimeout(
              topicsResult, timeoutMs, TimeUnit.MILLISECONDS, scheduledExecutor);
    } catch (Exception e) {
      topicsFuture = FutureUtils.immediateFailedFuture(e);
    }

    ListenableFuture mappedTopicsFuture =
        FutureUtils.transform(
            ListenableFutures.from(topicsFuture), ResultMapper.TO_TOPICS_RESULT, listeningExecutor);

    // Any Throwable, including a timeout, is handed to FallbackHandler kind 9 on the listening
    // executor.
    ListenableFuture recoveredFuture =
        FutureUtils.catching(
            mappedTopicsFuture,
            Throwable.class,
            new FallbackHandler(9, this),
            listeningExecutor);

    long totalTimeoutMs =
        ((Integer) AppSettings.INSTANCE.flagStore.get(FlagKeys.TOPICS_TIMEOUT_MS)).longValue();
    return FutureUtils.withTimeout(
        recoveredFuture, totalTimeoutMs, TimeUnit.MILLISECONDS, scheduledExecutor);
  }

  @Override
  public final int getRequestCode() {
    return 56;
  }

  private boolean isTopicsApiEnabled() {
    AppSettings settings = AppSettings.INSTANCE;
    return (Boolean) settings.flagStore.get(FlagKeys.TOPICS_API_ENABLED);
  }

  // Consent is only honoured while the stored expiry time has not passed.
  private boolean isTopicsAdPersonalizationAllowed() {
    TopicsAdapter adapter = topicsAdapter;
    adapter.ensureInitialized();
    synchronized (adapter.lock) {
      SharedPreferences preferences = adapter.preferences;
      // Missing preferences, or an expiry of 0 from a value that was never stored, count as no
      // consent. Even unexpired consent is refused while personalizationRestricted is set.
      if (preferences != null
          && preferences.getLong("topics_consent_expiry_time_ms", 0L)
              >= System.currentTimeMillis()) {
        return adapter.preferences.getBoolean("is_topics_ad_personalization_allowed", false)
            && !adapter.personalizationRestricted;
      }
    }
    return false;
  }

  private boolean shouldUseSdkTopicsApi() {
    // True only when the SDK-config check flag is on and the config mode is 2, which makes
    // fetchTopics return the placeholder.
    return (Boolean) AppSettings.INSTANCE.flagStore.get(FlagKeys.TOPICS_SDK_CONFIG_CHECK)
        && settings.sdkConfig.mode == 2;
  }

  private boolean isSdkVersionSufficient() {
    AppSettings settings = AppSettings.INSTANCE;
    int minVersion = (Integer) settings.flagStore.get(FlagKeys.TOPICS_MIN_CLIENT_VERSION);
    // The client version is checked before the OS level, and both minimums come from flags. For
    // example, a minimum SDK of 33 rejects a device on 32.
    if (versionInfo.clientVersion < minVersion) {
      return false;
    }
    int minSdkVersion = (Integer) settings.flagStore.get(FlagKeys.TOPICS_MIN_SDK_VERSION);
    return Build.VERSION.SDK_INT >= minSdkVersion;
  }

  private boolean isPackageAllowed() {
    AppSettings settings = AppSettings.INSTANCE;
    String allowedTopicsPackages = (String) settings.flagStore.get(FlagKeys.TOPICS_ALLOWED_PACKAGES);

    // An empty or null list allows no package. Entries are split on commas without trimming, so
    // "a.b, c.d" does not match "c.d".
    if (!TextUtils.isEmpty(allowedTopicsPackages)) {
      String[] split = allowedTopicsPackages.split(",");
      if (Arrays.asList(split).contains(context.getPackageName())) {
        return true;
      }
    }

    return false;
  }
}
