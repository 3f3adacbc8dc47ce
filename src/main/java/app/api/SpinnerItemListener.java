/*
 * Passes the selected spinner item to a ResponseCallback as a NamedOption, never as null, so the
 * callback need not check for a missing item.
 */
package app.api;

import android.widget.AdapterView;

import callbacks.ResponseCallback;

public final class SpinnerItemListener implements AdapterView.OnItemSelectedListener {
    public final ResponseCallback listener;

    public SpinnerItemListener(ResponseCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterview, android.view.View view, int i2, long l) {
        Object item = adapterview != null ? adapterview.getItemAtPosition(i2) : null;
        NamedOption option = item instanceof NamedOption ? (NamedOption) item : null;
        // A null adapter view or an item of another type becomes an option made from two empty
        // strings.
        if (option == null) {
            option = new NamedOption("", "");
        }
        this.listener.onResponse(option);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterview) {
    }
}
