/*
 * Writes a date picked in a date dialog back into the admin highlight fragment. The fragment's
 * shared calendar is moved to the chosen day and formatted with the fragment's date format, and
 * the text is shown in the view with id til_date.
 */
package app.news.ui;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.midazo.kunkhmer.R;
import com.midazo.kunkhmer.screen.news.HighlightAdminFragment;

import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class HighlightAdminDateListener implements DatePickerDialog.OnDateSetListener {
    public final HighlightAdminFragment fragment;

    public HighlightAdminDateListener(HighlightAdminFragment highlightAdminFragment) {
        this.fragment = highlightAdminFragment;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        // DatePicker months start at 0, like Calendar's, so month passes through unchanged; the
        // calendar's time-of-day fields are left as they were.
        this.fragment.calendar.set(year, month, dayOfMonth);
        SimpleDateFormat simpleDateFormat = this.fragment.dateFormat;
        Calendar calendar = this.fragment.calendar;
        Intrinsics.checkNotNullExpressionValue(calendar, "calendar");
        String date = simpleDateFormat.format(calendar.getTime());
        View view = this.fragment.rootView;
        // This throws if the fragment's root view is null, so the callback may fire only while the
        // fragment's view exists.
        Intrinsics.checkNotNull(view);
        ((TextView) view.findViewById(R.id.til_date)).setText(date);
    }
}
