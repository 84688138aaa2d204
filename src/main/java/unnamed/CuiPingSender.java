/*
 * Collects items into a shared store and, when run, sends them as one protobuf payload to a URL
 * taken from app settings. Whether the process sends anything is decided once by random sampling
 * and then cached. The store is serialized and cleared under storeLock before the network send, so
 * the send itself runs outside the lock.
 */
package unnamed;

import android.content.Context;
import android.os.Binder;

import java.util.HashMap;
import java.util.List;

public final class CuiPingSender implements Runnable {
	public final Context context;
	public final AdVersion adInfo;
	public final AdapterRegistry registry;
	public final AdSettings settings;
	public final List pendingTasks;
	public final ItemListBuilder store;
	public String uid;
	public boolean sent;
	public int failureCount;
	public static final Object sampleLock = new Object();
	public static Boolean sampleDecision;
	public static final Object storeLock = new Object();
	public static final Object sendLock = new Object();

	public CuiPingSender(Context context, AdVersion adInfo, AdapterRegistry metaGms, VivoRomInfo vivoRomInfo, AdSettings settings) {
		this.store = ItemList.newBuilder();
		this.uid = "";
		this.sent = false;
		this.context = context;
		this.adInfo = adInfo;
		this.registry = metaGms;
		this.settings = settings;
		// The flag chooses between a new list and the shared EmptyToken.EMPTY instance for
		// pendingTasks.
		if (((Boolean)AppSettings.INSTANCE.flags.get(FlagKeys.CUI_BATCHING_ENABLED)).booleanValue()) {
			this.pendingTasks = UserPresenceMonitor.newArrayList();
		} else {
			TokenKind tokenKind = Token.DEFAULT;
			this.pendingTasks = EmptyToken.EMPTY;
		}

	}

	/**
	 * The first caller fixes the decision for the whole process. With sampling enabled and a rate
	 * of 0.25, Math.random() in [0, 1) passes about a quarter of the time. A rate of 0 never
	 * passes and a rate of 1 always passes.
	 */
	public static boolean shouldSample() {

		Object lock = sampleLock;
		synchronized(lock) {
			if (sampleDecision == null) {
				if (!(Boolean)ConfigFlags.CUI_SAMPLING_ENABLED.value()) {
					sampleDecision = Boolean.FALSE;
				} else {
					double sampleRate = (Double)ConfigFlags.CUI_SAMPLE_RATE.value();
					sampleDecision = Math.random() < sampleRate;
				}
			}

			return sampleDecision;
		}
	}

	public final void enqueue(PingEntry entry) {
		DirectExecutor.INSTANCE.execute(new DispatchRunnable(11, this, entry));
	}

	@Override
	public final void run() {
		if (shouldSample()) {

			Object lock = CuiPingSender.storeLock;
			synchronized(lock) {
				// An empty store ends the run before any request is built.
				if (((ItemList)this.store.message).getItemsCount() == 0) return;
			}
			try {
				byte[] payload;

				// Building the payload and clearing the store in one locked block means items
				// added by another holder of storeLock land either in this payload or in the next
				// one. Because the store is cleared before sending, a failed send does not put
				// these items back.
				synchronized(lock) {
					payload = ((ItemList)this.store.build()).toBytes();

					this.store.ensureMutable();
					((ItemList)this.store.message).clearItems();
				}

				HashMap<String, String> headers = new HashMap();
				PingRequest request = new PingRequest((String)AppSettings.INSTANCE.flags.get(FlagKeys.CUI_PING_URL), 60000, headers, payload, "application/x-protobuf");
				Context appContext = context;
				String ver = adInfo.versionString;
				Binder.getCallingUid();
				new Allocator(14, appContext, ver, null).send(request);
			} catch (Exception e) {
				// An AppException with code 3 ends the run quietly. Every other exception,
				// including other AppException codes, goes to the error reporter.
				if (e instanceof AppException && ((AppException)e).code == 3) {
					return;
				}

				Globals.INSTANCE.errorReporter.report("CuiMonitor.sendCuiPing", e);
			}

		}
	}
}
