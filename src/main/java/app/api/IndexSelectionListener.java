/*
 * Reports only the position of a spinner selection to a ResponseCallback, boxed as an Integer. The
 * row view and id are ignored, and clearing the selection reports nothing.
 */
package app.api;

import android.widget.AdapterView;

import callbacks.ResponseCallback;

public final class IndexSelectionListener implements AdapterView.OnItemSelectedListener {
    public final ResponseCallback listener;

    public IndexSelectionListener(ResponseCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterview, android.view.View view, int i2, long l) {
        this.listener.onResponse(i2);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterview) {
    }
}
