/*
 * A Runnable that performs one action on the surround-effect screen, chosen by type: show ads,
 * refresh the preview, confirm, or, by default, render the effect. Rendering builds a script and
 * formats it with input and output paths into a configured command. The command runs through
 * NativeMediaExecutor with progress callbacks. The temporary output is then copied to a result
 * file, which is recorded in the database. The paused flag and progress dialog are reset
 * afterwards, whether or not the script was empty.
 */
package unnamed;

import android.view.View;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.AEApp;
import com.garrolix.aextrator.activity.AESurroundActivity;

import java.io.File;
import java.util.Locale;

public final class SurroundTask implements Runnable {

    public final int type;

    public final AESurroundActivity activity ;


    public SurroundTask(AESurroundActivity activity,int type) {

        this.type = type;

        this.activity =activity;

    }


    @Override
    public final void run() {
        AESurroundActivity activity;
        activity = this.activity;
        switch (this.type) {
            case 0:

                activity.showBanner(activity.adContainer);
               activity.showAreaAd(activity.bottomAdContainer);
                return;
            // Case 1 also refreshes the value labels and stops playback; case 2 only refreshes the
            // preview rectangle.
            case 1:
                activity.updatePreviewRect();
                activity.updateValueLabels();
                activity.stopPlayback();
                return;
            case 2:
                activity.updatePreviewRect();
                return;
            case 3:
               AESurroundActivity.onSafeConfirmClick(activity);
                return;
            default:
                FileActivityBase.checkPoint(activity.getApp(), "point_219");

                String scriptValue ;
                scriptValue = activity.buildScript();

                // An empty script skips all processing: only an error toast is shown before the
                // screen is reset below.
                if (StringUtils.isEmpty(scriptValue)) {

                    activity.toastError(R.string.qxxzhrzqhhrqd);

                } else {

                    File outFile;

                    boolean status;

                    String surround;

                    String ab=activity.getString(R.string.ltshr);

                    // Turns the localized effect name into a file-name suffix: spaces become
                    // underscores and letters become lower case. For example, "Stereo Surround"
                    // gives "stereo_surround", so postFix is "_stereo_surround".
                    surround = ab.replace(" ", "_")

                            .toLowerCase().

                            trim();

                    File file1 = new  File(activity.filePath);

                    String name_  ="_";
                    AEApp app=activity.getApp();

                    String postFix = name_ +surround;
                    // outFile is the temporary output of the native command and is deleted at the
                    // end of this branch on every result.
                    outFile = AudioKitStorage.buildOutputFile(app, postFix, file1, null);




                    // The format arguments are supplied in the order input path, script, output
                    // path, so the configured template must use them in that order.
                    String ffmpegCmd =
                            AudioKitStorage.getConfigValue("surround_script_4");

                   Object[] a12;

                   String formatCmd;

                    a12 = new Object[3];

                    a12[0] = file1.getAbsolutePath();

                    a12[1] = scriptValue;

                    a12[2] = outFile.getAbsolutePath();

                    // Locale.ENGLISH keeps any numbers the template formats free of
                    // locale-specific digits or separators.
                    formatCmd = String.format(Locale.ENGLISH,

                            ffmpegCmd
                            ,
                          a12);


                    // The media duration is passed to ActivityProgressListener as its total.
                    double ProgressTotal= activity.mediaInfo.duration;

                    ActivityProgressListener callback;
                    callback = new ActivityProgressListener(activity,ProgressTotal,15);

                    String encryptCmd   = FileActivityBase.encryptCmd(formatCmd);

                   // Only the encryptCmd form of the command is executed; a true status is treated
                   // below as success.
                   status = NativeMediaExecutor.executeChecked(encryptCmd, callback , true, true);

                   // resultFile is assigned only inside the condition, after status is true, so it
                   // is non-null whenever the success branch runs.
                   File resultFile = null;

                   // Copy the processed audio to its final file; on failure remove both files.
                   if (status && !FileUtils.copyFile( outFile , resultFile = StringUtil.createOutputFile("_", surround, activity.getApp(),

                                file1.getName(), null))) {

                        // A failed copy turns the run into a failure, so the error alert shows
                        // instead of a clip being recorded.
                        status = false;

                        if (!outFile.exists()) {

                        } else {
                            outFile.delete();
                        }

                        if (!resultFile.exists()) {
                        } else {
                            resultFile.delete();
                        }


                    }

                    if (!status) {

                        FileActivityBase.checkPoint(activity.getApp(),  "point_221");

                        ChangeSpeedClickListener listener =

                                new ChangeSpeedClickListener(activity, 0);

                        activity.alert(R.string.ts, R.string.clsb, R.string.qd,

                                listener);



                    } else {

                        FileActivityBase.checkPoint(activity.getApp(), "point_220");

                        AudioClip clip ;

                        clip = new AudioClip();

                        clip.type= 17;

                        clip.file =resultFile;

                        clip.createdAt = System.currentTimeMillis();

                        // The clip points at the final copy, not at outFile, which is deleted just
                        // below.
                        RecordDao.insert(app.database, clip);

                        // The feature score is deducted only after a successful render has been
                        // recorded.
                        activity.asyncDeductFeatureScore("stereo_surround_score", activity.getString(R.string.ltshr));

                        int StringId1 =R.string.clwc;

                        int StringId2= R.string.lib_plugins_hd;
                        View view;

                        view = activity.getContentRootView();

                        ResultViewListener callback2;

                        callback2=new ResultViewListener(activity,0);


                       activity.toastSnackAction(view, StringId1, StringId2, callback2);

                    }

                    // Also reached on success; on the copy-failure path the file may already be
                    // deleted, hence the exists check.
                    if (outFile.exists()) {
                        outFile.delete();
                    }

                }

                // Runs for every default-case outcome, including an empty script, so the screen is
                // never left paused behind a dialog.
                activity.setPaused(false);

                activity.hideProgressDialog();


                return;

        }

    }


}
