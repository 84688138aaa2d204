/*
 * Handles clicks on two screens, using whichever activity was given at construction. On the lyrics
 * screen it saves or shares the lyrics. On the other-settings screen it does one of three things,
 * chosen by index: it queues OtherSettingRunnable task 2 behind a progress dialog, it offers a
 * language picker, or it opens a checklist of the saved ringtone, notification and alarm URIs. The
 * settings branches only build dialogs and queue work; the follow-up actions are handed to
 * OptionClickListener, MultiChoiceListener and DialogClickListener.
 */
package unnamed;

import android.net.Uri;
import android.view.View;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AELrcActivity;
import com.garrolix.aextrator.activity.AEOtherSettingActivity;

import java.util.ArrayList;

public final  class  ActivityClickListener implements View.OnClickListener{
    /**
     * Selects the action in onClick. On the settings screen the cases are 0, 1 and any other
     * value; on the lyrics screen any value other than 0 shares.
     */
    public final  int index;

    /**
     * Non-null only when the settings constructor was used; each constructor sets exactly one of
     * activity and lrcActivity and leaves the other null.
     */
    public final AEOtherSettingActivity activity;

    /** Set instead of activity when the listener serves the lyrics screen (0 save, 1 share). */
    public final AELrcActivity lrcActivity;


    public ActivityClickListener(AEOtherSettingActivity activity,int index) {
        this.index =index;
        this.activity = activity;
        this.lrcActivity = null;
    }

    public ActivityClickListener(AELrcActivity activity, int index) {
        this.index = index;
        this.activity = null;
        this.lrcActivity = activity;
    }

    @Override
    public final
    void onClick(View view) {

        // The lyrics mode is tested first because activity is null there; the return keeps the
        // switch below from dereferencing it.
        if (lrcActivity != null) {
            if (index == 0) {
                lrcActivity.saveLrcFile(false);
            } else {
                AELrcActivity.shareLrc(lrcActivity);
            }
            return;
        }

        switch (index){

            case 0:
                AEOtherSettingActivity activity;
                activity =this.activity;
                // The dialog is shown before the task is queued, so it is already visible while
                // OtherSettingRunnable runs.
                activity.showProgressDialog(R.string.zzqkhc);
                TaskExecutor.execute( new OtherSettingRunnable(activity,2));

                break;
            case 1:

                ArrayList<LanguageOption> list;
                String[] strArr;
                int i ;
                activity = this.activity;
                list = activity.getApp().getLanguageOptions();
                // Dialog item positions match indexes in list, which is passed whole to
                // OptionClickListener.
                strArr =new String[list.size()];
                for ( i=0;i<list.size();i++){
                    strArr[i] =((LanguageOption)list.get(i)).name;
                }
                AlertDialogBuilder alertDialogBuilder;

                alertDialogBuilder =new AlertDialogBuilder(activity);


                alertDialogBuilder.setItems(strArr,new OptionClickListener(list,0));

                alertDialogBuilder.setNegativeButton( R.string.lib_common_qx,new DialogDismissListener(12));

                alertDialogBuilder.create().show();

                break;
            default:

                AEOtherSettingActivity activity2;
                activity2 =this.activity;
                String ringtoneSaveUri,notificationSaveUri,alarmSaveUri;


                // A null default means an unset key yields null, which the isNotEmpty checks below
                // skip, leaving that URI null.
                ringtoneSaveUri = ActivityAction.of(activity2).getString("PREF_KEY_USE_SAVE_RINGTONE_URI", null);
                notificationSaveUri = ActivityAction.of(activity2).getString("PREF_KEY_USE_SAVE_NOTIFICATION_URI",null);
                alarmSaveUri = ActivityAction.of(activity2).getString("PREF_KEY_USE_SAVE_ALARM_URI",null);

                Uri ringtoneUri=null, notificationUri = null, alarmUri = null;

                if(StringUtils.isNotEmpty(ringtoneSaveUri)){
                    // If parsing throws, the error is logged and the URI stays null, so that sound
                    // type starts unchecked.
                    try {
                        ringtoneUri =Uri.parse(ringtoneSaveUri);

                    }catch (Exception e){
                        e.printStackTrace();

                    }
                }

                if(StringUtils.isNotEmpty(notificationSaveUri)){
                    try {
                        notificationUri = Uri.parse(notificationSaveUri);
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
                if (StringUtils.isNotEmpty(alarmSaveUri)) {

                    try {
                        alarmUri = Uri.parse(alarmSaveUri);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }


                final Uri savedRingtoneUri;
                savedRingtoneUri=ringtoneUri;

                final Uri savedNotificationUri =notificationUri;

                final Uri savedAlarmUri =alarmUri;

                boolean[] af ;
                // One flag per row of R.array.rings, in the order ringtone, notification, alarm. A
                // row starts checked only if its saved URI parsed; for example, with only an alarm
                // URI saved the array is {false, false, true}.
                af = new boolean[3];

                af[0]=(savedRingtoneUri !=null);


                af[1] =(savedNotificationUri !=null);
                af[2]=(savedAlarmUri !=null);

                AlertDialogBuilder alertDialogBuilder2;

                alertDialogBuilder2 =   new AlertDialogBuilder(activity2);

                // isChecks below is the same array object as af, not a copy, so
                // DialogClickListener reads whatever values af holds when the positive button is
                // pressed.
                alertDialogBuilder2.setMultiChoiceItems(R.array.rings,af,new MultiChoiceListener(af,0));

                 boolean[] isChecks =af;
                final AEOtherSettingActivity activity3 = activity2;

                alertDialogBuilder2.setPositiveButton(R.string.sz, new DialogClickListener(activity3,isChecks,savedRingtoneUri,savedNotificationUri,savedAlarmUri,0)) .setNegativeButton(R.string.qx, null).show();

                break;
        }

    }
}
