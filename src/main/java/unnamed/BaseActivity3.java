/*
 * Base activity that builds one shared loading dialog in onCreate, picks the screen orientation
 * from the device type, puts titles on a title view or toolbar, and offers permission prompts,
 * icon toasts, snackbars and alert dialogs. Most UI requests are wrapped in task objects and
 * passed to runOnSafeUiThread. That method drops a task unless isFinished is false and the
 * activity is neither finishing nor destroyed. isFinished is true from construction until onCreate
 * has built the dialog, and becomes true again at the start of onDestroy. loadingDialog exists
 * only between those two points, so code that uses it directly must run inside that window.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.window.OnBackInvokedDispatcher;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.PermissionChecker;

import com.fuyou.aextrator.R;

public abstract class BaseActivity3 extends AppActivity implements DialogToastHost {

    /**
     * Only a permission result with this request code can raise the denial alert in
     * onRequestPermissionsResult.
     */
    public static final int REQUEST_CODE_PERMISSION = 1001;

    /** 全局通用加载框 */
    private LoadingDialog loadingDialog;

    /**
     * Gate read by runOnSafeUiThread; tasks posted while it is true are dropped.
     */
    protected boolean isFinished;
    /**
     * Filled lazily by setTitle on its first call, and looked up again on later calls while it is
     * still null.
     */
    protected android.widget.TextView tv_title;
    protected androidx.appcompat.widget.Toolbar toolbar;

    /**
     * Needs a content view with R.id.toolbar already set, or toolbar is null and the setTitle call
     * throws. Once toolbar is set, setTitle falls back to it when the layout has no tv_title.
     */
    public void initToolbar() {
        this.toolbar = getView(R.id.toolbar);
        this.toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new ClickDispatcher(7, this));
    }

    /**
     * The cast to T is unchecked, so asking for the wrong view type fails with ClassCastException
     * where the result is assigned.
     */
    public <T extends android.view.View> T getView(int id) {
        return findViewById(id);
    }

    public <T extends View> T getView(View view, int id) {
        return view.findViewById(id);
    }

    /**
     * The translucent status flag lets the content draw under the status bar.
     */
    public void setImmersiveTitileBar() {
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    public BaseActivity3() {
        // Starting as true keeps runOnSafeUiThread from posting anything before onCreate has built
        // the dialog.
        isFinished = true;
        tv_title = null;
        toolbar = null;
        loadingDialog = null;
    }

    /**
     * Tablets get SCREEN_ORIENTATION_FULL_USER and all other devices portrait; onCreate applies
     * the value before the window is set up.
     */
    public int getPreferScreenOrientation() {
        // 平板随用户设置旋转，手机固定竖屏
        return DeviceUtils.isTablet(getApplicationContext()) //
                ? ActivityInfo.SCREEN_ORIENTATION_FULL_USER //
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The orientation is only requested when it differs from the current one, so an activity
        // already in the preferred orientation is not asked again.
        if (getRequestedOrientation() != getPreferScreenOrientation()) {
            setRequestedOrientation(getPreferScreenOrientation());
        }
        super.onCreate(savedInstanceState);

        // 加载框：进度条 + 单行提示文字
        LoadingDialog dialog = new LoadingDialog(//
                this, R.style.LibCommonTransparentDialog);
        dialog.progressBar = null;
        dialog.messageView = null;
        // This size is both the minimum width and height of the box and the fixed width of the
        // message line.
        int size = dialog.getContext().getResources()
                .getDimensionPixelOffset(R.dimen.lib_common_dialog_loading_size);
        LinearLayout layout = new LinearLayout(dialog.getContext());
        layout.setGravity(Gravity.CENTER);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setMinimumWidth(size);
        layout.setMinimumHeight(size);
        int margin = DensityUtils.dp2px(dialog.getContext(), 5.0F);
        // Horizontal padding is twice the vertical padding: a margin of 10 px gives 20 px left and
        // right and 10 px top and bottom.
        int horizontalPadding = margin * 2;
        layout.setPadding(horizontalPadding, margin, horizontalPadding, margin);
        layout.setBackgroundColor(dialog.getContext().getResources().getColor(R.color.lib_common_dialog_translucent));
        dialog.progressBar = new ProgressBar(dialog.getContext());
        ViewGroup.MarginLayoutParams progressParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        progressParams.setMargins(margin, margin, margin, margin);
        dialog.progressBar.setLayoutParams(progressParams);
        dialog.messageView = new TextView(dialog.getContext());
        // The text width is fixed to the box size, so a long message is cut to one line that ends
        // in an ellipsis, not widened.
        ViewGroup.MarginLayoutParams textParams = new LinearLayout.LayoutParams(
                size, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.setMargins(margin, margin, margin, margin);
        dialog.messageView.setLayoutParams(textParams);
        dialog.messageView.setGravity(Gravity.CENTER);
        dialog.messageView.setTextColor(Color.WHITE);
        dialog.messageView.setLines(1);
        dialog.messageView.setEllipsize(TextUtils.TruncateAt.END);
        int textSize = dialog.getContext().getResources()
                .getDimensionPixelSize(R.dimen.lib_common_dialog_loading_text);
        // getDimensionPixelSize already returns pixels, so the size is applied as PX; a scaled
        // unit such as SP would convert it a second time.
        dialog.messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        dialog.messageView.setText(R.string.lib_common_jzz);
        layout.addView(dialog.progressBar);
        layout.addView(dialog.messageView);
        dialog.setContentView(layout);
        // Neither an outside touch nor back closes the dialog, so it only closes through dismiss
        // calls such as those in dismissLoadingDialog and onDestroy.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // The field is assigned only after the dialog is fully built.
        loadingDialog = dialog;

        // Only from this point can runOnSafeUiThread post work.
        isFinished = false;

        // On API 33 and above the back gesture goes to the platform OnBackInvokedDispatcher; older
        // versions use the AndroidX OnBackPressedDispatcher tied to this activity's lifecycle.
        if (Build.VERSION.SDK_INT >= 33) {
            // 安卓13及以上通过 OnBackInvokedDispatcher 处理返回
            getOnBackInvokedDispatcher().registerOnBackInvokedCallback(
                    OnBackInvokedDispatcher.PRIORITY_DEFAULT, new BackCallbackAdapter(1, this));
        } else {
            getOnBackPressedDispatcher().addCallback(this, new BackPressedCallback(this));
        }
    }

    @Override
    public void onDestroy() {
        // This is set first, so tasks requested during or after teardown are dropped instead of
        // touching a dismissed dialog.
        this.isFinished = true;
        Dialog loadingDialog = this.loadingDialog;
        // A showing dialog is dismissed before the activity goes away, so its window is not left
        // attached to a destroyed activity.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
        }
        this.loadingDialog = null;
        super.onDestroy();
    }

    public void onNavigationBackClick() {
        onBackPressedCompaitble();
    }

    @Override
    public void setTitle(int resId) {
        setTitle(getString(resId));
    }

    @Override
    public void setTitle(CharSequence title) {
        // The title is placed on tv_title if the layout has one, otherwise on the toolbar, and
        // otherwise on the framework title.
        if (this.tv_title == null) {
            this.tv_title = getView(R.id.tv_title);
        }
        if (this.tv_title != null) {
            this.tv_title.setText(title);
        } else if (this.toolbar != null) {
            this.toolbar.setTitle(title);
        } else {
            super.setTitle(title);
        }
    }

    public boolean notPermission(String permission) {
        return notPermission(this, permission);
    }

    /**
     * Returns true when the permission is not granted. PermissionChecker also reports permissions
     * blocked by app ops as not granted, so both kinds of denial count.
     */
    public static boolean notPermission(Context context, String name) {
        // 读取 DeviceUtils 的静态状态，结果未使用
        DeviceState state = DeviceUtils.state;
        return PermissionChecker.checkSelfPermission(context, name) != PermissionChecker.PERMISSION_GRANTED;
    }

    public void requestPermission(String value, String title, String text) {
        requestPermission(this, value, title, text);
    }

    public static void requestPermission( //
                                          BaseActivity3 activity, final String value, final String title, final String text) {
        // The format arguments go in the order text, then title.
        String message = activity.getString(R.string.lib_common_wlsmyywmxysmqx, text, title);
        String titleText = activity.getString(R.string.lib_common_sqts);
        String needAuth = activity.getString(R.string.lib_common_qsq);
        String cancel = activity.getString(R.string.lib_common_qx);
        // Only the confirm button gets a listener, which carries the permission name; the cancel
        // button is passed no listener.
        activity.alert(titleText, message, needAuth,
                new DialogClickHandler(16, activity, value), cancel);
    }

    public static void requestPermissions( //
                                           BaseActivity3 activity, final String[] value, final String title, final String text) {
        final String message = activity.getString(R.string.lib_common_wlsmyywmxysmqx, text, title);
        final String titleText = activity.getString(R.string.lib_common_sqts);
        final String needAuth = activity.getString(R.string.lib_common_qsq);
        final String cancel = activity.getString(R.string.lib_common_qx);
        // Same prompt as requestPermission, but the confirm handler carries the whole permission
        // array.
        activity.alert(titleText, message, needAuth,
                new DialogClickHandler(14, activity, value), cancel);
    }

    /**
     * 关闭 加载框
     */
    public static void dismissLoadingDialog(BaseActivity3 activity) {
        // Does nothing when the dialog is null. It calls dismiss directly, with no lifecycle
        // check.
        Dialog loadingDialog = activity.loadingDialog;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 设置提示文字并显示 加载框
     */
    public static void showLoadingDialog(BaseActivity3 activity, String message) {
        // Touches views directly, so it needs the UI thread and a live loadingDialog; outside
        // onCreate–onDestroy the field is null and this throws.
        activity.loadingDialog.messageView.setText(message);
        activity.loadingDialog.show();
    }

    /**
     * 显示 加载框
     */
    @Override
    public void showProgressDialog(final String message) {
        // Going through runOnSafeUiThread means a request made from a background thread or after
        // finish() is either moved to the UI thread or dropped.
        runOnSafeUiThread(new UiTask(29, this, message));
    }

    /**
     * 显示 加载框
     */
    @Override
    public void showProgressDialog(int resId) {
        showProgressDialog(getString(resId));
    }

    /**
     * 显示 加载框
     */
    @Override
    public void showProgressDialog() {
        // Uses the same default text that onCreate gives the dialog.
        showProgressDialog(R.string.lib_common_jzz);
    }

    /**
     * Every plain toast overload ends in toastInfo, so untyped toasts show the information icon.
     */
    public void toast(final int what, final int duration) {
        toast(getString(what), duration);
    }

    public void toast(final String what, final int duration) {
        toastInfo(what, duration);
    }

    public void toast(final String what) {
        // The default duration is 1; Toast.setDuration, as called in showToastView, reads 1 as
        // LENGTH_LONG.
        toast(what, 1);
    }

    @Override
    public void toast(final int what) {
        toast(what, 1);
    }

    public void toast(final String icon, final String text, int duration) {
        // Each typed variant (info, success, error, warning) comes here with its own icon glyph
        // string and posts one ToastTask.
        runOnSafeUiThread(new ToastTask(this, icon, text, duration, 0));
    }

    public void toastInfo(final String what, final int duration) {
        toast(getString(R.string.ion_ios_information_circle_outline), what, duration);
    }

    public void toastInfo(final int what, final int duration) {
        toastInfo(getString(what), duration);
    }

    @Override
    public void toastInfo(final String what) {
        toastInfo(what, 1);
    }

    public void toastInfo(final int what) {
        toastInfo(what, 1);
    }


    public void toastSuccess(final String what, final int duration) {
        // Same path as toastInfo, with the check-mark glyph.
        toast(getString(R.string.ion_ios_checkmark_circle_outline), what, duration);
    }

    public void toastSuccess(final int what, final int duration) {
        toastSuccess(getString(what), duration);
    }

    public void toastSuccess(final String what) {
        toastSuccess(what, 1);
    }

    @Override
    public void toastSuccess(final int what) {
        toastSuccess(what, 1);
    }



    public void toastError(final String what, final int duration) {
        // Same path as toastInfo, with the close-circle glyph.
        toast(getString(R.string.ion_ios_close_circle_outline), what, duration);
    }

    public void toastError(final int what, final int duration) {
        toastError(getString(what), duration);
    }

    public void toastError(final String what) {
        toastError(what, 1);
    }

    public void toastError(final int what) {
        toastError(what, 1);
    }


    public void toastWarning(final String what, final int duration) {
        // Same path as toastInfo, with the warning glyph.
        toast(getString(R.string.ion_ios_warning), what, duration);
    }

    public void toastWarning(final int what, final int duration) {
        toastWarning(getString(what), duration);
    }

    public void toastWarning(final String what) {
        toastWarning(what, 1);
    }

    public void toastWarning(final int what) {
        toastWarning(what, 1);
    }

    public void toastSnack(View view, String text, int duration, String action, View.OnClickListener listener) {
        // Every snackbar overload ends here; the shorter ones fill in a duration of 0 and no
        // action or listener.
        runOnSafeUiThread(new SnackbarTask(this, view, text, duration, action, listener, 0));
    }

    public void toastSnack(View view, int text, int duration) {
        toastSnack(view, getString(text), duration);
    }

    public void toastSnack(View view, String text) {
        toastSnack(view, text, 0);
    }

    public void toastSnack(View view, String text, int duration) {
        toastSnack(view, text, duration, null, null);
    }

    public void toastSnack(View view, int text) {
        toastSnack(view, text, 0);
    }

    public void toastSnackAction(View view, int text, int action, View.OnClickListener listener) {
        // String resources are read on the calling thread before the task is posted.
        toastSnackAction(view, getString(text), getString(action), listener);
    }

    public void toastSnackAction(View view, int text, int action) {
        toastSnackAction(view, text, action, null);
    }

    public void toastSnackAction(View view, String text, String action) {
        toastSnackAction(view, text, action, null);
    }

    /**
     * 带操作按钮的 Snackbar，一直显示（-2）
     */
    public void toastSnackAction(View view, String text, String action, View.OnClickListener listener) {
        toastSnack(view, text, -2, action, listener);
    }

    public void alert(int title, int message, int positive, DialogInterface.OnClickListener listener, int negative) {
        // Each int overload reads its strings and delegates, and every path ends in the
        // six-argument String version; parts that are left out are passed as null.
        alert(getString(title), getString(message), getString(positive), listener, getString(negative), null);
    }

    public void alert(int title, int message, int positive, DialogInterface.OnClickListener listener) {
        alert(getString(title), getString(message), getString(positive), listener, null);
    }

    public void alert(int title, int message, int positive) {
        alert(getString(title), getString(message), getString(positive), null);
    }

    public void alert(int title, int message, int positive, DialogInterface.OnClickListener listener, int negative,
            DialogInterface.OnClickListener negativeListener) {
        alert(getString(title), getString(message), getString(positive), listener, getString(negative),
                negativeListener);
    }

    @Override
    public void alert(String title, String message, String positive) {
        alert(title, message, positive, null);
    }

    public void alert(String title, String message, String positive, DialogInterface.OnClickListener listener) {
        alert(title, message, positive, listener, null);
    }

    public void alert(String title, String message, String positive, DialogInterface.OnClickListener listener,
            String negative) {
        alert(title, message, positive, listener, negative, null);
    }

    public void alert(String title, String message, String positive, DialogInterface.OnClickListener listener,
            String negative, DialogInterface.OnClickListener negativeListener) {
        // All alert overloads post one AlertTask from here, so alerts requested after finish() are
        // dropped.
        runOnSafeUiThread(new AlertTask(this, title, message, positive, listener, negative, negativeListener));
    }

    @Override
    public void hideProgressDialog() {
        // Returning early skips posting a task when there is no dialog, for example before
        // onCreate or after onDestroy.
        if (loadingDialog == null) {
            return;
        }
        Runnable runnable = new TaskRunnable(18, this);
        runOnSafeUiThread(runnable);
    }

    /**
     * 在页面未结束、未销毁时切换到 UI 线程运行
     *
     * @param runnable
     *                 为 null 时不执行
     */
    public void runOnSafeUiThread(Runnable runnable) {
        if (runnable != null) {
            // isFinishing covers a finish() already called, isDestroyed covers a finished
            // teardown, and isFinished also covers the time before onCreate completes.
            if (!isFinishing() && !isFinished && !isDestroyed()) {
                // The runnable is wrapped in an ActionTask, not passed to runOnUiThread directly.
                runOnUiThread(new ActionTask(this, runnable, 1));
            }
        }
    }

    @Override
    public void onRequestPermissionsResult( //
                                            int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, and an empty result array, as from an interrupted
        // request, is ignored.
        if (requestCode == REQUEST_CODE_PERMISSION && grantResults.length > 0) {
            // Only a denial of the first permission in the request raises the explanatory alert;
            // other results in the array are not checked.
            if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                // 用户拒绝了此权限的提供，弹出提示
                alert(R.string.lib_common_ts, R.string.lib_common_njjlsqdqgnwfsy, //
                        R.string.lib_common_qsq, //
                        new DialogCallback(13, this), R.string.lib_common_qd);
            }
        }
    }

    /**
     * Shows the toast view: the icon glyph over the text, centred, lib_common_toast_size square.
     */
    public static void showToastView(BaseActivity3 activity, String icon, String text, int duration) {
        // Built on the application context, with a custom view inflated from this activity so the
        // activity's theme applies.
        Toast toast = new Toast(activity.getApplicationContext());
        View view = android.view.LayoutInflater.from(activity).inflate(R.layout.lib_common_toast, null);
        int size = activity.getResources().getDimensionPixelSize(R.dimen.lib_common_toast_size);
        // The layout params make the toast view a square of lib_common_toast_size on each side.
        view.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        TextView iconView = view.findViewById(R.id.itv_icon);
        TextView textView = view.findViewById(R.id.tv_tips);
        iconView.setText(icon);
        textView.setText(text);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(view);
        toast.setDuration(duration);
        toast.show();
    }
}
