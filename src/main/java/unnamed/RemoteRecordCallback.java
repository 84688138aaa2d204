/*
 * Handles the responses of two kinds of remote call, chosen by the constructor used. Kind 0
 * carries a record id and an activity holder; on status 0 it removes the matching item from the
 * activity's list, regroups the list by date and refreshes it on the UI thread, and otherwise it
 * shows an error alert. Kind 1 reports to an ItemListener, passing send_duration_s on success or a
 * localized message on failure.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AERecordsRemoteActivity;

import java.util.ArrayList;

public final class RemoteRecordCallback extends ApiCallback {
    /**
     * target and owner have different types for each kind, and the methods cast them according to
     * kind.
     */
    public final Object target;
    public final Object owner;
    public final int kind;

    public RemoteRecordCallback(ActivityHolder3 holder, Long recordId) {
        super();
        this.kind = 0;
        this.target = recordId;
        this.owner = holder;
    }

    public RemoteRecordCallback(AppContext context, ItemListener listener) {
        super();
        this.kind = 1;
        this.target = listener;
        this.owner = context;
    }

    @Override
    public final void onFailure(int code, Object data, String message) {
        switch (kind) {
            case 0: {
                // For kind 0, a transport failure shows the same alert as a non-zero status.
                data = (JSONObject) data;
                showErrorDialog(code, message);
                break;
            }
            default: {
                data = (JSONObject) data;
                LoginManager.lock.getClass();
                ((ItemListener) target).onResult(message, false);
                break;
            }
        }
    }

    @Override
    public final void onSuccess(Object data) {
        int mode = this.kind;
        switch (mode) {
            case 0: {
                JSONObject json = (JSONObject) data;
                ActivityHolder3 holder = (ActivityHolder3) this.owner;
                // A status of 0 means success, and any other value is treated as an error code.
                int status = json.getIntValue("status");
                int index = 0;
                if (status == 0) {
                    AERecordsRemoteActivity activity = (AERecordsRemoteActivity) holder.activity;
                    Long recordId = (Long) this.target;
                    ArrayList items = activity.items;
                    // Only the first item with a matching id is removed, and the break stops the
                    // loop before it continues over the list it just changed.
                    for (; index < items.size(); index++) {
                        TaskItem item = (TaskItem) items.get(index);
                        if (item.id.equals(recordId)) {
                            items.remove(item);
                            break;
                        }
                    }
                    // The list is regrouped after the removal, so the update posted to the UI
                    // thread shows the current data.
                    ArrayList grouped = activity.groupByDate(items);
                    activity.runOnSafeUiThread(new ListUpdateAction(activity, grouped, 1));
                }
                else {
                    // The server's msg goes into the alert, and the progress dialog is hidden
                    // whichever branch ran.
                    showErrorDialog(status, json.getString("msg"));
                }

                ((AERecordsRemoteActivity) holder.activity).hideProgressDialog();
                break;
            }
            default: {
                JSONObject json = (JSONObject) data;
                Context context = (AppContext) this.owner;
                int status = json.getIntValue("status");
                ItemListener listener = (ItemListener) this.target;
                if (status == 0) {
                    // On success the listener gets the send_duration_s value with true.
                    listener.onResult(json.getInteger("send_duration_s"), true);
                }
                else {
                    // A base failure text gets one parenthesised detail for status 100034, 100035,
                    // 100029 or 100027; any other status gets only the base text.
                    String text = context.getString(R.string.lib_plugins_fsyzmsb);
                    if (status == 100034) {
                        text = new StringBuilder(text).append("(").append(context.getString(R.string.lib_plugins_yxdzgscw)).append(")").toString();
                    }
                    else if (status == 100035) {
                        text = new StringBuilder(text).append("(").append(context.getString(R.string.lib_plugins_sjhmgscw)).append(")").toString();
                    }
                    else if (status == 100029) {
                        text = new StringBuilder(text).append("(").append(context.getString(R.string.lib_plugins_cztpf)).append(")").toString();
                    }
                    else if (status == 100027) {
                        text = new StringBuilder(text).append("(").append(context.getString(R.string.lib_plugins_yzmcw)).append(")").toString();
                    }

                    listener.onResult(text, false);
                }
            }
        }
    }

    /**
     * Hides the progress dialog before the alert opens, and appends msg in parentheses only when
     * it is non-empty, so "x" gives "base(x)".
     */
    public void showErrorDialog(int code, String msg) {
        ActivityHolder3 holder = (ActivityHolder3) this.owner;
        ((AERecordsRemoteActivity) holder.activity).hideProgressDialog();
        Context context = (AppContext) holder.context;
        String text = context.getString(R.string.cjyrwsb);
        if (StringUtils.isNotEmpty(msg)) {
            text = new StringBuilder(text).append("(").append(msg).append(")").toString();
        }

        ((AERecordsRemoteActivity) holder.activity).alert(context.getString(R.string.cw), text, context.getString(R.string.qd));
    }
}
