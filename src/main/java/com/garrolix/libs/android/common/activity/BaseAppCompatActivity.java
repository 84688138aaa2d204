/*
 * Base activity with shared UI helpers: runtime-permission prompts, toolbar and title handling,
 * alert dialogs, icon toasts, a loading dialog and snackbars. Most display calls are sent to the
 * UI thread through runOnSafeUiThread, which drops them while isFinished is set, so nothing shows
 * before onCreate or after onDestroy. Static methods ending in Action take the activity as a
 * parameter and do the actual work of requesting permissions, opening app settings, navigating
 * back, building toasts and showing the loading dialog. Overloads taking resource ids or no
 * duration resolve strings and defaults, then delegate to one String-based implementation.
 */
package com.garrolix.libs.android.common.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;

import unnamed.ActivityContract;

import unnamed.PermissionDeniedClickListener;
import unnamed.PermissionRequestClickListener;
import unnamed.PermissionRequestListener;
import unnamed.ProgressDialogRunnable;
import unnamed.ToastRunnable;

import unnamed.StringUtils;

import com.fuyou.aextrator.R;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.garrolix.libs.android.common.widgets.IconTextView;

import unnamed.BaseApplication;

import unnamed.LoadingDialog;

import unnamed.ResourceType;

import unnamed.NavigationClickListener;

import unnamed.ClickDispatcher;

public class BaseAppCompatActivity extends AppCompatActivity implements ActivityContract
{
    /**
     * Every permission request made here uses this code, and onRequestPermissionsResult checks it
     * to handle only these results.
     */
    public static final int REQUEST_CODE_PERMISSION = 1001;


    private LoadingDialog loadingDialog = null;

