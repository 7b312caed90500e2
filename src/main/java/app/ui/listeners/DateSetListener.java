/*
 * Stores the date picked in a date dialog on the main screen as epoch milliseconds. It shows that
 * date formatted in the date field, using the screen's chosen pattern or, when none is set, its
 * default pattern.
 */
package app.ui.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.GregorianCalendar;

import app.checkprint.AppUtils;
import app.checkprint.DateFormatStyle;
import databinding.ActivityMainBinding;
import org.alvetro.checkwriter.views.MainActivity;

public final class DateSetListener implements DatePickerDialog.OnDateSetListener {

    public final MainActivity mainActivity;

    public DateSetListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int day) {
        MainActivity mainActivity = this.mainActivity;
        // The month is zero-based, as in Calendar, so month 0 is January; the time is midnight in
        // the default time zone.
        mainActivity.checkDate = (new GregorianCalendar(year, month, day)).getTimeInMillis();
        if (mainActivity.datePattern != null) {
            ActivityMainBinding binding = mainActivity.binding;
            binding.dateEditText.setText(AppUtils.formatDate(mainActivity.checkDate, mainActivity.datePattern, DateFormatStyle.locale));
        } else {
            ActivityMainBinding binding = mainActivity.binding;
            binding.dateEditText.setText(AppUtils.formatDate(mainActivity.checkDate, mainActivity.defaultDatePattern, DateFormatStyle.locale));
        }
    }
}
