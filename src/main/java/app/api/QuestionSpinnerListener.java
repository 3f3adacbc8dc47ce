package app.api;

import android.widget.AdapterView;

import k2.l_2;

/**
 * Stores the picked index in holder.c before calling the callback with 0. The callback must be set
 * first, or a selection ends in an exception.
 */
public final class QuestionSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final l2.f_2 holder;
    public final l2.g_2 callbackRef;

    public QuestionSpinnerListener(l2.f_2 f_2, l2.g_2 g_2) {
        this.holder = f_2;
        this.callbackRef = g_2;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterview, android.view.View view, int i2, long l) {
        this.holder.c = i2;
        l_2 responsecallback = (l_2) this.callbackRef.c;
        if (responsecallback != null) {
            responsecallback.a(0);
        } else {
            l2.d_2.g("renderQuestion");
            throw null;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterview) {
    }
}
