/*
 * Turns a click into a call to MainActivity.pickBirthDate, passing the activity, edit field and
 * label fixed at construction plus the clicked view. No state changes between clicks, so every
 * click makes the same call.
 */
package app.api;

import android.widget.EditText;
import android.widget.TextView;

import org.autismerwanda.menyaautism.MainActivity;

public final class EditTextClickListener implements android.view.View.OnClickListener {
    public final MainActivity activity;
    public final EditText editText;
    public final TextView textView;

    public EditTextClickListener(EditText editText, TextView textView, MainActivity mainActivity) {
        this.activity = mainActivity;
        this.editText = editText;
        this.textView = textView;
    }

    @Override
    public final void onClick(android.view.View view) {
        MainActivity.pickBirthDate(this.activity, this.editText, this.textView, view);
    }
}
