package app.api;

import android.widget.AdapterView;

import callbacks.ResponseCallback;
import kotlin.jvm.internal.Intrinsics;
import lang.Holder;
import lang.ValueHolder;

/**
 * Stores the picked index in holder.value before calling the callback with 0. The callback must be
 * set first, or a selection ends in an exception.
 */
public final class QuestionSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final Holder holder;
    public final ValueHolder callbackRef;

    public QuestionSpinnerListener(Holder holder, ValueHolder callbackRef) {
        this.holder = holder;
        this.callbackRef = callbackRef;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterview, android.view.View view, int i2, long l) {
        this.holder.value = i2;
        ResponseCallback responsecallback = (ResponseCallback) this.callbackRef.value;
        if (responsecallback != null) {
            responsecallback.onResponse(0);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("renderQuestion");
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterview) {
    }
}
