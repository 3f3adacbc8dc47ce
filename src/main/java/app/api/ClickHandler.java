package app.api;

import android.widget.LinearLayout;

import callbacks.ActivityTask;
import lang.Holder;
import lang.ValueHolder;

import org.autismerwanda.menyaautism.MainActivity;

/**
 * first and second are untyped. kind 0 needs a LinearLayout and an ActivityTask, and any other kind
 * needs a Holder and a ValueHolder, or the click throws ClassCastException.
 */
public final class ClickHandler implements android.view.View.OnClickListener {
    public final int kind;
    public final java.lang.Object first;
    public final java.lang.Object second;

    public ClickHandler(java.lang.Object obj, java.lang.Object obj2, int kind) {
        this.kind = kind;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void onClick(android.view.View view) {
        switch (this.kind) {
            case 0:
                MainActivity.animateCardPress((LinearLayout) this.first, (ActivityTask) this.second, view);
                return;
            default:
                MainActivity.goBackQuestion((Holder) this.first, (ValueHolder) this.second, view);
                return;
        }
    }
}
