/*
 * Stores the date picked in the dialog in the admin fragment's shared calendar and shows it,
 * formatted with the fragment's dateFormat, in the et_date field.
 */
package app.fighter.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import androidx.appcompat.widget.AppCompatEditText;

import com.midazo.kunkhmer.R;
import com.midazo.kunkhmer.screen.fighter.FighterAdminFragment;

public final class FighterDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final FighterAdminFragment fragment;

    @Override
    public final void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // DatePicker months start at 0, as Calendar months do, so monthOfYear passes through
        // unchanged: March arrives as 2. The time-of-day fields already in the calendar are kept.
        this.fragment.calendar.set(year, monthOfYear, dayOfMonth);
        String date = this.fragment.dateFormat.format(this.fragment.calendar.getTime());
        // getView() is null once the fragment's view is destroyed, so this expects the dialog to
        // fire while the view exists.
        AppCompatEditText editText = this.fragment.getView().findViewById(R.id.et_date);
        editText.setText(date);
    }

    public FighterDateSetListener(FighterAdminFragment fragment) {
        super();

        this.fragment = fragment;
    }
}
