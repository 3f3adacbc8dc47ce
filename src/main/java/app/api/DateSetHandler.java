/*
 * Forwards the date a DatePickerDialog reports to MainActivity.applyPickedBirthDate, together with
 * the edit field, label and activity captured when the listener was built.
 */
package app.api;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import org.autismerwanda.menyaautism.MainActivity;

public final class DateSetHandler implements DatePickerDialog.OnDateSetListener {
    public final EditText editText;
    public final MainActivity activity;
    public final TextView textView;

    public DateSetHandler(EditText editText, TextView textView, MainActivity mainActivity) {
        this.editText = editText;
        this.activity = mainActivity;
        this.textView = textView;
    }

    @Override
    public final void onDateSet(DatePicker datepicker, int year, int month, int dayOfMonth) {
        // The month is passed on as the dialog gives it, in the 0 to 11 range that DatePicker
        // uses, so any conversion happens in applyPickedBirthDate.
        MainActivity.applyPickedBirthDate(this.editText, this.activity, this.textView, datepicker, year, month, dayOfMonth);
    }
}
