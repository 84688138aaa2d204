/*
 * Turns fastjson responses from the server API into calls on screens, presenters and listener
 * objects, and one integer type chooses which handler runs. onSuccess casts the result to a
 * JSONObject and usually reads an integer status, where 0 means success. It builds model objects
 * such as tasks, materials, score records, products and orders from the data field and hands them
 * to the target given at construction. onFailure runs the matching failure path, which mostly
 * reports null and false to the same receiver. showError holds the shared error dialogs for types
 * 1, 3, 19, 20 and 21, and the default branch of onSuccess applies launch configuration to the app
 * context before it either prompts for an update or starts login.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AEAudioToMidiActivity;
import com.garrolix.aextrator.activity.AERecordsRemoteActivity;
import com.garrolix.aextrator.activity.AEVocalAccompanimentActivity;
import com.garrolix.aextrator.activity.AEWelcomeActivity;
import com.garrolix.libs.android.plugins.activity.AdComplaintActivity;
import com.garrolix.libs.android.plugins.activity.AdMediaMaterialLibrayActivity;
import com.garrolix.libs.android.plugins.login.activity.UnifyRegisterActivity;
import com.garrolix.libs.android.plugins.login.activity.UnifyResetPwdActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every method switches on type, so the object in target must be of the class that the chosen
 * branch casts it to. A mismatched pair fails with ClassCastException only when the response
 * arrives, not at construction.
 */
public final class ApiCallback2 extends ApiCallback {

	/**
	 * The receiver of results, depending on type: an activity, a holder of one, a presenter or a
	 * listener.
	 */
	public final Object target;
	/**
	 * Branch selector shared by onSuccess, onFailure and showError. In onSuccess and onFailure,
	 * any value outside 0 to 21 takes the default welcome-configuration branch.
	 */
	public final int type;

	/**
	 * Stores the branch number and its receiver. Nothing is validated here.
	 */
	public ApiCallback2(int type, Object target) {
		this.type = type;
		this.target = target;
	}

	/**
	 * Fills the same two fields as the two-argument constructor, with type given last.
	 */
	public ApiCallback2(ApiClient client, Object target, int type) {
		this.type = type;
		this.target = target;
	}

