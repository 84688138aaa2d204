/*
 * Routes every click through one switch on an integer code fixed at construction. Each branch
 * casts the stored target, and for the three-argument form a second object, to the type that
 * branch expects and calls into it. Branches open screens, toggle widgets, cancel pending work,
 * change a media player's track selection, start a donation payment, or move a carousel. A target
 * of the wrong type for its code fails only when the click arrives, as a ClassCastException.
 */
package unnamed;

import android.content.Intent;
import android.graphics.RectF;
import android.view.View;

import com.fuyou.aextrator.R;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.garrolix.aextrator.activity.AEAudioRecordingActivity;
import com.garrolix.aextrator.activity.AEExtractActivity;
import com.garrolix.aextrator.activity.AEMainActivity;
import com.garrolix.aextrator.activity.AERecordActivity;
import com.garrolix.aextrator.activity.AERecordsRemoteActivity;
import com.garrolix.libs.android.common.activity.FileLibraryActivity;
import com.garrolix.libs.android.common.imagepicker.activity.AlbumPickerActivity;
import com.garrolix.libs.android.common.widgets.XgmCarouselView;
import com.garrolix.libs.android.plugins.activity.AdMediaMaterialLibrayActivity;
import com.garrolix.libs.android.plugins.login.activity.UnifyScoreBatchActivity;
import com.garrolix.libs.android.plugins.login.activity.UnifyScoreListActivity;
import com.garrolix.libs.android.plugins.pay.activity.UnifyDonateActivity;

import java.util.HashMap;

// Shared click listener; the action code selects what happens with the target object.
public final class ClickDispatcher implements View.OnClickListener {

    /**
     * Fixed at construction; the three-argument constructor stores its code plus 100.
     */
    public final int action;

    /**
     * Cast to a different type depending on action, so the code and the object must be chosen
     * together.
     */
    public final Object target;

