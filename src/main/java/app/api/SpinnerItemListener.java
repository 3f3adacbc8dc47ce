package app.api;

import android.widget.AdapterView;

import k2.l_2;

/**
 * Passes the selected NamedOption to listener. A null adapter view or a non-NamedOption item
 * becomes an empty NamedOption, so listener never receives null.
 */
public final class SpinnerItemListener implements AdapterView.OnItemSelectedListener {
    public final l_2 listener;

    public SpinnerItemListener(l_2 responsecallback) {
        this.listener = responsecallback;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterview, android.view.View view, int i2, long l) {
        Object item2 = adapterview != null ? adapterview.getItemAtPosition(i2) : null;
        NamedOption chiceoption = item2 instanceof NamedOption ? (NamedOption) item2 : null;
        l_2 responsecallback = this.listener;
        if (chiceoption == null) {
            chiceoption = new NamedOption("", "");
        }
        responsecallback.a(chiceoption);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterview) {
    }
}