	@Override
	public final void onSuccess(Object result) {
		switch (this.type) {
			case 0: {
				com.alibaba.fastjson.JSONObject resp = (JSONObject) result;
				// fastjson's getIntValue yields 0 when the key is absent. A response without
				// status is therefore handled as success here and in the other status checks.
				int status = resp.getIntValue("status");
				String desc = resp.getString("msg");
				AdComplaintActivity activity = (AdComplaintActivity) target;
				if (status == 0) {
					// On success, the dialog button runs DialogCallback 11 with this callback. On
					// error, the server's msg becomes the dialog body.
					activity.alert(R.string.lib_plugins_tstjcg, R.string.lib_plugins_tstjcgwmhz7ggzrncl, R.string.lib_plugins_hd, new DialogCallback(11, this));
				} else {
					activity.alert(activity.getString(R.string.lib_plugins_czcxcw), desc, activity.getString(R.string.lib_plugins_hd));
				}
				// Runs after either dialog is shown, so both outcomes close the progress
				// indicator.
				activity.hideProgressDialog();
				return;
			}
			case 1: {
				com.alibaba.fastjson.JSONObject resp = (JSONObject) result;
				ActivityHolder activityHolder = (ActivityHolder) target;
				int status = resp.getIntValue("status");
				// Success hides the progress dialog and shows a snackbar whose action is
				// ToastAction 1. Any other status goes to showError case 1, which gives 100003 and
				// 100012 their own prompts.
				if (status == 0) {
					((AEAudioToMidiActivity) activityHolder.activity).hideProgressDialog();
					((AEAudioToMidiActivity) activityHolder.activity).toastSnackAction(((AEAudioToMidiActivity) activityHolder.activity).getContentRootView(), ((AEAudioToMidiActivity) activityHolder.activity).getString(R.string.cjyrwcg), ((AEAudioToMidiActivity) activityHolder.activity).getString(R.string.lib_plugins_hd), new ToastAction((AEAudioToMidiActivity) activityHolder.activity, 1));
				} else {
					String msg = resp.getString("msg");
					this.showError(status, msg);
				}
				return;
			}
			case 2: {
				com.alibaba.fastjson.JSONObject resp = (JSONObject) result;
				MaterialLoader loader = (MaterialLoader) target;
				int status = resp.getIntValue("status");
				if (status == 0) {
					// data must contain the subTypes and materials arrays. getJSONArray returns
					// null for a missing key, so size() below would throw.
					JSONObject data = resp.getJSONObject("data");
					int latestType = data.getIntValue("type");
					JSONArray subTypes = data.getJSONArray("subTypes");
					JSONArray materials = data.getJSONArray("materials");
					ArrayList<CategoryItem> categories = new ArrayList();
					// A fixed first category with subType 0, labelled from a string resource, is
					// placed ahead of the server's categories. For example, two server subTypes
					// give a list of three entries.
					CategoryItem item2 = new CategoryItem();
					item2.subType = 0;
					AppContext context4 = (AppContext) loader.context;
					item2.name = context4.getString(R.string.lib_common_qb);
					categories.add(item2);
					JSONObject st;
					int l;
					for (l = 0; l < subTypes.size(); ++l) {
						st = subTypes.getJSONObject(l);
						CategoryItem item = new CategoryItem();
						item.subType = st.getIntValue("subType");
						item.name = st.getString("name");
						categories.add(item);
					}
					List<MaterialEntry> list = new ArrayList();
					for (l = 0; l < materials.size(); ++l) {
						st = materials.getJSONObject(l);
						// Each material starts with state 0 and no tag. The stream addresses go
						// into url and backupUrl, and the icon addresses go into the icon fields.
						MaterialEntry entry = new MaterialEntry(0);
						entry.state = 0;
						entry.tag = null;
						entry.id = st.getLong("id");
						entry.type = st.getIntValue("type");
						entry.subType = st.getIntValue("subType");
						entry.title = st.getString("name");
						entry.iconUrl = st.getString("iconUrl");
						entry.iconBackupUrl = st.getString("iconBackupUrl");
						entry.url = st.getString("streamUrl");
						entry.backupUrl = st.getString("streamBackupUrl");
						entry.author = st.getString("author");
						String fromUrl = st.getString("fromUrl");
						list.add(entry);
					}
					AdMediaMaterialLibrayActivity context3 = loader.activity;
					// New materials are appended to the activity's existing list rather than
					// replacing it, so repeated loads accumulate. An empty page adds nothing, but
					// the categories and the list are still refreshed.
					if ((list.size()) > 0) {
						context3.materials.addAll(list);
					}
					// The category views are rebuilt on the UI thread through RecyclerRunnable
					// mode 1 before the material list is refreshed.
					context3.runOnSafeUiThread(new RecyclerRunnable(context3, categories, 1));
					context3.refreshList();
				} else {
					String msg = resp.getString("msg");
					loader.activity.showError(status, msg);
				}
				return;
			}
			case 3: {
				com.alibaba.fastjson.JSONObject resp = (JSONObject) result;
				int status = resp.getIntValue("status");
				ActivityHolder3 activityHolder = (ActivityHolder3) target;
				if (status == 0) {
					// Reads one page of remote tasks. number is the page index, with 0 as the
					// first page, and last tells whether more pages follow.
					JSONObject data = resp.getJSONObject("data");
					int pageNumber = data.getIntValue("number");
					boolean isLast = data.getBooleanValue("last");
					JSONArray tasksArray = data.getJSONArray("content");
					List<TaskItem> tasks = new ArrayList<>();
					for (int i = 0; i < tasksArray.size(); i++) {
						JSONObject taskObj = tasksArray.getJSONObject(i);
						// Each task starts unselected, in state 0, with new input and output
						// lists. The code keeps id, action, status, created, each input's path and
						// one MediaOutput per output object.
						TaskItem task = new TaskItem(0);
						task.mediaInputs = new ArrayList<>();
						task.mediaOutputs = new ArrayList<>();
						task.state = 0;
						task.tag = null;
						task.selected = false;
						task.id = taskObj.getLong("id");
						taskObj.getLong("accountId");
						task.action = taskObj.getString("action");
						taskObj.getString("vcodec");
						taskObj.getInteger("width");
						taskObj.getInteger("height");
						taskObj.getBoolean("flipX");
						taskObj.getBoolean("flipY");
						taskObj.getInteger("rotation");
						taskObj.getInteger("vbit");
						taskObj.getInteger("vframe");
						taskObj.getString("acodec");
						taskObj.getInteger("asample");
						taskObj.getInteger("abit");
						taskObj.getInteger("channels");
						taskObj.getBoolean("renameM4r");
						taskObj.getLong("fileSize");
						taskObj.getInteger("frameNumber");
						taskObj.getString("cmd");
						taskObj.getInteger("progress");
						task.status = taskObj.getString("status");
						taskObj.getString("msg");
						task.created = taskObj.getDate("created");
						JSONArray mediaInputsArray = taskObj.getJSONArray("mediaInputs");
						JSONArray mediaOutputsArray = taskObj.getJSONArray("mediaOutputs");
						task.mediaInputs.clear();
						task.mediaOutputs.clear();
						for (int k = 0; k < mediaInputsArray.size(); k++) {
							JSONObject mediaInputObj = mediaInputsArray.getJSONObject(k);
							MediaInput mediaInput = new MediaInput();
							mediaInputObj.getLong("id");
							mediaInputObj.getLong("taskId");
							mediaInput.path = mediaInputObj.getString("path");
							mediaInputObj.getLong("fileSize");
							mediaInputObj.getDate("updated");
							task.mediaInputs.add(mediaInput);
						}
						for (int k = 0; k < mediaOutputsArray.size(); k++) {
							JSONObject mediaOutputObj = mediaOutputsArray.getJSONObject(k);
							MediaOutput mediaOutput = new MediaOutput(mediaOutputObj);
							task.mediaOutputs.add(mediaOutput);
						}
						tasks.add(task);
					}
					AERecordsRemoteActivity activity = ((AERecordsRemoteActivity) activityHolder.activity);
					List<Object> dataItems = activity.items;
					// hasMore is updated whether or not this page holds tasks, and RefreshAction2
					// mode 3 is then posted to the UI thread.
					activity.hasMore = !isLast;
					activity.runOnSafeUiThread(new RefreshAction2(activity, 3));
					// An empty page only shows a toast. It leaves items and pageIndex unchanged.
					if (tasks.size() <= 0) {
						activity.toast(R.string.zwzhjl);
					} else {
						// A page number of 0 or less means a fresh load, so the existing items are
						// dropped and RefreshAction2 mode 4 runs. pageIndex then points at the
						// next page: number 0 gives pageIndex 1, and number 2 gives 3.
						if (pageNumber <= 0) {
							dataItems.clear();
							activity.runOnSafeUiThread(new RefreshAction2(activity, 4));
						}
						activity.pageIndex = (pageNumber + 1);
						// The whole accumulated list, not just this page, is regrouped by date and
						// handed to ListUpdateAction on the UI thread.
						dataItems.addAll(tasks);
						List<Object> groupedData = activity.groupByDate(dataItems);
						activity.runOnSafeUiThread(new ListUpdateAction(activity, groupedData, 0));
					}
					((AERecordsRemoteActivity) activityHolder.activity).hideProgressDialog();
				} else {
					// A non-zero status goes to showError case 3, which prompts on 100003 and
					// otherwise shows the server message.
					String msg = resp.getString("msg");
					this.showError(status, msg);
				}
				((AERecordsRemoteActivity) activityHolder.activity).hideProgressDialog();
				return;
			}
			case 4: {
				MultiCallback multiCallback = (MultiCallback) target;
				com.alibaba.fastjson.JSONObject json2 = (JSONObject) result;
				int code = json2.getIntValue("status");
				// Success wraps data in a MediaOutput and reports it with true. Any other status
				// reports false with no output, just as onFailure does.
				if ((code) == 0) {
					JSONObject data = json2.getJSONObject("data");
					MediaOutput output = new MediaOutput(data);
					multiCallback.onDownloadFinished(true, output);
				} else {
					String msg = json2.getString("msg");
					multiCallback.onDownloadFinished(false, null);
				}
				return;
			}
			case 5: {
				MultiCallback multiCallback = (MultiCallback) target;
				com.alibaba.fastjson.JSONObject json = (JSONObject) result;
				String data = null;
				// The listener receives true for both outcomes, so a null string is the only sign
				// it gets of a response that ApiClient.isSuccess rejected.
				if (ApiClient.isSuccess(json)) {
					data = json.getString("data");
				}
				multiCallback.onResultReceived(data, true);
				return;
			}
			case 6: {
				Recorder recorder = (Recorder) target;
				com.alibaba.fastjson.JSONObject json = (JSONObject) result;
				String data = null;
				// The recorder gets the data text on an accepted response and null otherwise.
				// onFailure also passes null, so a rejection and a failure look the same to it.
				if (ApiClient.isSuccess(json)) {
					data = json.getString("data");
				}
				recorder.onResult(data);
				return;
			}
			case 7: {
				VipStatusListener listener = (VipStatusListener) target;
				com.alibaba.fastjson.JSONObject json = (JSONObject) result;
				int status = json.getIntValue("status");
				// The status code is forwarded in every outcome, with true only when
				// ApiClient.isSuccess accepts the response.
				if (ApiClient.isSuccess(json)) {
					listener.onResult(status, true);
				} else {
					if (100004 == status) {
						listener.onResult(status, false);
					} else {
						listener.onResult(status, false);
					}
				}
				return;
			}
			case 8: {
				VipStatusListener listener = (VipStatusListener) target;
				com.alibaba.fastjson.JSONObject json = (JSONObject) result;
				int status = json.getIntValue("status");
				if (ApiClient.isSuccess(json)) {
					// Only vipDays and earnScore are copied into VipInfo. A rejected response
					// reports the status with null info and false.
					JSONObject data = json.getJSONObject("data");
					VipInfo vipInfo = new VipInfo();
					data.getLong("id");
					vipInfo.vipDays = data.getInteger("vipDays");
					vipInfo.earnScore = data.getInteger("earnScore");
					data.getDate("expiredDate");
					data.getLong("appId");
					data.getLong("accountId");
					data.getLong("redeemDate");
					listener.onVipInfo(status, vipInfo, true);
				} else {
					listener.onVipInfo(status, null, false);
				}
				return;
			}
			case 9: {
				DispatchingCallback callback = (DispatchingCallback) target;
				com.alibaba.fastjson.JSONObject json = (JSONObject) result;
				int status = json.getIntValue("status");
				String msg = json.getString("msg");
				// Builds one page of score records. totalPages is copied, and the content array
				// fills the PagedResult's item list.
				if (status == 0) {
					JSONObject data = json.getJSONObject("data");
					PagedResult pagedResult = new PagedResult();
					int pageNumber = data.getIntValue("number");
					pagedResult.totalPages = data.getIntValue("totalPages");
					// The list is taken from the new PagedResult and filled in place, so the
					// result carries the records without a separate assignment.
					List<ScoreRecord> list = pagedResult.items;
					list.clear();
					JSONArray content = data.getJSONArray("content");
					for (int i = 0; i < content.size(); ++i) {
						JSONObject obj = content.getJSONObject(i);
						ScoreRecord sr = new ScoreRecord();
						sr.state = 0;
						obj.getLongValue("id");
						obj.getLongValue("accountId");
						sr.earn = obj.getIntValue("earn");
						sr.cost = obj.getIntValue("cost");
						obj.getString("type");
						// getLongValue gives 0 for a missing expireTime or created, so records
						// without them read as time 0.
						sr.expireTime = obj.getLongValue("expireTime");
						sr.valid = obj.getBoolean("valid");
						sr.info = obj.getString("info");
						sr.created = obj.getLongValue("created");
						list.add(sr);
					}
					callback.onResult(pagedResult, true);
				} else {
					callback.onResult(null, false);
				}
				return;
			}
			case 10: {
				DispatchingCallback callback = (DispatchingCallback) target;
				com.alibaba.fastjson.JSONObject json = (JSONObject) result;
				int status = json.getIntValue("status");
				String msg = json.getString("msg");
				// Uses the same paging scheme as case 9, but each entry is a ScoreChange holding
				// the chage amount, info and creation time.
				if (status == 0) {
					JSONObject data = json.getJSONObject("data");
					PagedResult pagedResult = new PagedResult();
					int pageNumber = data.getIntValue("number");
					pagedResult.totalPages = data.getIntValue("totalPages");
					List<ScoreChange> list = pagedResult.items;
					list.clear();
					JSONArray content = data.getJSONArray("content");
					for (int i = 0; i < content.size(); ++i) {
						JSONObject obj = content.getJSONObject(i);
						ScoreChange sc = new ScoreChange();
						sc.state = 0;
						obj.getLongValue("id");
						obj.getLongValue("accountId");
						sc.chage = obj.getIntValue("chage");
						obj.getIntValue("score");
						obj.getString("type");
						sc.info = obj.getString("info");
						sc.created = obj.getLongValue("created");
						list.add(sc);
					}
					callback.onResult(pagedResult, true);
				} else {
					callback.onResult(null, false);
				}
				return;
			}
			case 11: {
				ListResultListener listener = (ListResultListener) target;
				com.alibaba.fastjson.JSONObject json = (JSONObject) result;
				int status = json.getIntValue("status");
				String msg = json.getString("msg");
				// Here data is an array, and the ProductItem constructor parses each element. An
				// empty array still reports success with an empty list.
				if (status == 0) {
					JSONArray dataArray = json.getJSONArray("data");
					ArrayList<ProductItem> productItems = new ArrayList<>();
					for (int i = 0; i < dataArray.size(); i++) {
						JSONObject productObj = dataArray.getJSONObject(i);
						ProductItem productItem = new ProductItem(productObj);
						productItems.add(productItem);
					}
					listener.onListResult(productItems, true);
				} else {
					listener.onListResult(null, false);
				}
				return;
			}
			case 12: {
				ItemResultListener itemRes12 = (ItemResultListener) target;
				com.alibaba.fastjson.JSONObject json12 = (JSONObject) result;
				int status12 = json12.getIntValue("status");
				// A single product built from data is reported with true. Other statuses report
				// null with false.
				if (status12 == 0) {
					JSONObject data12 = json12.getJSONObject("data");
					ProductItem productItem = new ProductItem(data12);
					itemRes12.onResult(productItem, true);
				} else {
					itemRes12.onResult((ProductItem) null, false);
				}
				return;
			}
			case 13: {
				ListItemListener listItemListener = (ListItemListener) target;
				com.alibaba.fastjson.JSONObject json = (JSONObject) result;
				int status = json.getIntValue("status");
				String msg = json.getString("msg");
				// Each element of the data array becomes an OrderInfo, and the listener receives
				// the whole list with true.
				if (status == 0) {
					List<OrderInfo> orderInfos = new ArrayList<>();
					JSONArray dataArray = json.getJSONArray("data");
					for (int i = 0; i < dataArray.size(); i++) {
						JSONObject dataObj = dataArray.getJSONObject(i);
						OrderInfo orderInfo = new OrderInfo(dataObj);
						orderInfos.add(orderInfo);
					}
					listItemListener.onResult(orderInfos, true);
				} else {
					listItemListener.onResult(null, false);
				}
				return;
			}
			case 14: {
				ItemListener itemListener = (ItemListener) target;
				com.alibaba.fastjson.JSONObject json = (JSONObject) result;
				int status = json.getIntValue("status");
				String msg = json.getString("msg");
				// Cases 14 to 18 each build one OrderInfo from data and differ only in the
				// receiver type and method. Case 15 also passes the status code.
				if (status == 0) {
					JSONObject data = json.getJSONObject("data");
					OrderInfo orderInfo = new OrderInfo(data);
					itemListener.onResult(orderInfo, true);
				} else {
					itemListener.onResult(null, false);
				}
				return;
			}
			case 15: {
				ItemResultListener itemRes = (ItemResultListener) target;
				com.alibaba.fastjson.JSONObject json = (JSONObject) result;
				int status = json.getIntValue("status");
				String msg = json.getString("msg");
				if (status == 0) {
					JSONObject data = json.getJSONObject("data");
					OrderInfo orderInfo = new OrderInfo(data);
					itemRes.onStatus(status, orderInfo, true);
				} else {
					itemRes.onStatus(status, null, false);
				}
				return;
			}
			case 16: {
				MultiCallback multiCB = (MultiCallback) target;
				com.alibaba.fastjson.JSONObject json = (JSONObject) result;
				int status = json.getIntValue("status");
				String msg = json.getString("msg");
				if ((status) == 0) {
					JSONObject data = json.getJSONObject("data");
					OrderInfo orderInfo = new OrderInfo(data);
					multiCB.onResultReceived(orderInfo, true);
				} else {
					multiCB.onResultReceived(null, false);
				}
				return;
			}
			case 17: {
				PayCallback payCallback = (PayCallback) target;
				com.alibaba.fastjson.JSONObject j = (JSONObject) result;
				int code = j.getIntValue("status");
				String msg = j.getString("msg");
				if ((code) == 0) {
					JSONObject data = j.getJSONObject("data");
					OrderInfo order = new OrderInfo(data);
					payCallback.onResult(order, true);
				} else {
					payCallback.onResult(null, false);
				}
				return;
			}
			case 18: {
				PayCallback2 payCallback2 = (PayCallback2) target;
				com.alibaba.fastjson.JSONObject json2 = (JSONObject) result;
				int status = json2.getIntValue("status");
				String message = json2.getString("msg");
				if ((status) == 0) {
					JSONObject data2 = json2.getJSONObject("data");
					OrderInfo orderInfo = new OrderInfo(data2);
					payCallback2.onResult(orderInfo, true);
				} else {
					payCallback2.onResult((OrderInfo) null, false);
				}
				return;
			}
			case 19: {
				com.alibaba.fastjson.JSONObject json = (JSONObject) result;
				RegisterPresenter presenter = (RegisterPresenter) target;
				// On acceptance, the progress dialog closes before an alert whose button runs
				// DialogCallback 21 on the register activity. Rejections go to showError case 19,
				// which turns known status codes into resource messages.
				if (ApiClient.isSuccess(json)) {
					UnifyRegisterActivity activity = presenter.activity;
					activity.hideProgressDialog();
					activity.alert(R.string.lib_plugins_zccg, R.string.lib_plugins_zhzccg, R.string.lib_plugins_qdl, new DialogCallback(21, activity));
				} else {
					int status = json.getIntValue("status");
					String msg = json.getString("msg");
					this.showError(status, msg);
				}
				return;
			}
			case 20: {
				com.alibaba.fastjson.JSONObject json = (JSONObject) result;
				ResetPwdPresenter presenter = (ResetPwdPresenter) target;
				// Follows case 19 for password reset, with DialogCallback 22. showError case 20
				// reports through a toast instead of an alert.
				if (ApiClient.isSuccess(json)) {
					UnifyResetPwdActivity activity = presenter.activity;
					activity.hideProgressDialog();
					activity.alert(R.string.lib_plugins_mmczcg, R.string.lib_plugins_mmczcgts, R.string.lib_plugins_qdl, new DialogCallback(22, activity));
				} else {
					int status = json.getIntValue("status");
					String msg = json.getString("msg");
					this.showError(status, msg);
				}
				return;
			}
			case 21: {
				com.alibaba.fastjson.JSONObject resp = (JSONObject) result;
				ActivityHolder activityHolder = (ActivityHolder) target;
				int status = resp.getIntValue("status");
				// Same flow as case 1, but for AEVocalAccompanimentActivity with ToastAction2.
				// Failures reach the default branch of showError.
				if (status == 0) {
					((AEVocalAccompanimentActivity) activityHolder.activity).hideProgressDialog();
					((AEVocalAccompanimentActivity) activityHolder.activity).toastSnackAction(((AEVocalAccompanimentActivity) activityHolder.activity).getContentRootView(), ((AEVocalAccompanimentActivity) activityHolder.activity).getString(R.string.cjyrwcg), ((AEVocalAccompanimentActivity) activityHolder.activity).getString(R.string.lib_plugins_hd), new ToastAction2((AEVocalAccompanimentActivity) activityHolder.activity, 1));
				} else {
					String msg = resp.getString("msg");
					this.showError(status, msg);
				}
				return;
			}
			default: {
				// Every type outside 0 to 21 lands here, and target must be a WelcomeHelper.
				com.alibaba.fastjson.JSONObject resp = (JSONObject) result;
				WelcomeHelper welcomeHelper = (WelcomeHelper) target;
				int status = resp.getIntValue("status");
				if (status == 0) {
					JSONObject data = resp.getJSONObject("data");
					AEWelcomeActivity activity = welcomeHelper.activity;
					AppContext ctx = (AppContext) welcomeHelper.context;
					// Any exception while the configuration is applied, such as a failed cast or
					// unboxing, ends in the exit dialog in the catch below.
					try {
						// lv is the installed version name, lower-cased and trimmed so that it can
						// be compared as a string with the server's version fields.
						String lv = DeviceUtils.getVersionName(ctx);
						lv = lv.toLowerCase().trim();
						String v1 = data.getString("current_version");
						String v2 = data.getString("min_version");
						String tips = data.getString("version_tips");
						String updUrl = data.getString("apk_url");
						String apiUrl = data.getString("api_url");
						String vipPrivilegesUrl = data.getString("vip_privileges_url");
						// The API base address is saved only when it is non-blank and starts with
						// http after trimming and lower-casing. The value stored is the original,
						// untrimmed string.
						if (StringUtils.isNotBlank(apiUrl)) {
							String url1 = apiUrl.trim().toLowerCase();
							if (url1.startsWith("http")) {
								ActivityAction.of(ctx).save(apiUrl, "api_url", true);
							}
						}
						// getBoolean returns a Boolean, so assigning it to a boolean throws if the
						// key is absent, and control jumps to the catch below.
						boolean menuSupport = data.getBoolean("menu_support");
						boolean adApkDownloadConfirm = data.getBoolean("ad_apk_download_confirm");
						boolean log = data.getBoolean("log");
						int adRound = data.getIntValue("ad_round");
						String feedbackUrl = data.getString("feedback_url");
						String shareContent = data.getString("share_content");
						String qrcodeUrl = data.getString("qrcode_url");
						String tutorialUrl = data.getString("tutorial_url");
						String shareWxMiniOriginId = data.getString("share_wx_mini_origin_id");
						String shareQqMiniAppId = data.getString("share_qq_mini_app_id");
						// Kept boxed so that an absent key can be told apart from false and
						// default to true further down.
						Boolean canShareMiniVideo = data.getBoolean("can_share_mini_video");
						boolean trackEvent = data.getBooleanValue("track_event");
						// An absent track_error or track_crash counts as true, while a present one
						// uses its value. For example, track_error set to false turns it off, but
						// a missing key leaves it on. track_event, read with getBooleanValue,
						// defaults to false instead.
						boolean trackError = data.containsKey("track_error") == false || data.getBooleanValue("track_error");
						boolean trackCrash = data.containsKey("track_crash") == false || data.getBooleanValue("track_crash");
						// An empty object replaces a missing custom_data, so the later lookups on
						// it need no null checks.
						com.alibaba.fastjson.JSONObject customData = data.getJSONObject("custom_data");
						if (customData == null) {
							customData = new com.alibaba.fastjson.JSONObject();
						}
						// 初始化变量
						AnalyticsTracker.getInstance().enabled = trackEvent;
						AnalyticsTracker.getInstance().active = trackError;
						// This reads the customData already on the context from an earlier load,
						// before the new object is stored further down. When that earlier data
						// sets swallow_native_crash and crash tracking is on, ExitAction 29 is
						// posted to the main thread.
						if (ctx.customData != null) {
							if (ctx.customData.getBooleanValue("swallow_native_crash") && trackCrash) {
								Looper mainLooper = Looper.getMainLooper();
								new Handler(mainLooper).post(new ExitAction(29, welcomeHelper));
							}
						}
						// From here the context is filled field by field. The two mini-program ids
						// overwrite their current values only when the server sends a non-blank
						// string.
						ctx.logEnabled = log;
						ctx.feedbackUrl = feedbackUrl;
						ctx.shareContent = shareContent;
						ctx.tutorialUrl = tutorialUrl;
						if (StringUtils.isNotBlank(shareWxMiniOriginId)) {
							ctx.shareWxMiniOriginId = shareWxMiniOriginId;
						}
						if (StringUtils.isNotBlank(shareQqMiniAppId)) {
							ctx.shareQqMiniAppId = shareQqMiniAppId;
						}
						if (canShareMiniVideo != null) {
							ctx.canShareMiniVideo = canShareMiniVideo;
						} else {
							ctx.canShareMiniVideo = true;
						}
						ctx.apkUrl = updUrl;
						ctx.vipPrivilegesUrl = vipPrivilegesUrl;
						ctx.adApkDownloadConfirm = adApkDownloadConfirm;
						ctx.customData = customData;
						String midVsn = customData.getString("app_share_template_id");
						StringUtils.isNotBlank(midVsn);
						String imageShareTextBrand = customData.getString("image_share_text_brand");
						// Each of the four share brand images falls back to a built-in image
						// address when custom_data gives none or a blank one.
						if (StringUtils.isNotBlank(imageShareTextBrand)) {
							ctx.imageShareTextBrand = imageShareTextBrand;
						} else {
							ctx.imageShareTextBrand = "https://cdn.app.example/icons/mini_app_txt_brand.jpg";
						}
						String imageShareImageBrand = customData.getString("image_share_image_brand");
						if (StringUtils.isNotBlank(imageShareImageBrand)) {
							ctx.imageShareImageBrand = imageShareImageBrand;
						} else {
							ctx.imageShareImageBrand = "https://cdn.app.example/icons/mini_app_img_brand.jpg";
						}
						String imageShareAudioBrand = customData.getString("image_share_audio_brand");
						if (StringUtils.isNotBlank(imageShareAudioBrand)) {
							ctx.imageShareAudioBrand = imageShareAudioBrand;
						} else {
							ctx.imageShareAudioBrand = "https://cdn.app.example/icons/mini_app_audio_brand.jpg";
						}
						String imageShareVideoBrand = customData.getString("image_share_video_brand");
						if (StringUtils.isNotBlank(imageShareVideoBrand)) {
							ctx.imageShareVideoBrand = imageShareVideoBrand;
						} else {
							ctx.imageShareVideoBrand = "https://cdn.app.example/icons/mini_app_video_brand.jpg";
						}
						// Set before the version checks, so it is true even when the activity then
						// finishes for a forced update.
						ctx.configLoaded = true;
						Thread.UncaughtExceptionHandler te = ExceptionHandlerHolder.handler;
						// 强制更新检测
						if (StringUtils.isNotEmpty(v1) && lv.compareTo(v1) > 0) {
							// Reached when current_version is non-empty and lv sorts after it by
							// String.compareTo. The activity finishes, and the ad, login, payment
							// and recommended-app setup below are all skipped.
							ctx.forceUpdate = true;
							activity.finish();
							return;
						}
						// 开启推广控件
						if (StringUtils.isNotEmpty(v2) && lv.compareToIgnoreCase(v2) <= 0) {
							// Applied when lv sorts at or before min_version, ignoring case.
							// forceUpdate is cleared, menuSupport is copied and ads are
							// configured; otherwise these are left as they were.
							ctx.forceUpdate = false;
							ctx.menuSupport = menuSupport;
							AdManager.getInstance().applyConfig(ctx, data);
						}
						// 初始登录
						LoginManager.getInstance().applyConfig(ctx, data);
						// 初始化支付系统
						PayManager.getInstance().applyConfig(ctx, data);
						// 加载推荐应用
						String recommend_apps = data.getString("recommend_apps");
						// recommend_apps arrives as a JSON string that is parsed here. A parse
						// failure is caught locally, so ctx.recommendApps keeps its earlier value
						// and setup continues.
						if (StringUtils.isNotEmpty(recommend_apps)) {
							try {
								com.alibaba.fastjson.JSONArray jsonArray = JSON.parseArray(recommend_apps);
								List<RecommendApp> rapps = new ArrayList();
								for (int i = 0; i < jsonArray.size(); i++) {
									com.alibaba.fastjson.JSONObject json2 = jsonArray.getJSONObject(i);
									RecommendApp ra = new RecommendApp(json2);
									rapps.add(ra);
								}
								ctx.recommendApps = rapps;
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						// 判断是否需要升级
						boolean showUpdDialog = false;
						// A plain update prompt is due when lv sorts before the trimmed,
						// lower-cased min_version. For example, lv 2.1.0 against 2.2.0 gives a
						// negative compareTo and sets the flag.
						if (!StringUtils.isEmpty(v2) && lv.compareTo(v2.toLowerCase().trim()) < 0) {
							showUpdDialog = true;
						}
						// 渐进式升级
						boolean pers_upgr = customData.getBooleanValue("pers_upgr");
						// The gradual upgrade applies only when no prompt is due yet and
						// custom_data sets pers_upgr. Its default limits of 45 launches and 15
						// days can be replaced by peup_laco and peup_inda.
						if (!showUpdDialog && pers_upgr) {
							long istalledLaunchLimit = 45;
							long istalledDateLimit = 15;
							// Missing preferences default to the current time and 1 launch, so
							// with the default limits a first run passes neither test.
							long istalledTime = ActivityAction.of(ctx).getLong("pref_istt", System.currentTimeMillis());
							long laccCount = ActivityAction.of(ctx).getLong("pref_lacc", 1);
							if (customData.containsKey("peup_laco")) {
								istalledLaunchLimit = customData.getIntValue("peup_laco");
							}
							if (customData.containsKey("peup_inda")) {
								istalledDateLimit = customData.getIntValue("peup_inda");
							}
							// Whole days since install are the elapsed milliseconds divided by
							// 86,400,000. For example, an install 20 days old with 50 launches
							// gives 20 >= 15 and 50 > 45, so the prompt shows. The same 50
							// launches after 10 days do not show it.
							long day = (System.currentTimeMillis() - istalledTime) / (24 * 60 * 60 * 1000);
							if (day >= istalledDateLimit && laccCount > istalledLaunchLimit) {
								showUpdDialog = true;
							}
						}
						// Prompting marks the update as forced. The confirm button runs
						// DialogClickHandler 13 with the apk address, and cancel runs
						// DialogCallback 12. Without a prompt, login starts with mode 3, an empty
						// parameter map and RetryAction 26.
						if (showUpdDialog) {
							ctx.forceUpdate = true;
							activity.alert(activity.getString(R.string.lib_plugins_sj), tips, activity.getString(R.string.qd), new DialogClickHandler(13, activity, updUrl), activity.getString(R.string.qx), new DialogCallback(12, activity));
						} else {
							LoginManager.getInstance().login(welcomeHelper.activity, 3, new HashMap<>(), new RetryAction(26, welcomeHelper));
						}
					} catch (Exception e) {
						// The activity may be null, so the exit dialog is shown only when one
						// exists.
						e.printStackTrace();
						ErrorDialogHost errorDialogHost = welcomeHelper.activity;
						if (errorDialogHost != null) {
							errorDialogHost.showErrorDialogAndExit(R.string.lib_plugins_wlcxyc);
						}
					}
				} else {
					// A non-zero status takes the same exit path as an exception during
					// configuration.
					ErrorDialogHost errorDialogHost = welcomeHelper.activity;
					if (errorDialogHost != null) {
						errorDialogHost.showErrorDialogAndExit(R.string.lib_plugins_wlcxyc);
					}
				}
				return;
			}
		}
	}

	@Override
	public final void onFailure(int statusCode, Object response, String errorResponse) {
		switch (this.type) {
			case 0: {
				com.alibaba.fastjson.JSONObject j = (JSONObject) response;
				AdComplaintActivity activity = (AdComplaintActivity) target;
				// errorResponse becomes the dialog body, and progress is hidden afterwards, in the
				// same order as the success branch.
				activity.alert(activity.getString(R.string.lib_plugins_czcxcw), errorResponse, activity.getString(R.string.lib_plugins_hd));
				activity.hideProgressDialog();
				return;
			}
			case 1: {
				com.alibaba.fastjson.JSONObject errorResponse3 = (JSONObject) response;
				// Types 1, 3, 19, 20 and 21 go through showError, so server rejections and request
				// failures share the same dialogs.
				showError(statusCode, errorResponse);
				return;
			}
			case 2: {
				JSONObject errorResponse2 = (JSONObject) response;
				MaterialLoader loader = (MaterialLoader) target;
				// Type 2 reports through the materials activity's own showError, not this class's.
				loader.activity.showError(statusCode, errorResponse);
				return;
			}
			case 3: {
				com.alibaba.fastjson.JSONObject errorResponse5 = (JSONObject) response;
				showError(statusCode, errorResponse);
				return;
			}
			case 4: {
				com.alibaba.fastjson.JSONObject errorResponse4 = (JSONObject) response;
				MultiCallback callback2 = (MultiCallback) target;
				callback2.onDownloadFinished(false, null);
				return;
			}
			case 5: {
				com.alibaba.fastjson.JSONObject errorResponse6 = (JSONObject) response;
				MultiCallback callback = (MultiCallback) target;
				// Unlike the success path, the error text itself is passed in the data slot,
				// together with false.
				callback.onResultReceived(errorResponse, false);
				return;
			}
			case 6: {
				com.alibaba.fastjson.JSONObject errorResponse7 = (JSONObject) response;
				Recorder recorder = (Recorder) target;
				recorder.onResult(null);
				return;
			}
			case 7: {
				com.alibaba.fastjson.JSONObject errorResponse8 = (JSONObject) response;
				VipStatusListener listener3 = (VipStatusListener) target;
				// No status is taken from the failure here, so null is passed in its place.
				listener3.onResult(null, false);
				return;
			}
			case 8: {
				com.alibaba.fastjson.JSONObject errorResponse2 = (JSONObject) response;
				VipStatusListener listener2 = (VipStatusListener) target;
				// Type 8 forwards the failure's statusCode with null info.
				listener2.onVipInfo(statusCode, null, false);
				return;
			}
			case 9: {
				com.alibaba.fastjson.JSONObject errorResponse11 = (JSONObject) response;
				DispatchingCallback callback5 = (DispatchingCallback) target;
				// Both score-history types report null with false on failure, the same as for a
				// non-zero status.
				callback5.onResult(null, false);
				return;
			}
			case 10: {
				com.alibaba.fastjson.JSONObject errorResponse10 = (JSONObject) response;
				DispatchingCallback callback4 = (DispatchingCallback) target;
				callback4.onResult(null, false);
				return;
			}
			case 11: {
				com.alibaba.fastjson.JSONObject errorResponse14 = (JSONObject) response;
				ListResultListener listener5 = (ListResultListener) target;
				listener5.onListResult(null, false);
				return;
			}
			case 12: {
				com.alibaba.fastjson.JSONObject errorResponse13 = (JSONObject) response;
				ItemResultListener listener4 = (ItemResultListener) target;
				listener4.onResult((ProductItem) null, false);
				return;
			}
			case 13: {
				com.alibaba.fastjson.JSONObject errorResponse17 = (JSONObject) response;
				ListItemListener listener9 = (ListItemListener) target;
				listener9.onResult(null, false);
				return;
			}
			case 14: {
				com.alibaba.fastjson.JSONObject errorResponse16 = (JSONObject) response;
				ItemListener listener8 = (ItemListener) target;
				listener8.onResult(null, false);
				return;
			}
			case 15: {
				com.alibaba.fastjson.JSONObject errorResponse15 = (JSONObject) response;
				ItemResultListener listener7 = (ItemResultListener) target;
				listener7.onStatus(statusCode, null, false);
				return;
			}
			case 16: {
				com.alibaba.fastjson.JSONObject errorResponse19 = (JSONObject) response;
				MultiCallback callback10 = (MultiCallback) target;
				callback10.onResultReceived(null, false);
				return;
			}
			case 17: {
				com.alibaba.fastjson.JSONObject errorResponse18 = (JSONObject) response;
				PayCallback callback9 = (PayCallback) target;
				callback9.onResult(null, false);
				return;
			}
			case 18: {
				com.alibaba.fastjson.JSONObject errorResponse3 = (JSONObject) response;
				PayCallback2 callback3 = (PayCallback2) target;
				callback3.onResult((OrderInfo) null, false);
				return;
			}
			case 19: {
				com.alibaba.fastjson.JSONObject errorResponse7 = (JSONObject) response;
				this.showError(statusCode, errorResponse);
				return;
			}
			case 20: {
				com.alibaba.fastjson.JSONObject errorResponse8 = (JSONObject) response;
				this.showError(statusCode, errorResponse);
				return;
			}
			case 21: {
				com.alibaba.fastjson.JSONObject errorResponse4 = (JSONObject) response;
				showError(statusCode, errorResponse);
				return;
			}
			default: {
				// Shows the same exit dialog as a failed configuration in onSuccess, and nothing
				// is retried.
				com.alibaba.fastjson.JSONObject errorJson = (JSONObject) response;
				WelcomeHelper helper = (WelcomeHelper) target;
				ErrorDialogHost errorDialogHost = helper.activity;
				if (errorDialogHost != null) {
					errorDialogHost.showErrorDialogAndExit(R.string.lib_plugins_wlcxyc);
				}
				return;
			}
		}
	}

	/**
	 * Shared error reporting, called from both onSuccess and onFailure. Every branch hides the
	 * progress dialog before it shows anything. Types other than 1, 3, 19 and 20 take the default
	 * branch, which expects an ActivityHolder around an AEVocalAccompanimentActivity; type 21 is
	 * the one that reaches it here.
	 */
	public void showError(int statusCode, String errorResponse) {
		switch (this.type) {
			case 1: {
				ActivityHolder holder = (ActivityHolder) target;
				DialogToastHost activity = (AEAudioToMidiActivity) holder.activity;
				Context context = (AppContext) holder.context;
				AEAudioToMidiActivity holder2 = (AEAudioToMidiActivity) holder.activity;
				activity.hideProgressDialog();
				// Two status codes get their own prompts. Any other code shows a generic failure
				// text with the server text appended in parentheses when non-blank, so a reason r
				// becomes the text followed by (r).
				if (statusCode == 100003) {
					holder2.alertNeedScore();
				} else if (statusCode == 100012) {
					holder2.alertNeedVip();
				} else {
					String str = context.getString(R.string.cjyrwsb);
					if (StringUtils.isNotBlank(errorResponse)) {
						str += "(" + errorResponse + ")";
					}
					holder2.alert(context.getString(R.string.cw), str, context.getString(R.string.qd));
				}
				return;
			}
			case 3: {
				ActivityHolder3 holder3 = (ActivityHolder3) target;
				DialogToastHost activity2 = (AERecordsRemoteActivity) holder3.activity;
				AERecordsRemoteActivity holder32 = (AERecordsRemoteActivity) holder3.activity;
				Context context2 = (AppContext) holder3.context;
				activity2.hideProgressDialog();
				// Only 100003 is singled out here. Unlike types 1 and 21, 100012 falls through to
				// the generic alert.
				if (statusCode == 100003) {
					holder32.alertNeedScore();
				} else {
					String str2 = context2.getString(R.string.yrwjzsb);
					if (StringUtils.isNotBlank(errorResponse)) {
						str2 += "(" + errorResponse + ")";
					}
					holder32.alert(context2.getString(R.string.cw), str2, context2.getString(R.string.qd));
				}
				return;
			}
			case 19: {
				RegisterPresenter presenter = (RegisterPresenter) target;
				String alertMessage;
				// Known status codes are replaced by localized resource strings, and any other
				// code shows the server's errorResponse as is.
				if (statusCode == 5) {
					alertMessage = ((AppContext) presenter.context).getString(R.string.lib_common_cscw);
				} else if (statusCode == 100026) {
					alertMessage = ((AppContext) presenter.context).getString(R.string.lib_plugins_zhhmmcw);
				} else if (statusCode == 100027) {
					alertMessage = ((AppContext) presenter.context).getString(R.string.lib_plugins_yzmcw);
				} else if (statusCode == 100032) {
					alertMessage = ((AppContext) presenter.context).getString(R.string.lib_plugins_mmgscw);
				} else if (statusCode == 100033) {
					alertMessage = ((AppContext) presenter.context).getString(R.string.lib_plugins_zhycz);
				} else {
					alertMessage = errorResponse;
				}
				UnifyRegisterActivity activity3 = presenter.activity;
				activity3.hideProgressDialog();
				// Title and body both format lib_plugins_zhzcsb. The title uses an empty argument,
				// and the body uses alertMessage passed through FormatUtils.concat with a colon
				// separator.
				activity3.alert(activity3.getString(R.string.lib_plugins_zhzcsb, ""),
						activity3.getString(R.string.lib_plugins_zhzcsb, FormatUtils.concat(": ", alertMessage)),
						activity3.getString(R.string.lib_common_qd));
				return;
			}
			case 20: {
				ResetPwdPresenter presenter = (ResetPwdPresenter) target;
				String alertMessage2;
				if (statusCode == 5) {
					alertMessage2 = ((AppContext) presenter.context).getString(R.string.lib_common_cscw);
				} else if (statusCode == 100026) {
					alertMessage2 = ((AppContext) presenter.context).getString(R.string.lib_plugins_zhhmmcw);
				} else if (statusCode == 100027) {
					alertMessage2 = ((AppContext) presenter.context).getString(R.string.lib_plugins_yzmcw);
				} else if (statusCode == 100032) {
					alertMessage2 = ((AppContext) presenter.context).getString(R.string.lib_plugins_mmgscw);
				} else if (statusCode == 100019) {
					alertMessage2 = ((AppContext) presenter.context).getString(R.string.lib_plugins_zhbcz);
				} else {
					alertMessage2 = errorResponse;
				}
				UnifyResetPwdActivity activity4 = presenter.activity;
				activity4.hideProgressDialog();
				activity4.toastError(activity4.getString(R.string.lib_plugins_mmczsb, ": " + alertMessage2));
				return;
			}
			default: {
				ActivityHolder holder4 = (ActivityHolder) target;
				DialogToastHost activity5 = (AEVocalAccompanimentActivity) holder4.activity;
				Context context3 = (AppContext) holder4.context;
				AEVocalAccompanimentActivity holder5 = (AEVocalAccompanimentActivity) holder4.activity;
				activity5.hideProgressDialog();
				// Same two special codes and generic alert as case 1, for the
				// AEVocalAccompanimentActivity screen.
				if (statusCode == 100003) {
					holder5.alertNeedScore();
				} else if (statusCode == 100012) {
					holder5.alertNeedVip();
				} else {
					String str3 = context3.getString(R.string.cjyrwsb);
					if (StringUtils.isNotBlank(errorResponse)) {
						str3 += "(" + errorResponse + ")";
					}
					holder5.alert(context3.getString(R.string.cw), str3, context3.getString(R.string.qd));
				}
				return;
			}
		}
	}
}
