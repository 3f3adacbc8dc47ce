package app.api;

import android.widget.LinearLayout;

import org.autismerwanda.menyaautism.MainActivity;

/**
 * first and second are untyped. kind 0 needs a LinearLayout and a k2.a_2, and any other kind needs
 * l2.f_2 and l2.g_2, or the click throws ClassCastException.
 */
public final class ClickHandler implements android.view.View.OnClickListener {
    public final int kind;
    public final java.lang.Object first;
    public final java.lang.Object second;

    public ClickHandler(java.lang.Object obj, java.lang.Object obj2, int i2) {
        this.kind = i2;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void onClick(android.view.View view) {
        switch (this.kind) {
            case 0:
                MainActivity.animateCardPress((LinearLayout) this.first, (k2.a_2) this.second, view);
                return;
            default:
                MainActivity.goBackQuestion((l2.f_2) this.first, (l2.g_2) this.second, view);
                return;
        }
    }
}