    /**
     * Two-argument form; argument stays null, which only the 100 and 112 branches read.
     */
    public ClickDispatcher(int i, Object obj) {
        this.action = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        Object obj = this.target;
        // Codes 0 to 19, 100 and 112 have their own branch. Every other value falls to the
        // carousel branch and casts the target to XgmCarouselView.
        switch (i) {
            case 0:
                AEAudioRecordingActivity aEAudioRecordingActivity = (AEAudioRecordingActivity) obj;
                aEAudioRecordingActivity.runOnVersionSafeUiThread(new UiTaskRunnable(aEAudioRecordingActivity, 1));
                return;
            case 1:
                // Here the target is an ActivityHolder, and its activity field is the recording
                // screen.
                AEAudioRecordingActivity aEAudioRecordingActivity2 = (AEAudioRecordingActivity) ((ActivityHolder) obj).activity;
                // The record screen opens only when isVip or recordAfterDone returns true, and
                // recordAfterDone is not called for VIP users because || short-circuits; the
                // current screen finishes in every case.
                if (aEAudioRecordingActivity2.isVip() || aEAudioRecordingActivity2.recordAfterDone()) {
                    aEAudioRecordingActivity2.startActivity(new Intent(aEAudioRecordingActivity2, (Class<?>) AERecordActivity.class));
                }
                aEAudioRecordingActivity2.finish();
                return;
            case 2:
                AEExtractActivity aEExtractActivity = (AEExtractActivity) obj;
                aEExtractActivity.runOnVersionSafeUiThread(new ExtractUiTask(aEExtractActivity, 1));
                return;
            case 3:
                AEMainActivity aEMainActivity = (AEMainActivity) obj;
                aEMainActivity.onAccountCenter();
                return;
            case 4:
                AERecordsRemoteActivity aERecordsRemoteActivity = (AERecordsRemoteActivity) obj;
                AdInfo.show(aERecordsRemoteActivity, aERecordsRemoteActivity.noticeAd);
                return;
            case 5:
                AdMediaMaterialLibrayActivity adMediaMaterialLibrayActivity = (AdMediaMaterialLibrayActivity) obj;
                adMediaMaterialLibrayActivity.alert(R.string.lib_plugins_bqsm, R.string.lib_plugins_sckbqts, R.string.lib_common_qd);
                return;
            case 6:
                ((AlbumPickerActivity) obj).searchView.setIconified(true);
                return;
            case 7:
                ((BaseActivity3) obj).onNavigationBackClick();
                return;
            case 8:
                ((FileLibraryActivity) obj).searchView.setIconified(true);
                return;
            case 9:
                ((CancelableRequest) obj).cancel();
                return;
            case 10:
                ((AudioPlayerBaseActivity) obj).togglePlayback();
                return;
            case 11:
                // The view is the picker's header toggle; it switches between calendar and text input.
                ((com.google.android.material.internal.CheckableImageButton) view).toggle();
                return;
            case 12:
                PlayerControlPanel playerControlPanel = (PlayerControlPanel) obj;
                // Negates the panel's current flag, so each click flips the controller between
                // shown and hidden.
                playerControlPanel.setControllerVisible(!playerControlPanel.controllerVisible);
                return;
            case 13:
                PlayerControlPanel playerControlPanel2 = ((PlayerHolder) obj).panel;
                wq1 player = playerControlPanel2.player;
                // Acts only when a player is attached and u(29) returns true; otherwise the click
                // is ignored and the dialog stays open.
                if (player != null && ((sn0) player).u(29)) {
                    TrackSelectionParams trackParameters = ((sn0) playerControlPanel2.player).getTrackParameters();
                    wq1 player2 = playerControlPanel2.player;
                    xf0 currentParams = (xf0) trackParameters;
                    // New parameters are built from the player's current ones, so settings not
                    // touched here carry over.
                    TrackParamsBuilder buildUpon = new TrackParamsBuilder(currentParams);
                    buildUpon.setSelectionMode(1);
                    buildUpon.setOption(1, false);
                    ((sn0) player2).setTrackParameters(buildUpon.build());
                    // Slot 1 of trackNames.names is set to the exo_track_selection_auto string
                    // before the dialog closes.
                    playerControlPanel2.trackNames.names[1] = playerControlPanel2.getResources().getString(R.string.exo_track_selection_auto);
                    playerControlPanel2.dialog.dismiss();
                    return;
                }
                return;
            case 14:
                TrackViewHolder trackViewHolder = (TrackViewHolder) obj;
                PlayerControlPanel playerControlPanel3 = trackViewHolder.panel;
                // Positions 0 and 1 open groupInfo and holder selection; any other value closes
                // the dialog, including RecyclerView.NO_POSITION (-1) from an unbound holder.
                int bindingAdapterPosition = trackViewHolder.getBindingAdapterPosition();
                View anchorView = playerControlPanel3.anchorView;
                if (bindingAdapterPosition == 0) {
                    playerControlPanel3.selectTrack(playerControlPanel3.groupInfo, anchorView);
                    return;
                } else if (bindingAdapterPosition == 1) {
                    playerControlPanel3.selectTrack(playerControlPanel3.holder, anchorView);
                    return;
                } else {
                    playerControlPanel3.dialog.dismiss();
                    return;
                }
            case 15:
                PlayerControlPanel playerControlPanel4 = ((PlayerHolder) obj).panel;
                wq1 player3 = playerControlPanel4.player;
                // Same guard as case 13. Renderer and track overrides are cleared and the
                // selection reset, but no label is changed.
                if (player3 != null && ((sn0) player3).u(29)) {
                    TrackSelectionParams trackParameters2 = ((sn0) playerControlPanel4.player).getTrackParameters();
                    wq1 player4 = playerControlPanel4.player;
                    xf0 currentParams2 = (xf0) trackParameters2;
                    TrackParamsBuilder buildUpon2 = new TrackParamsBuilder(currentParams2);
                    buildUpon2.setSelectionMode(3);
                    buildUpon2.clearRendererOverrides();
                    buildUpon2.clearTrackOverrides();
                    buildUpon2.resetSelection();
                    ((sn0) player4).setTrackParameters(buildUpon2.build());
                    playerControlPanel4.dialog.dismiss();
                    return;
                }
                return;
            case 16:
                OverflowAnimator overflowAnimator = (OverflowAnimator) obj;
                // reset runs first whichever button was tapped; a view with neither id only gets
                // the reset.
                overflowAnimator.reset();
                if (view.getId() == R.id.exo_overflow_show) {
                    overflowAnimator.showAnimator.start();
                    return;
                } else {
                    if (view.getId() == R.id.exo_overflow_hide) {
                        overflowAnimator.hideAnimator.start();
                        return;
                    }
                    return;
                }
            case 17:
                ((CancelableJob) obj).cancel();
                return;
            case 18:
                UnifyDonateActivity unifyDonateActivity = (UnifyDonateActivity) obj;
                String payMethod = unifyDonateActivity.paymentsLayout.getPayMethod();
                ProductItem productItem = unifyDonateActivity.selectedGoods;
                // Goods are checked before pay method, so with both missing only the goods error
                // shows.
                if (productItem == null) {
                    unifyDonateActivity.toastError(R.string.lib_plugins_qxzzfxm);
                    return;
                }
                if (payMethod == null) {
                    unifyDonateActivity.toastError(R.string.lib_plugins_qxzzffs);
                    return;
                }
                // Integer math that truncates: discount 85 and price 999 give 84915 / 100 = 849.
                Integer fee = Integer.valueOf((productItem.discount.intValue() * unifyDonateActivity.selectedGoods.price) / 100);
                Long defaultAccountId = 0L;
                UserInfo userInfo = unifyDonateActivity.getApp().userInfo;
                // With no signed-in user, account id 0 is used.
                Long accountId = userInfo != null ? userInfo.id : defaultAccountId;
                String title = unifyDonateActivity.messageEdit.getText().toString().trim();
                // An empty or whitespace-only message falls back to the field's hint text.
                if (StringUtils.isEmpty(title)) {
                    title = unifyDonateActivity.messageEdit.getHint().toString();
                }
                // When isDomesticDevice is true, the app-based WeChat and Alipay methods become
                // WECHAT_NATIVE and ALIPAY_WAP. Matching ignores case, so "wechat_app" is swapped
                // too.
                if (DeviceUtils.isDomesticDevice() && "WECHAT_APP".equalsIgnoreCase(payMethod)) {
                    payMethod = "WECHAT_NATIVE";
                }
                if (DeviceUtils.isDomesticDevice() && "ALIPAY_APP".equalsIgnoreCase(payMethod)) {
                    payMethod = "ALIPAY_WAP";
                }
                // Shown before branching, so both payment paths start with the dialog open.
                unifyDonateActivity.showProgressDialog(R.string.lib_plugins_zbzf);
                // GOOGLE_PLAY goes through PayManager with the selected goods' Google SKU and
                // type, and returns here. Any other method posts an order to the server below.
                if ("GOOGLE_PLAY".equalsIgnoreCase(payMethod)) {
                    PayManager payManager = PayManager.getInstance();
                    ProductItem productItem2 = unifyDonateActivity.selectedGoods;
                    payManager.pay(unifyDonateActivity, productItem2.googleSku, productItem2.googleSkuType, accountId, new ActivityAction(19, unifyDonateActivity));
                    return;
                }
                PayManager payManager2 = PayManager.getInstance();
                Long productId = unifyDonateActivity.selectedGoods.productId;
                String icon = unifyDonateActivity.goodsId;
                PayCallback2 payCallback2 = new PayCallback2(unifyDonateActivity, 2);
                AppContext app = unifyDonateActivity.getApp();
                String buildUrl = StringUtil.buildUrl(app, new StringBuilder(), "/api/app/donate/order/create");
                ApiClient apiClient = new ApiClient(app, null, 3, false);
                // Every form value is a string; accountId and productId are turned into text by
                // concatenation.
                HashMap hashMap = new HashMap();
                hashMap.put("deviceInfo", apiClient.getDeviceInfo());
                hashMap.put("title", title);
                hashMap.put("icon", icon);
                hashMap.put("fee", fee.toString());
                hashMap.put("payMethod", payMethod);
                hashMap.put("goodsType", "DONATE");
                hashMap.put("accountId", "" + accountId);
                hashMap.put("goodsId", "" + productId);
                // The response goes to ApiCallback2 with code 18, which wraps a PayCallback2 bound
                // to the donate screen.
                HttpClient2.post(buildUrl, apiClient.buildHeaders(), hashMap, new ApiCallback2(18, payCallback2));
                return;
            case 19:
                UnifyScoreBatchActivity unifyScoreBatchActivity = (UnifyScoreBatchActivity) obj;
                unifyScoreBatchActivity.startActivity(new Intent(unifyScoreBatchActivity, (Class<?>) UnifyScoreListActivity.class));
                return;
            case 100:
                // Three-argument code 0, a snack bar's action button: the caller's listener runs,
                // then the bar closes, as Snackbar.setAction would do.
                ((View.OnClickListener) this.argument).onClick(view);
                ((com.google.android.material.snackbar.Snackbar) obj).dismiss();
                return;
            case 112:
                // Three-argument code 12, a main-screen banner page: its link opens in the web
                // view. A banner without a link does nothing.
                BannerItem bannerItem = (BannerItem) this.argument;
                if (StringUtils.isNotEmpty(bannerItem.url)) {
                    com.garrolix.libs.android.plugins.activity.AdWebViewActivity.start(((android.view.ViewGroup) obj).getContext(), bannerItem.url, bannerItem.title);
                }
                return;
            default:
                // A tap outside the centered page jumps to the page shown under the tap
                XgmCarouselView xgmCarouselView = (XgmCarouselView) obj;
                androidx.recyclerview.widget.RecyclerView.Adapter<?> adapter = xgmCarouselView.viewPager2.getAdapter();
                // Nothing happens when the pager has no adapter or no items.
                if (adapter == null || adapter.getItemCount() <= 0) {
                    return;
                }
                int width = xgmCarouselView.getWidth();
                int height = xgmCarouselView.getHeight();
                int width2 = xgmCarouselView.viewPager2.getWidth();
                xgmCarouselView.viewPager2.getHeight();
                float viewWidth = width;
                float pagerWidth = width2;
                // Half the width difference between carousel and pager; the same inset is used on
                // all four sides, including top and bottom.
                float inset = (viewWidth - pagerWidth) / 2.0f;
                RectF rectF = new RectF(inset, inset, viewWidth - inset, height - inset);
                if (rectF.contains(xgmCarouselView.downX, xgmCarouselView.downY)) {
                    return;
                }
                float downX = xgmCarouselView.downX;
                // A tap right of the page is moved left by the page width, so both side strips
                // share one scale from 0 to viewWidth - pagerWidth. This overwrites the stored
                // downX.
                if (downX > rectF.right) {
                    xgmCarouselView.downX = downX - rectF.width();
                }
                int span = xgmCarouselView.pageTransformer.maxVisible - 1;
                int half = span / 2;
                // Example: viewWidth 1080, pagerWidth 720 and maxVisible 5 give span 4, half 2 and
                // slots 90 wide. A tap at x 50 is slot 0, so current - 2. A tap at 1000 becomes
                // 280, which is slot 3, so current + 2. A tap at 910 becomes 190, which is slot 2,
                // so current + 1.
                int slot = (int) (xgmCarouselView.downX / ((((viewWidth - pagerWidth) * 1.0f) / span) * 1.0f));
                int currentItem = xgmCarouselView.viewPager2.getCurrentItem();
                int targetItem = slot >= half ? (slot - half) + 1 + currentItem : currentItem - (half - slot);
                // The target is clamped to 0 here and to the last item below, then the pager
                // scrolls to it with animation.
                if (targetItem < 0) {
                    targetItem = 0;
                }
                xgmCarouselView.viewPager2.setCurrentItem(Math.min(adapter.getItemCount() - 1, targetItem), true);
                // The carousel's current autoPlay value is passed back in after the jump.
                xgmCarouselView.setAutoPlay(xgmCarouselView.autoPlay);
                return;
        }
    }

    /** The second object of the three-argument form; null for the two-argument one. */
    public Object argument;

    /**
     * The three-argument form (code 0 snack bar action with the bar and its listener, code 12
     * banner page with the pager and its BannerItem). Its codes are kept 100 higher than the
     * two-argument ones, so code 0 runs case 100.
     */
    public ClickDispatcher(int i, Object obj, Object arg) {
        // this(...) must come first, so argument is assigned only after the code has been stored
        // with its 100 offset.
        this(i + 100, obj);
        this.argument = arg;
    }
}
