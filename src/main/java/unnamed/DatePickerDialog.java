/*
 * Shows a full-width dialog at the bottom of the screen with three wheels for year, month and day.
 * show builds the dialog, fills the year wheel with 1900 through 2050, clamps and selects the
 * given date, and then displays it. Month and day are clamped against the current sizes of the
 * months and days lists. The constructor of each wheel's listener receives the dialog itself.
 * confirm passes the held year, month and day to the listener if one is set. Cancel and dismiss do
 * nothing.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Window;
import android.view.WindowManager;

import com.fuyou.aextrator.R;
import com.garrolix.libs.android.common.widgets.WheelView;

import java.util.ArrayList;

public final class DatePickerDialog extends BasePickerDialog implements DialogInterface.OnCancelListener {
    public WheelView yearWheel;
    public WheelView monthWheel;
    public WheelView dayWheel;
    /**
     * Wheel entries stored as strings. years holds 151 entries, and an entry's index equals its
     * year minus 1900.
     */
    public ArrayList years;
    public ArrayList months;
    public ArrayList days;
    /**
     * Held selection. Month and day are 1-based, while wheel positions are 0-based.
     */
    public int selectedYear;
    public int selectedMonth;
    public int selectedDay;
    public OnDateSelectedListener listener;

    static {
        // Reading the handler makes sure its holder class is initialised.
        Thread.UncaughtExceptionHandler handler = ExceptionHandlerHolder.handler;
    }

    public static void show(Context context, int year, int month, int day, OnDateSelectedListener listener) {
        DatePickerDialog dialog = new DatePickerDialog(context);
        dialog.yearWheel = null;
        dialog.monthWheel = null;
        dialog.dayWheel = null;
        dialog.years = new ArrayList();
        dialog.months = new ArrayList();
        dialog.days = new ArrayList();
        dialog.selectedYear = 0;
        dialog.selectedMonth = 0;
        dialog.selectedDay = 0;
        dialog.listener = null;
        dialog.setContentView(R.layout.lib_common_dialog_date_picker);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.LibCommonDialogPickAnimStyle);
        WindowManager.LayoutParams lp = window.getAttributes();
        // 81 is Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL (80 | 1), and width -1 is MATCH_PARENT,
        // so the dialog spans the bottom edge.
        window.setGravity(81);
        lp.width = -1;
        window.setAttributes(lp);
        WheelView dialogContent = (WheelView) dialog.findViewById(R.id.wv_year);
        dialog.yearWheel = dialogContent;
        WheelView dialogContent2 = (WheelView) dialog.findViewById(R.id.wv_month);
        dialog.monthWheel = dialogContent2;
        WheelView dialogContent3 = (WheelView) dialog.findViewById(R.id.wv_date);
        dialog.dayWheel = dialogContent3;
        dialogContent.setOnItemSelectedListener(new ActivityAction(9, dialog));
        dialog.monthWheel.setOnItemSelectedListener(new MultiTypeHolder(9, dialog));
        dialog.dayWheel.setOnItemSelectedListener(new PayCallbackHolder(11, dialog));
        dialog.setOnCancelListener(dialog);
        dialog.setTitle(R.string.lib_common_xzrq);
        dialog.years.clear();
        for (int i = 1900; i <= 2050; i++) {
            dialog.years.add(i + "");
        }
        dialog.yearWheel.setItems(dialog.years);
        // selectedYear is still 0 here, so this first pass clamps it to 1900 and selects position
        // 0 before the real year is applied below.
        int year2 = dialog.selectedYear;
        dialog.selectedYear = year2;
        if (year2 > 2050) {
            dialog.selectedYear = 2050;
        }
        if (dialog.selectedYear < 1900) {
            dialog.selectedYear = 1900;
        }
        dialog.yearWheel.setSelectedPosition(dialog.selectedYear - 1900);
        // Example: year 2100 clamps to 2050 at position 150, and year 1800 clamps to 1900 at
        // position 0.
        dialog.selectedYear = year;
        if (year > 2050) {
            dialog.selectedYear = 2050;
        }
        if (dialog.selectedYear < 1900) {
            dialog.selectedYear = 1900;
        }
        dialog.yearWheel.setSelectedPosition(dialog.selectedYear - 1900);
        // setMonth and setDay use the wheels found above, so these calls must come after the
        // findViewById lookups.
        dialog.setMonth(month);
        dialog.setDay(day);
        dialog.listener = listener;
        dialog.show();
    }

    public DatePickerDialog(Context context) {
        super(context);
    }

    public final void confirm() {
        if (this.listener != null) {
            this.listener.onDateSelected(this.selectedYear, this.selectedMonth, this.selectedDay);
        }
    }

    /**
     * Clamps the day to 1..days.size(). Day 31 with 30 entries becomes 30 at position 29. With an
     * empty list the upper clamp gives 0, and the lower clamp then raises it to 1.
     */
    public final void setDay(int day) {
        this.selectedDay = day;
        if (this.selectedDay > this.days.size()) {
            this.selectedDay = this.days.size();
        }
        if (this.selectedDay < 1) {
            this.selectedDay = 1;
        }
        this.dayWheel.setSelectedPosition(this.selectedDay - 1);
    }

    /**
     * Uses the same clamping as setDay, but against months. Month 0 becomes 1, and month 13 with
     * 12 entries becomes 12 at position 11.
     */
    public final void setMonth(int month) {
        this.selectedMonth = month;
        if (this.selectedMonth > this.months.size()) {
            this.selectedMonth = this.months.size();
        }
        if (this.selectedMonth < 1) {
            this.selectedMonth = 1;
        }
        this.monthWheel.setSelectedPosition(this.selectedMonth - 1);
    }

    @Override
    public final void onDismissed() {
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialog) {
    }
}
