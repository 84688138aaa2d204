/*
 * Bundles many unrelated callback and helper roles into one class. The int type set by each
 * constructor chooses the branch that shared methods such as onResult and onFailure take, and
 * payload and target hold whatever objects that role needs, cast back to the expected types on
 * use. Static methods create and cache one login session per app id, check required manifest
 * activities, send key:value event reports and upload old log files. Instance methods bind SQL
 * arguments, read transport-stream program tables, check elliptic-curve keys, handle banner ad,
 * reader page and handler events, and load extensions. An instance must come from the constructor
 * matching the role whose methods will be called, because those methods cast payload and target
 * without checking.
 */
package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;

import com.alipay.tscenter.biz.rpc.deviceFp.BugTrackMessageService;
import com.bytedance.sdk.open.aweme.init.DouYinSdkContext;
import com.fuyou.aextrator.R;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.garrolix.aextrator.activity.AENoiseActivity;
import com.garrolix.libs.android.txtreader.main.TxtReaderView;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.EllipticCurve;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.SneakyThrows;

import org.json.JSONException;
import org.json.JSONObject;

public final class OpenSdkSession
		implements ShadowPaddingHost, ValueInputListener, UnifiedBannerADListener, ResultSource, SqlQuery, InstanceProvider, ReaderLoadListener,
				StreamListener, RegistrationListener, AsyncCallback, MediationLoadCallback, AdapterInitializer {

	/**
	 * The session cached by createInstance2 and read by getAuthorities; it is replaced whenever a
	 * different app id is requested.
	 */
	public static OpenSdkSession
			instance;

	public static boolean
			initialized;
	/**
	 * Role selector fixed at construction; onResult and onFailure switch on it (20, 22, otherwise
	 * the future-listener branch).
	 */
	public final int type;
	/**
	 * Role-specific object, such as a log directory, handler, SQL argument array, listener map or
	 * the session holder of the type 0 constructor.
	 */
	public Object payload;

	/**
	 * Second role-specific object; its type depends on the constructor, for example SQL text,
	 * merged TrackInfo, demuxer or AtomicBoolean flag.
	 */
	public Object target;

	/**
	 * Uploads the newest finished log in the directory held by payload, then deletes older logs.
	 * Example: logs A, B, C sorted, with C named for today: B is uploaded and size becomes 2, so A
	 * and B are deleted on success and only A on failure.
	 */
	@SneakyThrows
	public static void uploadAndTrimLogs(OpenSdkSession openSdkSession) throws JSONException {
		// Locks on the session so two uploads over the same directory cannot run at once.
		synchronized (openSdkSession) {
			File file = (File) openSdkSession.payload;
			if (file != null && file.exists() && ((File) openSdkSession.payload).isDirectory() && ((File) openSdkSession.payload).list().length != 0) {
				ArrayList arrayList = new ArrayList();
				for (String str : ((File) openSdkSession.payload).list()) {
					arrayList.add(str);
				}
				// File names are sorted as strings, so the last one is taken to be the newest log.
				Collections.sort(arrayList);
				String str2 = (String) arrayList.get(arrayList.size() - 1);
				int size = arrayList.size();
				// today's log is still being written, so the one before it is uploaded
				if (str2.equals(new SimpleDateFormat("yyyyMMdd").format(Calendar.getInstance().getTime()) + ".log")) {
					// Only today's log exists, so nothing is uploaded or deleted.
					if (arrayList.size() < 2) {
						return;
					}
					str2 = (String) arrayList.get(arrayList.size() - 2);
					size--;
				}
				// The chosen log's text is sent under the "error" key of a small JSON object.
				String content = LogFileReader.readFile(((File) openSdkSession.payload).getAbsolutePath(), str2);
				JSONObject jSONObject = new JSONObject();
				String message;
				try {
					jSONObject.put("type", "id");
					jSONObject.put("error", content);
					message = jSONObject.toString();
				} catch (Exception e) {
					// If building the JSON fails, the empty message skips the upload, so the log
					// counts as not uploaded.
					message = "";
				}
				TaggedHolder rpcHolder = BugTrackClient.rpcHolder;
				boolean uploaded = false;
				if (!TextCodec.isBlank(message)) {
					BugTrackMessageService service = (BugTrackMessageService) rpcHolder.primary;
					if (service != null) {
						String response;
						try {
							// Any failure of the remote call leaves response null, which is
							// treated as a failed upload.
							response = service.logCollect(TextCodec.encode(message));
						} catch (Throwable e) {
							response = null;
						}
						if (!TextCodec.isBlank(response)) {
							// Upload counts as done only when the JSON response has success set to
							// true; a missing key makes the JSON library throw.
							uploaded = (Boolean) new JSONObject(response).get("success");
						}
					}
				}
				// a log that could not be uploaded is kept
				if (!uploaded) {
					size--;
				}
				// Deletes the first size names in sorted order, which never reaches today's log
				// and includes the uploaded log only on success.
				for (int i = 0; i < size; i++) {
					String str4 = (String) arrayList.get(i);
					new File((File) openSdkSession.payload, str4).delete();
				}
			}
		}
	}

	/**
	 * Joins the arguments as key:value pairs separated by '|', for example ("a", 1, "b", 2) gives
	 * "a:1|b:2". No arguments or an odd count sends an empty detail string.
	 */
	public static void reportEvent(String str, Object... objArr) {
		String str2 = "";
		if (objArr.length != 0 && objArr.length % 2 == 0) {
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < objArr.length; i += 2) {
				if (i > 0) {
					sb.append('|');
				}
				sb.append(objArr[i]);
				sb.append(':');
				sb.append(objArr[i + 1]);
			}
			str2 = sb.toString();
		}
		ReportManager reportManager = ReportManager.getInstance();
		reportManager.report(str, str2, "");
	}

	/**
	 * Returns false when either required activity is missing from the manifest, after logging an
	 * example entry built around the app id. Flag 128 is GET_META_DATA.
	 */
	public static boolean checkManifestConfig(Context context, String str) {
		try {
			ComponentName componentName = new ComponentName(context.getPackageName(), "com.tencent.tauth.AuthActivity");
			context.getPackageManager().getActivityInfo(componentName, 128);
		} catch (PackageManager.NameNotFoundException e) {
			LogUtils.logError("openSDK_LOG.Tencent", "AndroidManifest.xml 没有检测到com.tencent.tauth.AuthActivity".concat(
					FormatUtils.surround("没有在AndroidManifest.xml中检测到com.tencent.tauth.AuthActivity,请加上com.tencent.tauth.AuthActivity,并配置<data android:scheme=\"tencent", str, "\" />,详细信息请查看官网文档.")
							+ "\n配置示例如下: \n<activity\n     android:name=\"com.tencent.tauth.AuthActivity\"\n     android:noHistory=\"true\"\n     android:launchMode=\"singleTask\">\n<intent-filter>\n    <action android:name=\"android.intent.action.VIEW\" />\n    <category android:name=\"android.intent.category.DEFAULT\" />\n    <category android:name=\"android.intent.category.BROWSABLE\" />\n    <data android:scheme=\"tencent"
							+ str + "\" />\n</intent-filter>\n</activity>"));
			// A missing activity stops the check; the second activity is not looked up.
			return false;
		} catch (Throwable th) {
			// Any other error is only logged and the check goes on, so it can still return true.
			LogUtils.logErrorWith("openSDK_LOG.Tencent", "checkManifestConfig exception", th);
		}
		try {
			ComponentName componentName = new ComponentName(context.getPackageName(), "com.tencent.connect.common.AssistActivity");
			context.getPackageManager().getActivityInfo(componentName, 128);
		} catch (PackageManager.NameNotFoundException e) {
			LogUtils.logError("openSDK_LOG.Tencent", "AndroidManifest.xml 没有检测到com.tencent.connect.common.AssistActivity\n".concat(
					"没有在AndroidManifest.xml中检测到com.tencent.connect.common.AssistActivity,请加上com.tencent.connect.common.AssistActivity,详细信息请查看官网文档.\n配置示例如下: \n<activity\n     android:name=\"com.tencent.connect.common.AssistActivity\"\n     android:screenOrientation=\"behind\"\n     android:theme=\"@android:style/Theme.Translucent.NoTitleBar\"\n     android:configChanges=\"orientation|keyboardHidden\">\n</activity>"));
			return false;
		} catch (Throwable th2) {
			LogUtils.logErrorWith("openSDK_LOG.Tencent", "checkManifestConfig exception", th2);
		}
		return true;
	}

	/**
	 * Takes trackInfo as the new merged value unless a recorded key list gives a different
	 * filtered result than the current target. A mismatch ends in a NullPointerException from
	 * throw null, leaving target as it was.
	 */
	public static void mergeConfig(OpenSdkSession openSdkSession, TrackInfo trackInfo) {
		// Iterates over a copy of the HashMap kept in payload, so the stored map is not changed
		// while it is walked.
		for (Iterator iterator = new HashMap((HashMap) openSdkSession.payload).entrySet().iterator(); iterator.hasNext();) {
			Map.Entry entry = (Map.Entry) iterator.next();
			if (entry.getKey() == null) {
				List list = (List) entry.getValue();
				TrackInfo filterKeys = filterKeys(trackInfo, list);
				TrackInfo filterKeys2 = filterKeys((TrackInfo) openSdkSession.target, list);
				// the same namespace must not get different values
				if (!filterKeys.equals(filterKeys2)) {
					throw null;
				}
			} else {
				// A non-null key reports and returns at once, so target is not updated.
				Counter.reportUnexpected();
				return;
			}
		}
		openSdkSession.target = trackInfo;
	}

	/**
	 * Returns a new TrackInfo holding only the keys in list. Example: values {a, b, c} with list
	 * [a, c] gives {a, c}. getClass throws on a null trackInfo.
	 */
	public static TrackInfo filterKeys(TrackInfo trackInfo, List<String> list) {
		trackInfo.getClass();
		HashMap hashMap = new HashMap(trackInfo.values);
		HashSet hashSet = new HashSet(list);
		for (String str : (Set<String>) trackInfo.values.keySet()) {
			if (!hashSet.contains(str)) {
				hashMap.remove(str);
			}
		}
		return new TrackInfo(hashMap);
	}

	/**
	 * Synchronized so concurrent callers share one cached session. An empty app id returns null; a
	 * different id logs the old session out and replaces it before checking the manifest.
	 */
	public static synchronized OpenSdkSession createInstance2(Context context, String appid) {
		AppContextHolder.context = context.getApplicationContext();
		LogUtils.logInfo("openSDK_LOG.Tencent", "createInstance()  -- start, appId = " + appid);
		if (TextUtils.isEmpty(appid)) {
			LogUtils.logError("openSDK_LOG.Tencent", "appId should not be empty!");
			return null;
		}
		if (instance == null) {
			instance = new OpenSdkSession(appid, context);
		} else if (!appid.equals(instance.getAppId2())) {
			instance.logout2();
			instance = new OpenSdkSession(appid, context);
		}
		// The session is already cached even when this check fails and null is returned.
		if (!checkManifestConfig(context, appid)) {
			return null;
		}
		reportEvent("createInstance", "appid", appid);
		// Configuration for this app id goes to the shared ApiClient, whose timeouts are then
		// applied from it.
		AppConfig appConfig = AppConfig.forApp(context, appid);
		ApiClient apiClient = ApiClient.getInstance();
		apiClient.primary = appConfig;
		apiClient.applyTimeouts();
		LogUtils.logInfo("openSDK_LOG.Tencent", "createInstance()  -- end");
		return instance;
	}

	/**
	 * Returns null for an empty id or when no session exists, the session's target when the id
	 * matches, and an empty string otherwise.
	 */
	public static synchronized String getAuthorities(String appId) {
		reportEvent("getAuthorities", "appid", appId);
		if (TextUtils.isEmpty(appId)) {
			LogUtils.logInfo("openSDK_LOG.Tencent", "TextUtils.isEmpty(appId)");
			return null;
		}
		if (instance == null) {
			LogUtils.logInfo("openSDK_LOG.Tencent", "sInstance == null");
			return null;
		}
		return appId.equals(instance.getAppId2()) ? (String) instance.target : "";
	}

	@Override
	public void onFailure(Throwable th) {
		switch (type) {
			case 20: {
				TrackedService trackedService = (TrackedService) this.target;
				// Type 20 schedules a follow-up task for the tracked service on the background
				// executor before telling the listener.
				BackgroundExecutors.executor.execute(new ServiceTask(24, trackedService));
				((ResultListener) this.payload).onFailure(th);
				return;
			}
			case 22:
				try {
					ClientCallbackProxy callback = (ClientCallbackProxy) this.target;
					ErrorInfo errorInfo = ErrorMapper.fromThrowable(th);
					// Prefers the throwable's own message and falls back to the mapped one when it
					// is empty; the mapped code is always sent.
					String message = StringChecks.isEmpty(th.getMessage()) ? errorInfo.message : th.getMessage();
					StringIntParcelable stringIntParcelable = new StringIntParcelable(message, errorInfo.code);
					Parcel data = callback.obtainData();
					ParcelHelper.write(data, stringIntParcelable);
					// Transaction code 2 marks a failure; onResult uses code 1.
					callback.transact(data, 2);
				} catch (RemoteException e) {
					// A dead client cannot be told, so the error is only logged.
					Log2.error("Service can't call client", e);
				}
				return;
			default:
				((TaskWrapper) ((ImageScaleTask) this.target).wrapper).listener.notifyListeners(new TaggedHolder((NamedListenableFuture) this.payload, th, 23, false));
		}
	}

	@Override
	public void onResult(Object obj) {
		switch (type) {
			case 20: {
				TrackedService trackedService = (TrackedService) this.target;
				ServiceResponse response = (ServiceResponse) obj;
				BackgroundExecutors.executor.execute(new ServiceTask(24, trackedService));
				((ResultListener) this.payload).onResult(response);
				return;
			}
			case 22: {
				String str = (String) obj;
				try {
					ClientCallbackProxy callback = (ClientCallbackProxy) this.target;
					ResultCallbackBinder resultCallback = (ResultCallbackBinder) this.payload;
					Parcel data = callback.obtainData();
					// The result string is written before the binder, so the client must read them
					// in that order.
					data.writeString(str);
					ParcelHelper.write(data, resultCallback);
					callback.transact(data, 1);
				} catch (RemoteException e) {
					Log2.error("Service can't call client", e);
				}
				return;
			}
			default:
				((TaskWrapper) ((ImageScaleTask) this.target).wrapper).listener.notifyListeners(new IndexedEvent(24, (NamedListenableFuture) this.payload));
		}
	}

	@Override
	public void bindTo(SqlProgram program) {
		Object[] objArr = (Object[]) this.payload;
		if (objArr != null) {
			int length = objArr.length;
			int i = 0;
			while (i < length) {
				Object obj = objArr[i];
				// Increments before binding so the first element goes to index 1.
				i++;
				if (obj == null) {
					program.bindNull(i);
				} else if (obj instanceof byte[]) {
					program.bindBlob(i, (byte[]) obj);
				} else if (obj instanceof Float) {
					// Floats are widened to double; integer types all go through bindLong.
					program.bindDouble(i, (double) ((Float) obj).floatValue());
				} else if (obj instanceof Double) {
					program.bindDouble(i, ((Double) obj).doubleValue());
				} else if (obj instanceof Long) {
					program.bindLong(i, ((Long) obj).longValue());
				} else if (obj instanceof Integer) {
					program.bindLong(i, (long) ((Integer) obj).intValue());
				} else if (obj instanceof Short) {
					program.bindLong(i, (long) ((Short) obj).shortValue());
				} else if (obj instanceof Byte) {
					program.bindLong(i, (long) ((Byte) obj).byteValue());
				} else if (obj instanceof String) {
					program.bindString(i, (String) obj);
				} else if (obj instanceof Boolean) {
					// Booleans are stored as 1 or 0.
					program.bindLong(i, ((Boolean) obj).booleanValue() ? 1 : 0);
				} else {
					StringBuilder sb = new StringBuilder("Cannot bind ");
					sb.append(obj);
					sb.append(" at index ");
					sb.append(i);
					sb.append(" Supported types: Null, ByteArray, Float, Double, Long, Int, Short, Byte, String");
					// An unsupported type stops binding here; earlier arguments stay bound.
					throw new IllegalArgumentException(sb.toString());
				}
			}
		}
	}

	@Override
	public RequestOptions getResult() {
		return (RequestOptions) this.target;
	}

	@Override
	public void onStreamStart(StreamClock streamClock, OutputSink outputSink, TrackIdSource trackIdSource) {
	}

	@Override
	public void unregister(UnregisterEvent unregisterEvent) {
		((Map) ((TaggedHolder) this.target).secondary).remove((ListenerKey) this.payload);
	}

	@Override
	public Object get() {
		return new BoundFactory((Context) ((ValueHolder) this.payload).value, (MediaSourceFactory) ((LogUtils) this.target).get());
	}

	@Override
	public int getArgCount() {
		Object[] objArr = (Object[]) this.payload;
		if (objArr != null) {
			return objArr.length;
		}
		return 0;
	}

	@Override
	public String getSql() {
		return (String) this.target;
	}

	@Override
	public void connect(boolean z, Context context, Tracker tracker) throws InitializationException {
		try {
			AdapterWrapper adapterWrapper = (AdapterWrapper) ((KeyedValue) this.payload).value;
			adapterWrapper.setEnabled(z);
			try {
				adapterWrapper.delegate.initialize(new ContextHandle(context));
			} catch (Throwable e) {
				// Any throwable from the delegate is wrapped so the outer catch can report it as
				// an InitializationException with the original cause.
				throw new AdapterCallException(e);
			}
		} catch (AdapterCallException e) {
			throw new InitializationException(e.getCause());
		}
	}

	@Override
	public void onStreamData(PacketBuffer packetBuffer) {
		StreamDemuxer demuxer = (StreamDemuxer) this.target;
		// only table id 0 with the section syntax bit set is read
		if (packetBuffer.readUnsignedByte() == 0 && (packetBuffer.readUnsignedByte() & 0x80) != 0) {
			// Skips the rest of the section header, leaving 4-byte program entries.
			packetBuffer.skipBytes(6);
			int count = packetBuffer.bytesLeft() / 4;
			for (int i = 0; i < count; i++) {
				BitBuffer bitBuffer = (BitBuffer) this.payload;
				packetBuffer.readBytes(0, bitBuffer.data, 4);
				bitBuffer.setPosition(0);
				// Each entry has a 16-bit program number, 3 reserved bits and a 13-bit id.
				int number = bitBuffer.readBits(16);
				bitBuffer.skipBits(3);
				// Program number 0 carries a network id, not a program map, so its id is skipped.
				if (number == 0) {
					bitBuffer.skipBits(13);
				} else {
					int readerId = bitBuffer.readBits(13);
					if (demuxer.sectionReaders.get(readerId) == null) {
						SectionReaderSlot slot = new SectionReaderSlot(new ProgramMapHandler(demuxer, readerId));
						demuxer.sectionReaders.put(readerId, slot);
					}
				}
			}
			// The reader for id 0 is dropped once the table has been handled.
			demuxer.sectionReaders.remove(0);
		}
	}

	@Override
	public void onFail(int i) {
		TxtReaderView txtReaderView = (TxtReaderView) ((PayCallbackHolder) this.target).target;
		txtReaderView.pageState = 1;
		FutureUtils.log(StringUtil.build(new StringBuilder(), txtReaderView.logTag, "PageNextTask"), "PageNextTask onFail".concat(ErrorCodes.describe(i)));
	}

	@Override
	public void onMediationError(AdErrorInfo errorInfo) {
		try {
			String canonicalName = ((MediationAdapterHolder) this.target).adapter.getClass().getCanonicalName();
			int code = errorInfo.code;
			String message = (String) errorInfo.message;
			String domain = (String) errorInfo.domain;
			Log2.debug(canonicalName + "failed to load mediation ad: ErrorCode = " + code + ". ErrorMessage = " + message + ". ErrorDomain = " + domain);
			MediationCallback callback = (MediationCallback) this.payload;
			callback.onAdFailedWithError(errorInfo.toResponse());
			callback.onAdFailedWithMessage(code, message);
			callback.onAdFailedToLoad(code);
		} catch (RemoteException e) {
			// Stops at the first callback that throws a RemoteException, so later forms are not
			// sent.
			Log2.warn("", e);
		}
	}

	/**
	 * Builds the private key only if the private value in target times the curve generator gives
	 * exactly the public point in payload; every failure calls KeyErrors.fail and returns null.
	 */
	public EcPrivateKeyData buildKeyPair() {
		EcPublicKeyData publicKey = (EcPublicKeyData) this.payload;
		if (publicKey == null) {
			KeyErrors.fail("Cannot build without a ecdsa public key");
			return null;
		}
		PrivateValueHolder privateValue = (PrivateValueHolder) this.target;
		if (privateValue == null) {
			KeyErrors.fail("Cannot build without a private value");
			return null;
		}
		BigInteger k = (BigInteger) privateValue.value;
		ECPoint expected = publicKey.point;
		CurveParams curveParams = publicKey.parameters.curveParams;
		BigInteger order = curveParams.spec.getOrder();
		// The scalar must satisfy 0 < k < order of the generator.
		if (k.signum() <= 0 || k.compareTo(order) >= 0) {
			KeyErrors.fail("Invalid private value");
			return null;
		}
		ECParameterSpec spec = curveParams.spec;
		// Only the three NIST curves are accepted for the point multiplication below.
		if (!EcMath.sameSpec(spec, EcMath.P256) && !EcMath.sameSpec(spec, EcMath.P384) && !EcMath.sameSpec(spec, EcMath.P521)) {
			KeyErrors.fail("spec must be NIST P256, P384 or P521");
			return null;
		}
		if (k.signum() != 1) {
			KeyErrors.fail("k must be positive");
			return null;
		}
		if (k.compareTo(spec.getOrder()) >= 0) {
			KeyErrors.fail("k must be smaller than the order of the generator");
			return null;
		}
		EllipticCurve curve = spec.getCurve();
		ECPoint generator = spec.getGenerator();
		EcMath.checkOnCurve(generator, curve);
		BigInteger a = spec.getCurve().getA();
		BigInteger modulus = EcMath.fieldModulus(curve);
		// Ladder starts with r0 at infinity and r1 at the generator, keeping r1 = r0 + G after
		// every step.
		ProjectivePoint r0 = EcMath.toProjective(ECPoint.POINT_INFINITY, modulus);
		ProjectivePoint r1 = EcMath.toProjective(generator, modulus);
		// Montgomery ladder over the bits of k
		for (int bit = k.bitLength(); bit >= 0; bit--) {
			if (k.testBit(bit)) {
				r0 = EcMath.add(r0, r1, a, modulus);
				r1 = EcMath.twice(r1, a, modulus);
			} else {
				r1 = EcMath.add(r0, r1, a, modulus);
				r0 = EcMath.twice(r0, a, modulus);
			}
		}
		ECPoint point;
		// A zero z coordinate is the point at infinity.
		if (r0.z.equals(BigInteger.ZERO)) {
			point = ECPoint.POINT_INFINITY;
		} else {
			// Converts from Jacobian coordinates: x is X/z² and y is Y/z³ modulo the field prime.
			BigInteger zInverse = r0.z.modInverse(modulus);
			BigInteger zInverseSquared = zInverse.multiply(zInverse).mod(modulus);
			point = new ECPoint(r0.x.multiply(zInverseSquared).mod(modulus),
					r0.y.multiply(zInverseSquared).mod(modulus).multiply(zInverse).mod(modulus));
		}
		EcMath.checkOnCurve(point, curve);
		if (point.equals(expected)) {
			return new EcPrivateKeyData((EcPublicKeyData) this.payload, (PrivateValueHolder) this.target);
		}
		KeyErrors.fail("Invalid private value");
		return null;
	}

	@Override
	public void onMessage(String str) {
		TxtReaderView txtReaderView = (TxtReaderView) ((PayCallbackHolder) this.target).target;
		txtReaderView.pageState = 1;
		FutureUtils.log(StringUtil.build(new StringBuilder(), txtReaderView.logTag, "PageNextTask"), "PageNextTask onMessage".concat(str));
	}

	/**
	 * Posts the event to the listener on the handler's thread; a null handler drops it.
	 */
	public void postCallback(final DecoderEvent decoderEvent) {
		Handler handler = (Handler) this.payload;
		if (handler != null) {
			final Object listener = this.target;
			// The listener hears the event on the handler's thread, as in postResult.
			handler.post(new Runnable() {
				@Override
				public void run() {
					// Listeners that are not ValueConsumer receive nothing.
					if (listener instanceof ValueConsumer) {
						((ValueConsumer) listener).apply(decoderEvent);
					}
				}
			});
		}
	}

	/**
	 * Type 0 session: builds the access token holder, starts the optional statistics service,
	 * fills report fields and restores device info. It sets no target, so getAuthorities returns
	 * null for it.
	 */
	public OpenSdkSession(String str, Context context) {
		this.type = 0;
		AppContextHolder.context = context.getApplicationContext();
		LogUtils.logInfo("openSDK_LOG.QQAuth", "QQAuth -- createInstance() --start");
		DynamicHolder dynamicHolder = new DynamicHolder(13, false);
		LogUtils.logInfo("openSDK_LOG.QQAuth", "new QQAuth() --start");
		AccessToken accessToken = new AccessToken();
		// An expire time of -1 marks a token that was never set.
		accessToken.expireTime = -1;
		accessToken.appId = str;
		try {
			// A failure to start this thread is ignored and setup continues.
			new IndexedThread(1, accessToken).start();
		} catch (Exception unused) {
		}
		dynamicHolder.secondary = accessToken;
		dynamicHolder.primary = new AuthManager(accessToken);
		// Arguments for startStatService: context, prefixed app id, and the library version found
		// below.
		Object[] startArgs = new Object[3];
		startArgs[0] = context;
		startArgs[1] = FormatUtils.prefix("Aqc", (String) accessToken.appId);
		// the statistics service is optional and only reached through reflection
		try {
			StatReflector.statConfigClass = Class.forName("com.tencent.stat.StatConfig");
			StatReflector.statServiceClass = Class.forName("com.tencent.stat.StatService");
			StatReflector.reportQqMethod = StatReflector.statServiceClass.getMethod("reportQQ", Context.class, String.class);
			StatReflector.trackCustomEventMethod = StatReflector.statServiceClass.getMethod("trackCustomEvent", Context.class, String.class, String[].class);
			StatReflector.statServiceClass.getMethod("commitEvents", Context.class, int.class);
			StatReflector.setEnableStatServiceMethod = StatReflector.statConfigClass.getMethod("setEnableStatService", boolean.class);
			StatReflector.updateStatus(context, accessToken);
			StatReflector.statConfigClass.getMethod("setAutoExceptionCaught", boolean.class).invoke(StatReflector.statConfigClass, Boolean.FALSE);
			StatReflector.statConfigClass.getMethod("setEnableSmartReporting", boolean.class).invoke(StatReflector.statConfigClass, Boolean.TRUE);
			StatReflector.statConfigClass.getMethod("setSendPeriodMinutes", int.class).invoke(StatReflector.statConfigClass, 1440);
			Class strategyClass = Class.forName("com.tencent.stat.StatReportStrategy");
			Method setStrategyMethod = StatReflector.statConfigClass.getMethod("setStatSendStrategy", strategyClass);
			setStrategyMethod.invoke(StatReflector.statConfigClass, strategyClass.getField("PERIOD").get(null));
			Method startServiceMethod = StatReflector.statServiceClass.getMethod("startStatService", Context.class, String.class, String.class);
			startArgs[2] = Class.forName("com.tencent.stat.common.StatConstants").getField("VERSION").get(null);
			startServiceMethod.invoke(StatReflector.statServiceClass, startArgs);
			// Set only after every reflective step succeeds; any missing class or method leaves it
			// false and is logged.
			StatReflector.available = true;
		} catch (Exception e) {
			LogUtils.logError("OpenConfig", "start4QQConnect exception: " + e.toString());
		}
		// Mode 0 is MODE_PRIVATE; writes a fixed value into this preferences file.
		SharedPreferences.Editor edit = context.getSharedPreferences("BuglySdkInfos", 0).edit();
		edit.putString("YOUR_BUGLY_APP_ID", "3.5.18.lite");
		edit.apply();
		LogUtils.logInfo("openSDK_LOG.QQAuth", "new QQAuth() --end");
		LogUtils.logInfo("openSDK_LOG.QQAuth", "QQAuth -- createInstance()  --end");
		// payload now holds the token holder that logout2 and getAppId2 read.
		this.payload = dynamicHolder;
		ReportManager reportManager = ReportManager.getInstance();
		reportManager.getClass();
		LogUtils.logTrace("AttaReporter", "init");
		reportManager.appId = str;
		reportManager.appName = PackageUtils.getAppName(context);
		ShareUtils.loadVersionInfo(context, AppContextHolder.getPackageName());
		reportManager.appVersion = ShareUtils.versionName;
		reportManager.packageName = AppContextHolder.getPackageName();
		reportManager.qqInstalled = PackageUtils.isQqInstalled(context) ? "1" : "0";
		ShareUtils.loadVersionInfo(context, "com.tencent.mobileqq");
		reportManager.qqVersion = ShareUtils.versionCode;
		List dirtyReports = (List) reportManager.dirtyReports;
		// Reports queued before init are stamped with the app and QQ fields now known and moved to
		// the pending list. The combined key is time_appid_openid, for example "t_id_open".
		while (!dirtyReports.isEmpty()) {
			ReportEntry entry = (ReportEntry) dirtyReports.remove(0);
			HashMap hashMap = entry.params;
			hashMap.put("appid", reportManager.appId);
			hashMap.put("app_name", (String) reportManager.appName);
			hashMap.put("app_ver", (String) reportManager.appVersion);
			hashMap.put("pkg_name", (String) reportManager.packageName);
			hashMap.put("qq_install", (String) reportManager.qqInstalled);
			hashMap.put("qq_ver", (String) reportManager.qqVersion);
			hashMap.put("openid", (String) reportManager.openId);
			StringBuilder sb = new StringBuilder();
			sb.append((String) hashMap.get("time"));
			sb.append("_");
			sb.append(reportManager.appId);
			sb.append("_");
			sb.append((String) reportManager.openId);
			hashMap.put("time_appid_openid", sb.toString());
			LogUtils.logTrace("AttaReporter", "fixDirtyData--------------------------".concat(String.valueOf(entry)));
			((List) reportManager.pendingReports).add(entry);
		}
		Context context2 = AppContextHolder.context;
		if (context2 == null) {
			context2 = null;
		}
		// Removes an on-disk report database when an application context is set.
		if (context2 != null) {
			context2.deleteDatabase("sdk_report.db");
		}
		DeviceInfoStore deviceInfo = DeviceInfoHolder.info;
		// Mode 4 is MODE_MULTI_PROCESS; saved model and device values fill in only fields that are
		// null or blank.
		SharedPreferences sharedPreferences = context.getSharedPreferences("device_info_file", 4);
		if (deviceInfo.model == null || deviceInfo.model.trim().isEmpty()) {
			deviceInfo.model = sharedPreferences.getString("build_model", "");
			StringBuilder sb2 = new StringBuilder("init, model = ");
			sb2.append(deviceInfo.model);
			LogUtils.logInfo("openSDK_LOG.DeviceInfoUtils", sb2.toString());
		}
		if (deviceInfo.device == null || deviceInfo.device.trim().isEmpty()) {
			deviceInfo.device = sharedPreferences.getString("build_device", "");
			StringBuilder sb3 = new StringBuilder("init, device = ");
			sb3.append(deviceInfo.device);
			LogUtils.logInfo("openSDK_LOG.DeviceInfoUtils", sb3.toString());
		}
	}

	/**
	 * Clears the token, sets its expiry to the current time, and removes the saved session and
	 * backup entries for this app id.
	 */
	public void logout2() {
		LogUtils.logInfo("openSDK_LOG.Tencent", "logout()");
		reportEvent("logout", new Object[0]);
		DynamicHolder dynamicHolder = (DynamicHolder) this.payload;
		((AccessToken) dynamicHolder.secondary).token = null;
		AccessToken accessToken = (AccessToken) dynamicHolder.secondary;
		accessToken.expireTime = 0;
		long currentTimeMillis = System.currentTimeMillis();
		// A zero-second lifetime, so the expiry is now.
		accessToken.expireTime = (Long.parseLong("0") * 1000) + currentTimeMillis;
		AccessToken accessToken2 = (AccessToken) dynamicHolder.secondary;
		accessToken2.saveSession(null);
		String str = (String) accessToken2.appId;
		SharedPreferences.Editor edit = AccessToken.getPreferences().edit();
		edit.remove(AccessToken.sessionKey(str));
		edit.remove(AccessToken.sessionKey(str));
		edit.remove(AccessToken.backupKey(str));
		edit.apply();
		LogUtils.logInfo("openSDK_LOG.QQToken", "removeSession sucess");
	}

	/**
	 * Reads the app id from the token in payload, logging and reporting each read.
	 */
	public String getAppId2() {
		String str = (String) ((AccessToken) ((DynamicHolder) this.payload).secondary).appId;
		StringBuilder sb = new StringBuilder("getAppId() appid =");
		sb.append(str);
		LogUtils.logInfo("openSDK_LOG.Tencent", sb.toString());
		ReportManager.getInstance().report("getAppId", "", str);
		return str;
	}

	@Override
	public void onADClicked() {
		Logger3.reportLoading((Activity) this.payload, "bnr-click");
	}

	@Override
	public void onADClosed() {
	}

	@Override
	public void onADExposure() {
		Logger3.reportLoading((Activity) this.payload, "bnr-show");
	}

	@Override
	public void onADLeftApplication() {
	}

	@Override
	public void onADReceive() {
		Logger3.reportLoading((Activity) this.payload, "bnr-loaded");
		Logger3 logger3 = (Logger3) this.target;
		UnifiedBannerView unifiedBannerView = logger3.bannerView;
		if (unifiedBannerView != null) {
			unifiedBannerView.setDownloadConfirmListener(new BannerDownloadConfirmListener(logger3.context));
		}
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onNoAD(AdError adError) {
		ExceptionHandlerHolder exceptionHandlerHolder = Logger3.reporter;
		adError.getErrorMsg();
		exceptionHandlerHolder.getClass();
		Logger3.reportLoading((Activity) this.payload, "bnr-no");
	}

	@Override
	public void onSuccess() {
		TxtReaderView txtReaderView = (TxtReaderView) ((PayCallbackHolder) this.target).target;
		txtReaderView.refreshPages();
		txtReaderView.invalidateView();
		txtReaderView.post(new ReaderTask(26, this));
	}

	/**
	 * Loads the extension's constructor and builds an extractor with the given arguments; returns
	 * null when the extension is absent or construction fails.
	 */
	public ContainerExtractor createExtractor(Object... objArr) {
		Constructor constructor;
		// The AtomicBoolean in target is both the lock and the "not available" flag, so lookups
		// are serialized.
		synchronized (((AtomicBoolean) this.target)) {
			if (((AtomicBoolean) this.target).get()) {
				constructor = null;
			} else {
				try {
					constructor = ((ErrorReporter) this.payload).loadConstructor();
				} catch (ClassNotFoundException e) {
					// the extension is not bundled, so it is not looked up again
					((AtomicBoolean) this.target).set(true);
					constructor = null;
				} catch (Exception e) {
					// Errors other than a missing class are rethrown and do not set the flag, so a
					// later call tries again.
					throw new RuntimeException("Error instantiating extension", e);
				}
			}
		}
		if (constructor == null) {
			return null;
		}
		try {
			return (ContainerExtractor) constructor.newInstance(objArr);
		} catch (Exception e) {
			PlayerLog.error("Unexpected error creating extractor", e);
			return null;
		}
	}

	/**
	 * Keeps the given shadow bounds and passes the bounds plus content padding to the card view.
	 * Example: left 4 with padding.left 8 passes 12.
	 */
	public void setBoundsWithPadding(int left, int top, int right, int bottom) {
		ShadowCardView view = (ShadowCardView) this.target;
		view.mShadowBounds.set(left, top, right, bottom);
		Rect mContentPadding = view.mContentPadding;
		ShadowCardView.access$001(view, left + mContentPadding.left, top + mContentPadding.top, right + mContentPadding.right,
				bottom + mContentPadding.bottom);
	}

	@Override
	public void onPageLoaded(String str, int i, String str2, boolean z) {
		WebViewBridge bridge = (WebViewBridge) this.payload;
		Map map = (Map) this.target;
		HashMap message = ResultCodes.mapOf("messageType", "htmlLoaded");
		message.put("id", (String) map.get("id"));
		bridge.channel.send(message);
	}

	@Override
	public void onValueEntered(String str) {
		String str2 = str;
		View view = (View) this.payload;
		AENoiseActivity aENoiseActivity = (AENoiseActivity) this.target;
		try {
			int parseInt = Integer.parseInt(str2);
			if (parseInt < 20 || parseInt > 20000) {
				aENoiseActivity.toastError(R.string.zyhzfwcw);
				// Each rejection shows an error and reopens the high-pass input.
				aENoiseActivity.onHighPassClicked(view);
			} else if (parseInt < aENoiseActivity.lowPassHz) {
				aENoiseActivity.highPassHz = parseInt;
				aENoiseActivity.refreshControls();
				aENoiseActivity.previewNoise();
			} else {
				aENoiseActivity.toastError(R.string.dsplbxxygypl);
				aENoiseActivity.onHighPassClicked(view);
			}
		} catch (Exception unused) {
			aENoiseActivity.toastError(R.string.srnrcw);
			aENoiseActivity.onHighPassClicked(view);
		}
	}

	/**
	 * Leaves target set to the parse of the last kind-1 entry; if that parse fails target becomes
	 * null, and a list with no kind-1 entry leaves target unchanged.
	 */
	public void convertList(ArrayList<RawEntry> arrayList) {
		int i = 0;
		while (i < arrayList.size()) {
			if (((RawEntry) arrayList.get(i)).kind == 1) {
				ParsedEntry parsedEntry = null;
				RawEntry rawEntry = (RawEntry) arrayList.get(i);
				try {
					parsedEntry = new ParsedEntry(rawEntry);
				} catch (EntryFormatException unused) {
				}
				this.target = parsedEntry;
			}
			i++;
		}
	}

	/**
	 * Posts a type 11 event carrying this session and the playback info; nothing happens without a
	 * handler.
	 */
	public void postResult(PlaybackInfo playbackInfo) {
		Handler handler = (Handler) this.payload;
		if (handler != null) {
			handler.post(new HandlerEvent(11, this, playbackInfo));
		}
	}

	/**
	 * Type 9 SQL query: target holds the text and payload the arguments for getSql, getArgCount
	 * and bindTo. getClass throws on null text.
	 */
	public OpenSdkSession(String str, Object[] objArr) {
		this.type = 9;
		str.getClass();
		this.target = str;
		this.payload = objArr;
	}

	/**
	 * Generic role; note target comes first in the parameters here.
	 */
	public OpenSdkSession(int i, Object obj, Object obj2) {
		this.type = i;
		this.payload = obj2;
		this.target = obj;
	}

	/**
	 * Generic role with payload first; the boolean is not used.
	 */
	public OpenSdkSession(Object obj, Object obj2, int i, boolean z) {
		this.type = i;
		this.payload = obj;
		this.target = obj2;
	}

	/**
	 * Type 20 role for onResult and onFailure; the service must not be null.
	 */
	public OpenSdkSession(TrackedService trackedService, ResultListener resultListener) {
		this.type = 20;
		this.payload = resultListener;
		Objects.requireNonNull(trackedService);
		this.target = trackedService;
	}

	/**
	 * Type 23 role; getResult returns the request options and connect reads the adapter from the
	 * keyed value.
	 */
	public OpenSdkSession(AdapterFactory adapterFactory, KeyedValue keyedValue, RequestOptions requestOptions) {
		this.type = 23;
		this.payload = keyedValue;
		this.target = requestOptions;
	}

	/**
	 * The handler is required only when a listener is given; without a listener payload is null
	 * and posts are skipped.
	 */
	public OpenSdkSession(Handler handler, PlaybackListener playbackListener) {
		this.type = 11;
		this.payload = playbackListener != null ? Objects.requireNonNull(handler) : null;
		this.target = playbackListener;
	}

	/**
	 * Type 22 role: results and failures are sent back to the client proxy.
	 */
	public OpenSdkSession(ServiceHost serviceHost, ClientCallbackProxy clientCallbackProxy, ResultCallbackBinder resultCallbackBinder) {
		this.type = 22;
		this.target = clientCallbackProxy;
		this.payload = resultCallbackBinder;
	}

	/**
	 * Builds state for roles that need only a type number; unlisted types get a 500-byte direct
	 * buffer.
	 */
	public OpenSdkSession(int i) {
		int i2 = 1;
		this.type = i;
		switch (i) {
			case 5:
				this.payload = new HashMap();
				// Type 5 starts the mergeConfig state with an empty key map and empty TrackInfo.
				this.target = TrackInfo.EMPTY;
				return;
			case 8:
				System.currentTimeMillis();
				this.target = "dysdk_call_timeline";
				RetryAction retryAction = new RetryAction(17, false);
				this.payload = retryAction;
				retryAction.put("0.2.0.9", "sdk_version");
				if (DouYinSdkContext.inst().getClientKey() != null) {
					retryAction.put(DouYinSdkContext.inst().getClientKey(), "client_key");
				}
				// is_open is 1 unless ShareUtils reports a restricted state.
				if (ShareUtils.isRestricted()) {
					i2 = 0;
				}
				retryAction.put(i2, "is_open");
				try {
					Context context = DouYinSdkContext.inst().getContext();
					retryAction.put(AppInstallChecker.isInstalled(context, "com.ss.android.ugc.aweme") ? 1 : 0, "douyin_install");
					retryAction.put(AppInstallChecker.isInstalled(context, "com.ss.android.ugc.aweme.lite") ? 1 : 0, "dylite_install");
					return;
				} catch (Exception unused) {
					return;
				}
			case 12:
				return;
			case 26: {
				OpenSdkSession template = LogFileReader.template;
				// Type 26 copies the template's table and the first 10 longs; copyOf pads with
				// zeros if the template array is shorter.
				this.payload = new StateTable((StateTable) template.payload);
				this.target = Arrays.copyOf((long[]) template.target, 10);
				return;
			}
			case 27:
				this.payload = null;
				this.target = null;
				return;
			default:
				this.payload = ByteBuffer.allocateDirect(500);
		}
	}

	public OpenSdkSession(int i, Object obj) {
		this.type = i;
		this.target = obj;
	}

	/**
	 * Type 15 transport-stream reader; the 4-byte buffer holds one program entry at a time in
	 * onStreamData.
	 */
	public OpenSdkSession(StreamDemuxer streamDemuxer) {
		this.type = 15;
		this.target = streamDemuxer;
		this.payload = new BitBuffer(new byte[4], 4);
	}

	public OpenSdkSession(RegistryOwner registryOwner) {
		this.type = 16;
		this.target = registryOwner;
		this.payload = new HashMap();
	}

	/**
	 * Type 4 extension loader for createExtractor; the flag starts false so the first call tries
	 * to load.
	 */
	public OpenSdkSession(ErrorReporter errorReporter) {
		this.type = 4;
		this.payload = errorReporter;
		this.target = new AtomicBoolean(false);
	}

	/**
	 * Same rule as the playback constructor: the handler is checked only when a listener is
	 * present.
	 */
	public OpenSdkSession(Handler handler, RendererListener rendererListener) {
		this.type = 14;
		this.payload = rendererListener != null ? Objects.requireNonNull(handler) : null;
		this.target = rendererListener;
	}
}
