/*
 * Shows the app's list of recommended apps in a vertical RecyclerView and acts on a chosen entry.
 * onActivityCreated sets the title and closes early when there is no config or no recommendation.
 * It then copies the shared list, drops the entry that points at this app itself, and hands the
 * copy to a ListItemBinder. handleRecommendClick handles one RecommendApp by its type: 1 launches
 * the app or opens a store page, 2 opens a web link, and 3 opens a mini program through
 * LoginManager.
 */
package com.garrolix.libs.android.plugins.ad.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fuyou.aextrator.R;

import java.util.ArrayList;

import unnamed.BaseActivity;
import unnamed.DeviceUtils;
import unnamed.ItemSpacingDecoration;
import unnamed.ListItemBinder;
import unnamed.LoginManager;
import unnamed.RecommendApp;
import unnamed.StringUtils;

public class AppRecommendActivity extends BaseActivity {
    /**
     * 主要的控件
     */
    public RecyclerView recyclerView = null;

    /**
     * 数据适配器
     */
    public ListItemBinder adapter = null;

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        setContentView(R.layout.lib_plugins_activity_app_recommend);
        initToolbar();

        // The caller may pass a title in the CUSTOM_TITLE extra; a null or empty value falls back
        // to the default title resource.
        String customTitle = getIntent().getStringExtra("CUSTOM_TITLE");
        if (StringUtils.isNotEmpty(customTitle)) {
            setTitle(customTitle);
        } else {
            setTitle(R.string.lib_plugins_gdgn);
        }

        recyclerView = getView(R.id.rv_apps);

        // Without loaded config there is nothing to show, so the user gets an error toast and the
        // screen closes before any list is built.
        if (getApp().config == null) {
            toastError(R.string.lib_plugins_zwsj);
            finish();
            return;
        }

        // The copy lets the self-entry be removed below without changing the list held by the app
        // object. The size check runs on the copy before that removal, so a list whose only entry
        // is this app still opens, with no rows.
        ArrayList<Object> recommendApps = new ArrayList<>(getApp().recommendApps);
        if (recommendApps.size() <= 0) {
            toastError(R.string.lib_plugins_zwsj);
            finish();
            return;
        }

        final String packageName = getPackageName();

        // 不推荐当前应用自身
        for (Object obj : recommendApps) {
            RecommendApp recommendApp = (RecommendApp) obj;
            // A match needs type 1 and a package name equal to this app's, ignoring case; every
            // element is cast to RecommendApp.
            if (recommendApp.type == 1 && packageName.equalsIgnoreCase(recommendApp.packageName)) {
                // Breaking right after remove stops the for-each iterator from advancing over a
                // modified list, which would throw ConcurrentModificationException. It also means
                // only the first match is dropped.
                recommendApps.remove(recommendApp);
                break;
            }
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        ItemSpacingDecoration spaceItemDecoration = new ItemSpacingDecoration(this);
        recyclerView.addItemDecoration(spaceItemDecoration);

        adapter = new ListItemBinder(this, 10);
        adapter.register(1, R.layout.lib_plugins_activity_app_recommend_item);
        // The adapter holds this filtered copy by reference, so its rows are exactly the remaining
        // entries.
        adapter.items = recommendApps;
        recyclerView.setAdapter(adapter);
    }

    /**
     * Acts on one RecommendApp according to its type; a type other than 1, 2 or 3 does nothing.
     */
    public static void handleRecommendClick(AppRecommendActivity activity, RecommendApp item) {
        int type = item.type;
        switch (type) {
            case 1:
                // A blank package name leaves nothing to launch or look up, so type 1 stops here.
                if (!StringUtils.isNotBlank(item.packageName)) {
                    break;
                }
                try {
                    Intent tempIntent = activity.getPackageManager().getLaunchIntentForPackage(item.packageName);
                    // A null launch intent means the package has no launchable activity on this
                    // device, so control falls through to the store. Exceptions are only logged
                    // and fall through the same way.
                    if (tempIntent != null) {
                        tempIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(tempIntent);
                        return;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // 未安装时打开应用市场，荣耀设备优先打开荣耀应用市场
                if (!"HONOR".equalsIgnoreCase(Build.MANUFACTURER)
                        || !DeviceUtils.openUri(activity, Uri.parse("honormarket://details?id=" + item.packageName))) {
                    DeviceUtils.openUri(activity, Uri.parse("market://details?id=" + item.packageName));
                }
                break;
            case 2:
                if (StringUtils.isNotBlank(item.url)) {
                    try {
                        Intent intentHTML = new Intent();
                        intentHTML.setAction(Intent.ACTION_VIEW);
                        intentHTML.setData(Uri.parse(item.url));
                        intentHTML.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // The link is wrapped in a chooser so the user picks the handler; any
                        // failure to start it is silently ignored.
                        activity.startActivity(Intent.createChooser(intentHTML, activity.getString(R.string.lib_common_qxz)));
                    } catch (Exception ex) {
                    }
                }
                break;
            case 3:
                String packageName = item.packageName;
                String url = item.url;
                // On a restricted channel only a warning toast is shown, and this runs before the
                // blank-package check.
                if (DeviceUtils.isRestrictedChannel()) {
                    activity.toastWarning(R.string.lib_plugins_zswfdkwxtcxts);
                    return;
                }
                if (!StringUtils.isNotBlank(packageName)) {
                    return;
                }
                LoginManager.getInstance().openWxMiniProgram(
                        activity.app, packageName, url);
                break;
        }
    }
}
