package com.garrolix.aextrator.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.AEApp;

import java.util.Calendar;

import unnamed.AppConfig;
import unnamed.StartupTask;
import unnamed.StartupTask2;
import unnamed.StringUtil;
import unnamed.StringUtils;
import unnamed.TaskExecutor;
import unnamed.TaskRunnable;
import unnamed.UiTask;
import unnamed.WelcomeBaseActivity;
import unnamed.WelcomeHelper;

/**
 * 欢迎页
 */
public class AEWelcomeActivity extends WelcomeBaseActivity {
    public static final int mode = 0;

    public AEWelcomeActivity() {
        helper = null;
        appConfig = null;
    }

    @Override
    public void startLoading() {
        Intent intent = this.getIntent();
        if (intent != null) {
            // The launch intent is handled off the main thread; with no intent, the main activity
            // opens without a click action.
            TaskExecutor.execute(new UiTask(14, this, intent));
        } else {
            openMainActivity(null);
        }
    }

    public void openMainActivity(String clickAction) {
        Intent intent = new Intent(this, AEMainActivity.class);
        // The extra may be null; finish() removes this screen, so going back from the main screen
        // does not return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("KEU", clickAction);
        this.startActivity(intent);
        this.finish();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Window window = getWindow();
        window.getDecorView();
        appConfig = (AppConfig) getApplication();
        // The helper is given this activity through a field as well as through its constructor
        // argument.
        helper = new WelcomeHelper(getApp(), this, 3, false);
        ((WelcomeHelper) helper).activity = this;

        TaskRunnable permissionTask = new TaskRunnable(0, this);
        // The permission task is started before the layout is inflated, so the permission request
        // can begin while the screen is still being built.
        TaskExecutor.execute(new UiTask(17, this, permissionTask));

        setContentView(R.layout.ae_activity_welcome);
        mainLayout = getView(R.id.layout_main);
        statusText = getView(R.id.tv_status);
        copyrightText = getView(R.id.tv_copyright);
        circleIcon = getView(R.id.icon_circle);

        Animation rotate = AnimationUtils.loadAnimation(this, R.anim.ae_boot_circle_rotate);
        circleIcon.startAnimation(rotate);

        Calendar c = Calendar.getInstance();
        String beianhao = "";

        // Integer division drops the last three digits, so a channel id such as 109003456 is
        // matched as 109003; any code not listed takes the default string.
        switch (AEApp.sInstance.channelId / 1000) {
            case 109001:
            case 109003:
            case 109005:
            case 109019:
            case 109022:
                beianhao = getString(R.string.bah_xgm);
                break;
            default:
                beianhao = getString(R.string.bah_jmf);
                break;
        }

        String copyright = c.get(Calendar.YEAR) + "";
        copyright = getString(R.string.copy_right, copyright);
        if (StringUtils.isNotEmpty(beianhao)) {
            copyright = StringUtil.join(beianhao, "\n", copyright);
        }
        copyrightText.setText(copyright);
    }

    public ViewGroup mainLayout = null;
    public TextView statusText = null;
    public TextView copyrightText = null;
    public ImageView circleIcon = null;

    @Override
    public void onPermissionSuccess() {
        // The base handling runs first; after that, this screen starts its own UI-thread and
        // background startup work.
        super.onPermissionSuccess();

        runOnSafeUiThread(new StartupTask(this, 0));
        TaskExecutor.execute(new StartupTask2(getApp(), 2));
    }
}
