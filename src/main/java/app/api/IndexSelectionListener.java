package app.api;

import android.widget.AdapterView;

import k2.l_2;

/**
 * Forwards only the selected position. The item itself and no-selection events are ignored.
 */
public final class IndexSelectionListener implements AdapterView.OnItemSelectedListener {
    public final l_2 listener;

    public IndexSelectionListener(l_2 responsecallback) {
        this.listener = responsecallback;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterview, android.view.View view, int i2, long l) {
        this.listener.a(i2);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterview) {
    }
}
