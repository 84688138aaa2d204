/*
 * Runs one of three actions on the text-to-speech screen, picked by action. Action 0 shows the
 * banner ad in the ad container, and action 1 validates the form and posts a speech request. Any
 * other value re-filters the voice list and refreshes the labels. Since these calls touch views,
 * the runnable has to run on the UI thread.
 */
package unnamed;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AETTSActivity;

import java.util.HashMap;

public final class TtsActionRunnable implements Runnable {
    public final AETTSActivity activity;
    public final int action;

    public TtsActionRunnable(AETTSActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int action = this.action;
        final AETTSActivity activity = this.activity;
        switch (action) {
            case 0:
                activity.showBanner(activity.adContainer);
                return;
            case 1:
                // Validation stops at the first failure, in this order: price info not loaded,
                // empty text, text longer than priceInfo.maxCharCount, no voice selected. Each
                // failure shows a toast, and the last three also highlight the offending view.
                if (activity.priceInfo == null) {
                    activity.toastError(activity.getString(R.string.sysjjzsb));
                    return;
                }
                String trim = activity.textInput.getText().toString();
                // The seek bars are centred at 100, so progress 150 gives 0.5 and 40 gives -0.6.
                // The clamps below keep both values in [-1, 1], turning 250 (1.5) into 1.0.
                double progress = ((activity.speedSeekBar.getProgress() - 100) * 1.0d) / 100.0d;
                double progress2 = ((activity.volumeSeekBar.getProgress() - 100) * 1.0d) / 100.0d;
                if (StringUtils.isEmpty(trim)) {
                    activity.toastError(R.string.srnrbnwk);
                    ParcelWriter.highlight(activity.textInput);
                    return;
                }
                if (trim.length() > ((Integer) activity.priceInfo.maxCharCount).intValue()) {
                    activity.toastError(activity.getString(R.string.zfscx, (Integer) activity.priceInfo.maxCharCount));
                    ParcelWriter.highlight(activity.textInput);
                    return;
                }
                double max = Math.max(-1.0d, progress);
                double min = Math.min(1.0d, max);
                double max2 = Math.max(-1.0d, progress2);
                double min2 = Math.min(1.0d, max2);
                VoiceInfo voiceInfo = activity.selectedVoice;
                if (voiceInfo == null) {
                    activity.toastError(R.string.qxzygys);
                    ParcelWriter.highlight(activity.voiceList);
                    return;
                }
                ActivityHolder3 presenter = activity.presenter;
                final String string = activity.getString(R.string.wzzyy);
                final Long voiceId = voiceInfo.id;
                AETTSActivity host = (AETTSActivity) presenter.activity;
                AppContext app = presenter.app;
                // A user who is not logged in gets a login prompt, and no request is sent.
                if (app.needsLogin()) {
                    host.alertNeedLogin();
                    return;
                }
                String url = StringUtil.buildUrl(app, new StringBuilder(), "/api/audioextractor/tts");
                ApiClient requestHelper = new ApiClient(app, null, 3, false);
                HashMap params = new HashMap<>();
                params.put("deviceInfo", requestHelper.getDeviceInfo());
                params.put("accountId", app.userInfo.id);
                params.put("text", trim);
                params.put("voiceId", voiceId);
                // Volume comes from the volume bar and speed from the speed bar, both after
                // clamping.
                params.put("volume", min2);
                params.put("speed", min);
                params.put("saveFileName", string);
                HashMap headers = requestHelper.buildHeaders();
                // The progress dialog is shown before posting, and the TtsApiCallback built with
                // the presenter and code 1 receives the reply.
                host.showProgressDialog();
                HttpClient2.post(url, headers, params, new TtsApiCallback(presenter, 1));
                return;
            default: {
                activity.filterVoices();
                activity.refreshLabels();
                return;
            }
        }
    }
}
