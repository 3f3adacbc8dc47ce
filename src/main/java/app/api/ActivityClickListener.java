/*
 * Carries an owner and up to three untyped arguments, and on click casts them to the types the
 * chosen MainActivity handler needs. Kinds 0 and 1 pass a view, an int array, a Holder and a
 * ValueHolder to the yes and no choice handlers. Any other kind treats the owner as the
 * MainActivity and passes form widgets to the appointment date picker.
 */
package app.api;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import lang.Holder;
import lang.ValueHolder;

import org.autismerwanda.menyaautism.MainActivity;

public final class ActivityClickListener implements View.OnClickListener {
    public final int kind;
    public final KeyEvent.Callback owner;
    public final Object first;
    public final Object second;
    public final Object third;

    public ActivityClickListener(KeyEvent.Callback callback, Object obj, Object obj2, Object obj3, int kind) {
        this.kind = kind;
        this.owner = callback;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final void onClick(View view) {
        // The arguments are not type-checked at construction, so a listener built with arguments
        // that do not match its kind fails here with ClassCastException.
        switch (this.kind) {
            case 0:
                MainActivity.chooseYes((View) this.owner, (int[]) this.first, (Holder) this.second, (ValueHolder) this.third, view);
                break;
            case 1:
                MainActivity.chooseNo((View) this.owner, (int[]) this.first, (Holder) this.second, (ValueHolder) this.third, view);
                break;
            default:
                MainActivity.showAppointmentDatePicker((MainActivity) this.owner, (EditText) this.first, (TextView) this.second, (Button) this.third, view);
                break;
        }
    }
}
