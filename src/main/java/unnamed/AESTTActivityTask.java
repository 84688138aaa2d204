/*
 * Runs one of several actions on an AESTTActivity, chosen by the action code fixed at
 * construction, so one Runnable class serves several posted events. Codes 0 to 4 show ads, refresh
 * info, offer the configured items in a dialog, or open a file picker limited to a set of audio
 * and video extensions. Any other code checks the selected file, its probed media, the chosen
 * engine, the config and the duration limit in that order. Only when every check passes does it
 * open a progress dialog and start an upload. Each failed check shows a message and returns.
 */
package unnamed;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AESTTActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public final class AESTTActivityTask implements Runnable {

    /**
     * Picks the branch in run: 0, 1, 2, 3 and 4 each have a case, and every other value takes the
     * upload path.
     */
    public final int action;
    public final AESTTActivity activity;

    public AESTTActivityTask(AESTTActivity sttActivity, int i) {
        this.action = i;
        this.activity = sttActivity;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                AESTTActivity bannerActivity = this.activity;
                bannerActivity.showBanner(bannerActivity.adContainer);
                bannerActivity.showAreaAd(bannerActivity.areaAdContainer);
                return;
            case 1:
                AESTTActivity infoActivity = this.activity;
                infoActivity.refreshInfo();
                return;
            // Codes 1 and 2 do the same thing, a refreshInfo call.
            case 2:
                AESTTActivity infoActivity2 = this.activity;
                infoActivity2.refreshInfo();
                return;
            case 3:
                AESTTActivity aESTTActivity = this.activity;
                SttConfig sttConfig = aESTTActivity.sttConfig;
                // Without a loaded config there is no item list to offer, so only a warning is
                // shown and no dialog opens.
                if (sttConfig == null) {
                    aESTTActivity.toastWarning(R.string.sysjjzsb);
                    return;
                }
                // Names are copied in list order, so a position in the dialog matches the same
                // index in arrayList, which is passed to the click handler.
                ArrayList arrayList = (ArrayList) sttConfig.items;
                ArrayList arrayList2 = new ArrayList();
                for (int i3 = 0; i3 < arrayList.size(); i3++) {
                    arrayList2.add(((SttItem) arrayList.get(i3)).name);
                }
                AlertDialogBuilder builder = new AlertDialogBuilder(aESTTActivity);
                builder.setTitle(R.string.dhcj);
                builder.setItems((CharSequence[]) arrayList2.toArray(new String[0]), new DialogClickHandler(8, aESTTActivity, arrayList));
                builder.setNegativeButton(R.string.qx, null);
                builder.create().show();
                return;
            case 4:
                AESTTActivity aESTTActivity2 = this.activity;
                // The LinkedHashSet keeps the extensions in insertion order and drops duplicates;
                // the 1 is passed to pickFiles unchanged.
                Set<String> linkedHashSet = new LinkedHashSet<>();
                linkedHashSet.add(".wav");
                linkedHashSet.add(".mp3");
                linkedHashSet.add(".m4a");
                linkedHashSet.add(".aac");
                linkedHashSet.add(".amr");
                linkedHashSet.add(".wma");
                linkedHashSet.add(".opus");
                linkedHashSet.add(".3gp");
                linkedHashSet.add(".mp4");
                linkedHashSet.add(".ogg");
                linkedHashSet.add(".ape");
                linkedHashSet.add(".flac");
                aESTTActivity2.pickFiles(linkedHashSet, 1);
                return;
            default:
                AESTTActivity aESTTActivity3 = this.activity;
                File file = aESTTActivity3.selectedFile;
                // The first failed check wins: no file, file missing, no engine, unusable probe
                // result, unsupported decoder, no config, then too long. The first three also
                // highlight the control tied to the problem.
                if (file == null) {
                    aESTTActivity3.toastWarning(R.string.xzygypwj);
                    ParcelWriter.highlight(aESTTActivity3.pickButton);
                    return;
                } else if (FileUtils.isMissing(file)) {
                    aESTTActivity3.toastWarning(R.string.wjbcz);
                    ParcelWriter.highlight(aESTTActivity3.nameText);
                    return;
                } else if (aESTTActivity3.engineInfo == null) {
                    aESTTActivity3.toastWarning(R.string.qxzygdhcj);
                    ParcelWriter.highlight(aESTTActivity3.engineButton);
                    return;
                } else {
                    MediaProbeResult mediaProbeResult = aESTTActivity3.media;
                    // The media is rejected when there is no probe result, a low probe score, a
                    // duration of zero or less, or no audio stream; the alert's handler gets code
                    // 3.
                    if (mediaProbeResult == null || mediaProbeResult.lowProbeScore || mediaProbeResult.duration <= 0.0 || mediaProbeResult.audioStreams.size() <= 0) {
                        aESTTActivity3.alert(R.string.cw, R.string.bzcdgs, R.string.qd, new AlertHandler(aESTTActivity3, 3));
                        return;
                    } else if (FileActivityBase.unSupportAudioDecoder(mediaProbeResult)) {
                        aESTTActivity3.alertUnSupportAudioDecoderAndFinish(mediaProbeResult);
                        return;
                    } else {
                        SttConfig sttConfig2 = aESTTActivity3.sttConfig;
                        if (sttConfig2 == null) {
                            aESTTActivity3.toastWarning(R.string.sysjjzsb);
                            return;
                        }
                        // The duration is compared with maxMinutes times 60: with maxMinutes 30
                        // the bound is 1800.0, so a duration of 1800.5 is refused and 1800.0
                        // passes.
                        double d = mediaProbeResult.duration;
                        int intValue = ((Integer) sttConfig2.maxMinutes).intValue();
                        if (d > ((double) intValue) * 60.0d) {
                            aESTTActivity3.toastWarning(aESTTActivity3.getString(R.string.dsfzynyp, (Integer) sttConfig2.maxMinutes));
                            return;
                        } else {
                            // The checkbox state and the engine id are read now and stored on the
                            // listener, so the upload carries the values present when it started.
                            boolean checked = aESTTActivity3.timestampBox.isChecked();
                            Long engineId = aESTTActivity3.engineInfo.id;
                            // The progress dialog opens at 0% before the upload call.
                            aESTTActivity3.showProgressDialog(aESTTActivity3.getString(R.string.wjscz, "0%"));
                            File selected = aESTTActivity3.selectedFile;
                            SttUploadListener listener = new SttUploadListener();
                            listener.engineId = engineId;
                            listener.optionChecked = checked;
                            listener.activity = aESTTActivity3;
                            aESTTActivity3.sttTask.upload(selected, listener);
                            return;
                        }
                    }
                }
        }
    }
}