    /**
     * Starts true so runOnSafeUiThread ignores work sent before onCreate; onCreate clears it and
     * onDestroy sets it again.
     */
    protected boolean isFinished = true;

    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Created here because it needs this activity as its context; onDestroy, the dismiss
        // posted by hideProgressDialog and showLoadingDialog all dereference it, so it must exist
        // from onCreate onward.
        loadingDialog = new LoadingDialog(this);
        isFinished = false;
    }

    public void onStart()
    {
        super.onStart();
    }

    public void onResume()
    {
        super.onResume();
    }

    public void onPause()
    {
        super.onPause();
    }

    public void onStop()
    {
        super.onStop();
    }

    public void onDestroy()
    {
        // Set before dismissing, so later calls to runOnSafeUiThread post nothing.
        isFinished = true;
        loadingDialog.dismiss();
        super.onDestroy();
    }

    /**
     * 请求运行时权限提示对话框
     */
    public void requestPermission(final String permissioName, final String permissionDesc, final String funName)
    {
        requestPermission(this, permissioName, permissionDesc, funName);
    }

    public static void requestPermission(BaseAppCompatActivity mActivity, final String permissioName, final String permissionDesc, final String funName)
    {
        // Shows a two-button dialog whose message is formatted with the feature name and the
        // description; nothing is requested here, and only the positive button's listener receives
        // the permission name.
        mActivity.alert(mActivity.getString(R.string.lib_common_sqts), mActivity
                .getString(R.string.lib_common_wlsmyywmxysmqx, funName, permissionDesc),
                mActivity.getString(R.string.lib_common_qsq),
                new PermissionRequestClickListener(8, mActivity, permissioName), mActivity.getString(R.string.lib_common_qx));
    }

    public static void requestPermissionAction(BaseAppCompatActivity mActivity, String permissioName, DialogInterface dialogInterface, int i)
    {
        BaseAppCompatActivity.grantPermission(mActivity, permissioName, dialogInterface, i);
    }

    private static void grantPermission(BaseAppCompatActivity mActivity, String permissioName, DialogInterface dialogInterface, int i)
    {
        // The shared request code routes the answer to onRequestPermissionsResult below.
        ActivityCompat.requestPermissions(mActivity, new String[]{permissioName}, REQUEST_CODE_PERMISSION);
    }

    public static void requestPermissions(BaseAppCompatActivity mActivity, final String[] permissioNames, final String permissionDesc, final String funName)
    {
        mActivity.alert(mActivity.getString(R.string.lib_common_sqts), mActivity
                .getString(R.string.lib_common_wlsmyywmxysmqx, funName, permissionDesc),
                mActivity.getString(R.string.lib_common_qsq),
                new PermissionRequestListener(10, mActivity, permissioNames), mActivity.getString(R.string.lib_common_qx));
    }

    public static void requestPermissionsAction(BaseAppCompatActivity mActivity, String[] permissioNames, DialogInterface dialogInterface, int i)
    {
        BaseAppCompatActivity.grantPermissions(mActivity, permissioNames, dialogInterface, i);
    }

    private static void grantPermissions(BaseAppCompatActivity mActivity, String[] permissioNames, DialogInterface dialogInterface, int i)
    {
        ActivityCompat.requestPermissions(mActivity, permissioNames, REQUEST_CODE_PERMISSION);
    }

    public static void permissionDeniedAction(BaseAppCompatActivity mActivity, DialogInterface dialogInterface, int i)
    {
        try
        {
            //转到应用详情设置界面，由用户手动授权
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The package scheme with this app's package name makes the settings screen open on
            // this app's details page.
            intent.setData(Uri.fromParts("package", mActivity.getPackageName(), null));
            // FLAG_ACTIVITY_NEW_TASK starts settings in its own task; if starting fails, the
            // exception is caught and an alert is shown instead.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mActivity.startActivity(intent);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            mActivity.alert(R.string.lib_common_wc, R.string.lib_common_jrqxszymsb, R.string.lib_common_qd);
        }
    }

    public static boolean notPermission(Context context, String permission)
    {
        int i;
        // Below API 23 permissions are granted at install time and the plain check is enough; from
        // API 23 PermissionChecker also accounts for app-op restrictions.
        if (Build.VERSION.SDK_INT < 23)
        {
            i = ContextCompat.checkSelfPermission(context, permission);
        }
        else
        {
            i = PermissionChecker.checkSelfPermission(context, permission);
        }
        // Returns true when the permission is not granted, so callers write if (notPermission(p))
        // and then request it.
        return i != PackageManager.PERMISSION_GRANTED;
    }

    public boolean notPermission(String permission)
    {
        return notPermission(this, permission);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is inspected, so when several permissions are requested together,
        // a denial of any later one brings up no dialog.
        if (requestCode == REQUEST_CODE_PERMISSION && grantResults.length > 0)
        {
            if (grantResults[0] == PackageManager.PERMISSION_DENIED)
            {
                alert(R.string.lib_common_ts, R.string.lib_common_njjlsqdqgnwfsy, R.string.lib_common_qsq,
                        new PermissionDeniedClickListener(17, this), R.string.lib_common_qd);
            }
        }
    }

    public static int getResourceId(Context context, ResourceType rt, String name)
    {
        // Looks a resource up by name at run time, using the enum constant's name as the resource
        // type; getIdentifier returns 0 when nothing matches.
        return context.getResources().getIdentifier(name, rt.name(), context.getPackageName());
    }

    protected Toolbar toolbar = null;

    public void initToolbar()
    {
        // Requires a view with id toolbar in the current layout, so setContentView must already
        // have run; the toolbar's own title is blanked, and setTitle below prefers a tv_title
        // view.
        toolbar = getView(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        ActionBar bar = getSupportActionBar();
        bar.setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new NavigationClickListener(23, this));
    }

    private void handleNavigationBack(View view)
    {
        // onNavigationBackClick is the hook subclasses can override; by default it acts like the
        // back key.
        onNavigationBackClick();
    }

    public void onNavigationBackClick()
    {
        onBackPressed();
    }

    public static void navigateBackAction(BaseAppCompatActivity activity, View view)
    {
        activity.handleNavigationBack(view);
    }

    public void runOnSafeUiThread(Runnable action)
    {
        // Work is posted only while the activity is alive; runOnUiThread runs it at once on the UI
        // thread and queues it from any other thread.
        if (!isFinished)
        {
            runOnUiThread(action);
        }
    }

    /**
     * 设置沉浸式标题栏
     */
    public void setImmersiveTitileBar()
    {
        Window window = getWindow();
        // The translucent status flag lets the content draw under the status bar.
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    protected TextView tv_title = null;

    public void setTitle(int titleId)
    {
        setTitle(getString(titleId));
    }

    public <T extends BaseApplication> T getApp()
    {
        // Unchecked cast: the caller's type argument must match the real Application class, or a
        // ClassCastException occurs where the result is assigned.
        return (T) getApplication();
    }

    public <T extends View> T getView(int viewId)
    {
        return findViewById(viewId);
    }

    public <T extends View> T getView(View parentView, int viewId)
    {
        return (T) parentView.findViewById(viewId);
    }

    public void setTitle(CharSequence title)
    {
        // The lookup is cached once it succeeds, so a layout without tv_title is searched again on
        // every call. The title goes to tv_title first, then the toolbar, then the framework
        // title.
        if (tv_title == null)
        {
            tv_title = getView(R.id.tv_title);
        }
        if (tv_title != null)
        {
            tv_title.setText(title);
        }
        else
        {
            if (toolbar != null)
            {
                toolbar.setTitle(title);
            }
            else
            {
                super.setTitle(title);
            }
        }
    }

    /**
     * 弹出对话框
     */
    public void alert(int titleId, int msgId, int positiveId)
    {
        // The int overloads resolve their strings and pass null for absent parts; the six-argument
        // String version builds the dialog.
        alert(getString(titleId), getString(msgId), getString(positiveId), null, null, null);
    }

    public void alert(int titleId, int msgId, int positiveId, DialogInterface.OnClickListener positiveListener)
    {
        alert(getString(titleId), getString(msgId), getString(positiveId), positiveListener, null, null);
    }

    public void alert(int titleId, int msgId, int positiveId, DialogInterface.OnClickListener positiveListener, int negativeId)
    {
        alert(getString(titleId), getString(msgId), getString(positiveId), positiveListener, getString(negativeId), null);
    }

    public void alert(int titleId, int msgId, int positiveId, DialogInterface.OnClickListener positiveListener, int negativeId, DialogInterface.OnClickListener negativeListener)
    {
        alert(getString(titleId), getString(msgId), getString(positiveId), positiveListener, getString(negativeId), negativeListener);
    }

    @Override
    public void alert(String title, String msg, String positive)
    {
        alert(title, msg, positive, null, null, null);
    }

    public void alert(String title, String msg, String positive, DialogInterface.OnClickListener positiveListener)
    {
        alert(title, msg, positive, positiveListener, null, null);
    }

    public void alert(String title, String msg, String positive, DialogInterface.OnClickListener positiveListener, String negative)
    {
        alert(title, msg, positive, positiveListener, negative, null);
    }

    public void alert(final String title, final String msg, final String positive, final DialogInterface.OnClickListener positiveListener, final String negative, final DialogInterface.OnClickListener negativeListener)
    {
        runOnSafeUiThread(() -> {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // Each part is added only when its text is non-empty, so a null negative text gives a
            // one-button dialog. Because it cannot be cancelled by back or an outside touch, only
            // a button closes it.
            if (!StringUtils.isEmpty(title))
            {
                builder.setTitle(title);
            }
            if (!StringUtils.isEmpty(msg))
            {
                builder.setMessage(msg);
            }
            if (!StringUtils.isEmpty(positive))
            {
                builder.setPositiveButton(positive, positiveListener);
            }
            if (!StringUtils.isEmpty(negative))
            {
                builder.setNegativeButton(negative, negativeListener);
            }
            Dialog dialog = builder.create();
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        });
    }

    public void toastInfo(int resId)
    {
        // The int and String overloads default to LENGTH_LONG, and all four kinds of toast end in
        // toast(symbol, msg, duration), each with its own icon string.
        toastInfo(resId, Toast.LENGTH_LONG);
    }

    public void toastInfo(int resId, int duration)
    {
        toastInfo(getString(resId), duration);
    }

    @Override
    public void toastInfo(String msg)
    {
        toastInfo(msg, Toast.LENGTH_LONG);
    }

    public void toastInfo(String msg, int duration)
    {
        toast(getString(R.string.ion_ios_information_circle_outline), msg, duration);
    }


    @Override
    public void toastSuccess(int resId)
    {
        toastSuccess(resId, Toast.LENGTH_LONG);
    }

    public void toastSuccess(int resId, int duration)
    {
        toastSuccess(getString(resId), duration);
    }

    public void toastSuccess(String msg)
    {
        toastSuccess(msg, Toast.LENGTH_LONG);
    }

    public void toastSuccess(String msg, int duration)
    {
        toast(getString(R.string.ion_ios_checkmark_circle_outline), msg, duration);
    }


    public void toastWarning(int resId)
    {
        toastWarning(resId, Toast.LENGTH_LONG);
    }

    public void toastWarning(int resId, int duration)
    {
        toastWarning(getString(resId), duration);
    }

    public void toastWarning(String msg)
    {
        toastWarning(msg, Toast.LENGTH_LONG);
    }

    public void toastWarning(String msg, int duration)
    {
        toast(getString(R.string.ion_ios_warning), msg, duration);
    }


    public void toastError(int resId)
    {
        toastError(resId, Toast.LENGTH_LONG);
    }

    public void toastError(int resId, int duration)
    {
        toastError(getString(resId), duration);
    }

    public void toastError(String msg)
    {
        toastError(msg, Toast.LENGTH_LONG);
    }

    public void toastError(String msg, int duration)
    {
        toast(getString(R.string.ion_ios_close_circle_outline), msg, duration);
    }

    @Override
    public void toast(int resId)
    {
        toast(resId, Toast.LENGTH_LONG);
    }

    public void toast(int resId, int duration)
    {
        toast(getString(resId), duration);
    }

    public void toast(String msg)
    {
        toast(msg, Toast.LENGTH_LONG);
    }

    public void toast(String msg, int duration)
    {
        // A plain toast uses the info icon.
        toastInfo(msg, duration);
    }

    public void toast(String symbol, String msg, int duration)
    {
        // Posted through runOnSafeUiThread, so a toast requested after onDestroy is dropped.
        runOnSafeUiThread(new ToastRunnable(this, symbol, msg, duration, 0));
    }

    public static void toastAction(BaseAppCompatActivity activity, String symbol, String msg, int duration)
    {
        // Builds a square view sized by a dimension resource, puts the icon string and the message
        // in their text views, and centres it on screen.
        Toast toast = new Toast(activity.getApplicationContext());
        View view = LayoutInflater.from(activity).inflate(R.layout.lib_common_toast, null);

        int size = activity.getResources().getDimensionPixelSize(R.dimen.lib_common_toast_size);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(size, size);
        view.setLayoutParams(params);

        IconTextView itv_icon = view.findViewById(R.id.itv_icon);
        TextView tv_tips = view.findViewById(R.id.tv_tips);
        itv_icon.setText(symbol);
        tv_tips.setText(msg);

        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(view);
        toast.setDuration(duration);
        toast.show();
    }

    public static void showProgressDialogAction(BaseAppCompatActivity task, String msg)
    {
        // Touches the dialog directly without posting to the UI thread, so callers must already be
        // on it.
        task.showLoadingDialog(msg);
    }

    @Override
    public void showProgressDialog()
    {
        showProgressDialog(R.string.lib_common_jzz);
    }

    @Override
    public void showProgressDialog(int resId)
    {
        showProgressDialog(getString(resId));
    }

    @Override
    public void showProgressDialog(String msg)
    {
        // With no text given, the message comes from lib_common_jzz.
        runOnSafeUiThread(new ProgressDialogRunnable(27, this, msg));
    }

    private void showLoadingDialog(String msg)
    {
        loadingDialog.messageView.setText(msg);
        loadingDialog.show();
    }

    @Override
    public void hideProgressDialog()
    {
        // Posted the same way as showing, so a show and a hide made from one background thread run
        // on the UI thread in that order.
        runOnSafeUiThread(loadingDialog::dismiss);
    }

    /**
     * Snack Bar
     */
    public void toastSnack(View v, String info)
    {
        toastSnack(v, info, Snackbar.LENGTH_LONG);
    }

    public void toastSnack(View v, int resId)
    {
        toastSnack(v, resId, Snackbar.LENGTH_LONG);
    }

    public void toastSnack(View v, int resId, int duration)
    {
        toastSnack(v, getString(resId), duration);
    }

    public void toastSnack(View v, String info, int duration)
    {
        toastSnack(v, info, duration, null, null);
    }

    public void toastSnack(View v, String info, int duration, String actionText, View.OnClickListener listener)
    {
        runOnSafeUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // Falls back from the given view to the content root and then the decor view, so a
                // null anchor still gets a snackbar.
                View target = v;
                if (target == null)
                {
                    target = getView(android.R.id.content);
                }

                if (target == null)
                {
                    target = getWindow().getDecorView();
                }

                Snackbar bar = Snackbar.make(target, info, duration);

                // The Material library's text view is found by its resource name at run time, then
                // allowed up to five lines and recoloured.
                int id = getResourceId(BaseAppCompatActivity.this, ResourceType.id, "snackbar_text");
                TextView tv = bar.getView().findViewById(id);

                int line = 5;
                tv.setMaxLines(line);
                int textColor = getResources().getColor(R.color.lib_common_toolbar_text);
                tv.setTextColor(textColor);
                // This is a colour resource id, so it is applied as a background resource, not as
                // a colour value.
                int contentColor = R.color.colorPrimary;
                bar.getView().setBackgroundResource(contentColor);

                if (StringUtils.isNotEmpty(actionText))
                {
                    SnackbarContentLayout contentLayout = (SnackbarContentLayout) ((ViewGroup) bar.getView()).getChildAt(0);
                    Button actionView = contentLayout.getActionView();
                    // The outer check already makes actionText non-empty, so this branch is taken
                    // only when listener is null, and the action button is then hidden.
                    if (TextUtils.isEmpty(actionText) || listener == null)
                    {
                        actionView.setVisibility(View.GONE);
                        actionView.setOnClickListener(null);
                        bar.setAction(null, null);
                    }
                    else
                    {
                        bar.setAction(actionText, listener);
                        actionView.setVisibility(View.VISIBLE);
                        actionView.setText(actionText);
                        // The button gets a ClickDispatcher built with the bar and the caller's
                        // listener, in place of the listener that setAction installed.
                        actionView.setOnClickListener(new ClickDispatcher(0, bar, listener));
                    }
                }
                bar.show();
            }
        });
    }

    public void toastSnackAction(View v, int resId, int resActionId)
    {
        toastSnackAction(v, resId, resActionId, null);
    }

    public void toastSnackAction(View v, int resId, int resActionId, View.OnClickListener listener)
    {
        toastSnackAction(v, getString(resId), getString(resActionId), listener);
    }

    public void toastSnackAction(View v, String info, String actionText)
    {
        toastSnackAction(v, info, actionText, null);
    }

    /**
     * 显示一个无限时间的提示条，并点击处理事件
     *
     * @param listener   为空则不显示按钮
     */
    public void toastSnackAction(View v, String info, String actionText, View.OnClickListener listener)
    {
        // LENGTH_INDEFINITE keeps the bar until it is dismissed; with a null listener no action
        // button shows.
        toastSnack(v, info, Snackbar.LENGTH_INDEFINITE, actionText, listener);
    }
}
