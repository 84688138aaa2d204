/*
 * Handles the voice-message screen's buttons. Index 1 posts an export action through the
 * activity's version-checked runner. Index 2 or 3 opens a date picker seeded with today, writes
 * the picked day as year-month-day into the start or end date field and its label, and reloads the
 * list.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;

import com.garrolix.aextrator.activity.AEVoiceMsgActivity;

import java.util.Calendar;
import java.util.Locale;

/**
 * Buttons of the voice-message screen: 1 starts the export (RunnableAction 6) behind the version
 * and network check, 2 and 3 pick the first and last day of the messages listed.
 */
public final class VoiceMsgAction implements View.OnClickListener {
    public final AEVoiceMsgActivity activity;
    public final int index;

    public VoiceMsgAction(AEVoiceMsgActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        if (index == 1) {
            activity.runOnVersionSafeUiThread(new RunnableAction(activity, 6));
            return;
        }
        // Any index other than 1 or 2 is treated as the end date.
        final boolean start = index == 2;
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker picker, int year, int month, int day) {
                // The picker's month is zero-based, so a picked March arrives as 2 and is written
                // as 03. The English locale keeps the digits plain ASCII.
                String date = String.format(Locale.ENGLISH, "%04d-%02d-%02d", year, month + 1, day);
                if (start) {
                    activity.startDate = date;
                    activity.startDateView.setText(date);
                } else {
                    activity.endDate = date;
                    activity.endDateView.setText(date);
                }
                activity.refresh();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }
}
