/*
 * Keeps six untyped slots whose types depend on the role the instance plays, so each instance must
 * stay in one role for the casts to hold. As a parameter builder, first to fourth hold Integer
 * sizes, fifth the hash type and sixth the variant. As a service client, third is the lock, fourth
 * the client, fifth the application context and sixth the service handle. Service calls run
 * through initialize, then connect, then fetchFromService, and disconnect clears the client so
 * that connect can run again.
 */
package unnamed;

import android.content.Context;
import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.View;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class KeyParamsBuilder implements ViewSession {
    // The same fields serve the event builder, the key parameter builder,
    // the cache service client and the view session roles of this class.
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;
    public Object fifth;
    public Object sixth;

    /**
     * Mode 5 prepares the parameter-builder role; any other mode prepares the service and session
     * role with a callback and a lock object.
     */
    public KeyParamsBuilder(int mode) {
        switch (mode) {
            case 5:
                first = null;
                second = null;
                third = null;
                fourth = null;
                fifth = null;
                // A default variant is preset because no setter in this class assigns sixth before
                // buildParameters reads it.
                sixth = ParamsVariant.DEFAULT;
                return;
            default:
                first = null;
                second = new BoundCallback(1, this);
                // This plain object is the monitor that initialize, connect, disconnect and
                // fetchFromService synchronize on, so it must not be null in the service role.
                third = new Object();
                return;
        }
    }

    /**
     * Logs a bundle whose action is "no_ads_fallback" and whose flow is the given entry point,
     * using the shared tracker's logger and settings id.
     */
    public static void sendNoAdsFallback(Context context, String entryPoint) {
        Bundle params = new Bundle();
        params.putString("action", "no_ads_fallback");
        params.putString("flow", entryPoint);
        SessionTracker tracker = SessionTracker.instance;
        EventLogger logger = tracker.logger;
        String id = tracker.settings.id;
        EventLogger.log(context, id, params, new TaggedHolder(logger, context, 19, false));
    }

    /**
     * In the event role, sixth holds the metadata map. If nothing has set it yet, the missing
     * property is reported through Counter.fail instead of the map being created.
     */
    public void putMetadata(String str, String str2) {
        HashMap map = (HashMap) this.sixth;
        if (map != null) {
            map.put(str, str2);
            return;
        }
        Counter.fail("Property \"autoMetadata\" has not been set");
    }

    /**
     * Builds an EventRecord once every required slot is filled; second, the Integer, is not
     * checked and may be null.
     */
    public EventRecord build() {
        String errorMsg = "";
        if (first == null) {
            errorMsg += " transportName";
        }
        if (third == null) {
            errorMsg += " encodedPayload";
        }
        if (fourth == null) {
            errorMsg += " eventMillis";
        }
        if (fifth == null) {
            errorMsg += " uptimeMillis";
        }
        if (sixth == null) {
            errorMsg += " autoMetadata";
        }
        // The names of the missing slots are appended in order, so with third and sixth unset the
        // message reads "Missing required properties: encodedPayload autoMetadata". If
        // Counter.fail returns, the method gives null.
        if (errorMsg.isEmpty()) {
            return new EventRecord(
                (String) first,
                (Integer) second,
                (EncodedPayload) third,
                (Long) fourth,
                (Long) fifth,
                (HashMap) sixth
            );
        }
        Counter.fail("Missing required properties:".concat(errorMsg));
        return null;
    }

    @Override
    public void dispose() {
        // The release of first only happens after the flag in sixth has been set to true.
        if (((AtomicBoolean) this.sixth).get()) {
            ((Releasable) this.first).release();
        }
    }

    public void setAesKeySize(int i) throws InvalidAlgorithmParameterException {
        // Only 16, 24 and 32 bytes pass, the three AES key lengths; for example, 20 throws.
        if (i != 16 && i != 24 && i != 32) {
            throw new InvalidAlgorithmParameterException(
                String.format("Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported", i)
            );
        }
        this.first = i;
    }

    /**
     * A null context is ignored. Only the first non-null call stores the application context,
     * because later calls find fifth already set.
     */
    public void initialize(Context context1) {
        if (context1 == null) {
            return;
        }
        synchronized (third) {
            if (fifth == null) {
                fifth = context1.getApplicationContext();
                FlagRegistry registry = FlagRegistry.instance;
                // The immediate flag wins over the deferred one. With the deferred flag, the
                // connection is started from a task posted to the shared executor. With neither
                // flag set, the context is stored and connect must be called later.
                if ((Boolean) registry.reader.get(FlagKeys.CONNECT_IMMEDIATELY)) {
                    connect();
                } else if ((Boolean) registry.reader.get(FlagKeys.CONNECT_DEFERRED)) {
                    ConnectTask connectTask = new ConnectTask(this);
                    Globals.instance.executor.post(connectTask);
                }
            }
        }
    }

    /**
     * The value has only a lower bound here; the upper limit depends on nothing set in this
     * builder.
     */
    public void setHmacKeySize(int i) throws InvalidAlgorithmParameterException {
        if (i < 16) {
            throw new InvalidAlgorithmParameterException(
                String.format("Invalid key size in bytes %d; HMAC key must be at least 16 bytes", i)
            );
        }
        this.second = i;
    }

    /**
     * Returns an empty CacheEntry when no service handle is held or when the remote call fails, so
     * callers get a non-null result.
     */
    public CacheEntry fetchFromService(CacheRequest request) {
        CacheEntry fetchFromService;
        synchronized (third) {
            if (sixth != null) {
                try {
                    boolean extended = ((CacheClient) fourth).supportsExtendedCall();
                    CacheService service = (CacheService) sixth;
                    Parcel data = service.obtainData();
                    ParcelHelper.writeParcelable(data, request);
                    // Transaction code 2 is used when the client supports the extended call,
                    // otherwise code 1.
                    Parcel reply = service.transact(data, extended ? 2 : 1);
                    CacheEntry result = (CacheEntry) ParcelHelper.readParcelable(reply, CacheEntry.CREATOR);
                    // The reply parcel is recycled after the entry has been read out of it.
                    reply.recycle();
                    return result;
                } catch (RemoteException e) {
                    int logLevel = Log2.level;
                    Log2.error("Unable to call into cache service.", e);
                    return new CacheEntry();
                }
            }
            fetchFromService = new CacheEntry();
        }
        return fetchFromService;
    }

    public void setIvSize(int i) throws GeneralSecurityException {
        // The bounds are inclusive, so 12 and 16 pass while 11 or 17 throw.
        if (i < 12 || i > 16) {
            throw new GeneralSecurityException(
                String.format("Invalid IV size in bytes %d; IV size must be between 12 and 16 bytes", i)
            );
        }
        this.third = i;
    }

    @Override
    public synchronized void onViewClicked(View view) {
        // compareAndSet lets only the first click after the flag was cleared notify and bind;
        // later clicks return at once.
        if (!((AtomicBoolean) sixth).compareAndSet(false, true)) {
            return;
        }
        ((ViewCallback) fifth).notifyShown();
        ((ViewBinder) fourth).bind(view);
    }

    @Override
    public void releaseSession() {
        // Stopping and the RELEASED notification only happen while the flag in sixth is set; the
        // listener set is locked while the listeners are notified.
        if (((AtomicBoolean) sixth).get()) {
            ((SessionHandle) this.second).stop();
            ListenerSet listeners = (SessionListeners) this.third;
            synchronized (listeners) {
                listeners.notifyListeners(SessionEvents.RELEASED);
            }
        }
    }

    public void setTagSize(int i) throws GeneralSecurityException {
        // Only the lower bound is checked here; buildParameters checks the upper bound against the
        // hash type.
        if (i < 10) {
            throw new GeneralSecurityException(
                String.format("Invalid tag size in bytes %d; must be at least 10 bytes", i)
            );
        }
        this.fourth = i;
    }

    /**
     * Checks that all five values are set, then caps the tag size at the digest length of the
     * chosen hash. If ParamChecks.fail returns, the method gives null.
     */
    public CtrHmacParams buildParameters() throws GeneralSecurityException {
        if (this.first == null) {
            ParamChecks.fail("AES key size is not set");
            return null;
        }
        if (this.second == null) {
            ParamChecks.fail("HMAC key size is not set");
            return null;
        }
        if (this.third == null) {
            ParamChecks.fail("iv size is not set");
            return null;
        }
        Integer tagSizeValue = (Integer) this.fourth;
        if (tagSizeValue == null) {
            ParamChecks.fail("tag size is not set");
            return null;
        }
        SemaphoreState hashType = (SemaphoreState) this.fifth;
        if (hashType == null) {
            ParamChecks.fail("hash type is not set");
            return null;
        } else {
            // For example, a tag of 33 bytes throws with SHA256 (at most 32) but passes with
            // SHA384 (at most 48).
            int tagSize = tagSizeValue;
            if (hashType == SemaphoreState.SHA1) {
                if (tagSize > 20) {
                    throw new GeneralSecurityException(
                        String.format("Invalid tag size in bytes %d; can be at most 20 bytes for SHA1", tagSizeValue)
                    );
                }
            } else if (hashType == SemaphoreState.SHA224) {
                if (tagSize > 28) {
                    throw new GeneralSecurityException(
                        String.format("Invalid tag size in bytes %d; can be at most 28 bytes for SHA224", tagSizeValue)
                    );
                }
            } else if (hashType == SemaphoreState.SHA256) {
                if (tagSize > 32) {
                    throw new GeneralSecurityException(
                        String.format("Invalid tag size in bytes %d; can be at most 32 bytes for SHA256", tagSizeValue)
                    );
                }
            } else if (hashType == SemaphoreState.SHA384) {
                if (tagSize > 48) {
                    throw new GeneralSecurityException(
                        String.format("Invalid tag size in bytes %d; can be at most 48 bytes for SHA384", tagSizeValue)
                    );
                }
            } else if (hashType == SemaphoreState.SHA512) {
                if (tagSize > 64) {
                    throw new GeneralSecurityException(
                        String.format("Invalid tag size in bytes %d; can be at most 64 bytes for SHA512", tagSizeValue)
                    );
                }
            } else {
                ParamChecks.fail("unknown hash type; must be SHA1, SHA224, SHA256, SHA384 or SHA512");
                return null;
            }
            // The variant in sixth is passed before the hash type in fifth, so the argument order
            // differs from the slot order.
            return new CtrHmacParams(
                (Integer) this.first,
                (Integer) this.second,
                (Integer) this.third,
                (Integer) this.fourth,
                (ParamsVariant) this.sixth,
                (SemaphoreState) this.fifth
            );
        }
    }

    /**
     * Disconnect is only called while the client is connected or connecting. The client and
     * service handle are cleared even when it was idle, so connect can build a fresh client
     * afterwards.
     */
    public void disconnect() {
        synchronized (third) {
            CacheClient client = (CacheClient) fourth;
            if (client != null) {
                if (client.isConnected() || client.isConnecting()) {
                    client.disconnect();
                }
                fourth = null;
                sixth = null;
                // Pending binder commands are flushed after the references are dropped.
                Binder.flushPendingCommands();
            }
        }
    }

    public void connect() {
        synchronized (third) {
            // Connecting needs the context stored by initialize and no existing client, so
            // repeated calls do not create a second client.
            if (fifth == null || fourth != null) {
                return;
            }
            ActivityAction connectionCallbacks = new ActivityAction(28, this);
            MultiTypeHolder failureListener = new MultiTypeHolder(29, this);
            HostComponent client;
            // Locks are taken in the order third, then this instance.
            synchronized (this) {
                client = new CacheClient((Context) fifth, Globals.instance.looperSource.looper(), connectionCallbacks, failureListener, 0);
            }
            // The client is stored before connect is called, so a nested connect call sees it and
            // returns.
            fourth = client;
            client.connect();
        }
    }

    /**
     * Leaves every slot null, so the roles that read sixth or third need those slots set before
     * use.
     */
    public KeyParamsBuilder() {
    }
}
