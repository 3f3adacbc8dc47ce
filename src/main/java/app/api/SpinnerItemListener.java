package app.api;

import android.widget.AdapterView;

import callbacks.ResponseCallback;

/**
 * Passes the selected NamedOption to listener. A null adapter view or a non-NamedOption item
 * becomes an empty NamedOption, so listener never receives null.
 */
public final class SpinnerItemListener implements AdapterView.OnItemSelectedListener {
    public final ResponseCallback listener;

    public SpinnerItemListener(ResponseCallback responsecallback) {
        this.listener = responsecallback;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterview, android.view.View view, int i2, long l) {
        Object item2 = adapterview != null ? adapterview.getItemAtPosition(i2) : null;
        NamedOption chiceoption = item2 instanceof NamedOption ? (NamedOption) item2 : null;
        ResponseCallback responsecallback = this.listener;
        if (chiceoption == null) {
            chiceoption = new NamedOption("", "");
        }
        responsecallback.onResponse(chiceoption);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterview) {
    }
}
