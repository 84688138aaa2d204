/*
 * Collects a set of signal values by invoking a reflected method, picks a query string from one of
 * two pending futures, and writes all of it into a shared protobuf builder. The constructor takes
 * its task ID from the provider and both wait limits from the config. collect then invokes the
 * method and tries the first future. It falls back to the second future only when the first
 * yielded no query, and last it fills the builder inside a single synchronized block.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.util.Base64;

import com.google.common.util.concurrent.ListenableFuture;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class ExtraParamsCollector extends SignalCollectorTask {
    public final Context context;
    public final Map futures;
    public final CollectionMode mode;
    public final long firstTimeoutMs;
    public final long secondTimeoutMs;

    public ExtraParamsCollector(SignalsProtoBuilder builder, SignalEnvironment environment, Map futuresMap,
                               Context context, CollectionMode mode, SignalConfig config, TaskIdProvider provider) {
        // Takes its task ID from the provider for key 113.
        super("", "",
                builder, environment, provider.get(113));
        this.context = context;
        this.futures = futuresMap;
        this.mode = mode;

        this.firstTimeoutMs = config.getFirstTimeoutMs();
        this.secondTimeoutMs = config.getSecondTimeoutMs();
    }

    @Override
    public final void collect(Method method, SignalsProtoBuilder builder) throws IllegalAccessException, InvocationTargetException {
        // The reflected method returns the collected values as an array.
        Object[] result = (Object[]) method.invoke("", this.context, this.mode.ordinal());
        // Throws a NullPointerException here if the reflected call returned null, before any index
        // into the array is read.
        result.getClass();

        String query = "";


        try {
            Future future = (ListenableFuture) this.futures.get("");
            // Below API level 31 the first future is waited on for up to firstTimeoutMs even if
            // unfinished. From 31 on it is read only when already done, so the wait applies only
            // on older releases.
            if (future != null && (Build.VERSION.SDK_INT < 31 || future.isDone())) {
                SignalsProto signalsObj = (SignalsProto) future.get(this.firstTimeoutMs, TimeUnit.MILLISECONDS);
                if (signalsObj != null) {
                    // A query of length 0 or 1 is ignored, which leaves the empty default in place
                    // so the second lookup runs.
                    if (signalsObj.getQuery().length() > 1) {
                        query = signalsObj.getQuery();
                    }
                }
            }
        } catch (ClassCastException | InterruptedException | ExecutionException | TimeoutException ignored) {
        }
        // The second future is used only when the first gave no usable query; its string is taken
        // unless it is null or empty.
        if (query.equals("")) {
            try {
                Future queryFuture = (ListenableFuture) this.futures.get("");
                if (queryFuture != null) {
                    String queryStr = (String) queryFuture.get(this.secondTimeoutMs, TimeUnit.MILLISECONDS);
                    if (!StringChecks.isNullOrEmpty(queryStr)) {
                        query = queryStr;
                    }
                }
            } catch (InterruptedException | ExecutionException | ClassCastException | TimeoutException ignored) {
            }
        }
        // Layout expected from the reflected call: slot 0 is the sample rate as a Long, 1 the
        // session ID, 2 the request ID, 3 the ad unit ID, 4 the content hash as bytes or a String,
        // and 5 the demo flag.
        Boolean demoMode = (Boolean) result[5];
        // The setters run as one block against any other code that locks the same builder.
        synchronized (builder) {
            Object contentHashObj = result[4];
            String contentHash = null;
            if (contentHashObj instanceof byte[]) {
                byte[] bytes = (byte[]) contentHashObj;
                // Raw bytes are encoded by the default ByteEncoding first. That text's UTF-8 bytes
                // are then Base64-encoded with flags 11, which is URL_SAFE | NO_WRAP | NO_PADDING.
                contentHash = Base64.encodeToString(ByteEncoding.DEFAULT.encoder().encode(bytes.length, bytes).getBytes(StandardCharsets.UTF_8), 11);
            } else {
                contentHash = (String) contentHashObj;
            }

            // Unboxing throws a NullPointerException if slot 0 is null, before any field of the
            // builder is set.
            long sampleRate = (Long) result[0];
            builder.copyOnWrite();
            ((SignalsProto) builder.instance).setSampleRate(sampleRate);

            String sessionId = (String) result[1];
            builder.copyOnWrite();
            ((SignalsProto) builder.instance).setSessionId(sessionId);

            String requestId = (String) result[2];
            builder.copyOnWrite();
            ((SignalsProto) builder.instance).setRequestId(requestId);

            String adUnitId = (String) result[3];
            builder.copyOnWrite();
            ((SignalsProto) builder.instance).setAdUnitId(adUnitId);

            builder.copyOnWrite();

            ((SignalsProto) builder.instance).setContentHash(contentHash);


            builder.copyOnWrite();
            ((SignalsProto) builder.instance).setQuery(query);

            // A null flag leaves the field unset; true is stored as 2 and false as 1.
            if (demoMode != null) {
                int mode = true == demoMode.booleanValue() ? 2 : 1;
                builder.copyOnWrite();
                ((SignalsProto) builder.instance).setDemoMode(mode);
            }
        }
    }
}
