package app.api;

import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import callbacks.ResponseCallback;

import org.autismerwanda.menyaautism.MainActivity;

/**
 * kind 0 expects two Spinners and a NamedOption. Any other kind expects a TextView, a Button and
 * an ApiResult. Wrong types fail with ClassCastException only when onResponse() runs.
 */
public final class ViewBinder implements ResponseCallback {
    public final int kind;
    public final MainActivity activity;
    public final android.view.View first;
    public final android.view.View second;
    public ViewBinder(MainActivity mainActivity, android.view.View view, android.view.View view2, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
        this.first = view;
        this.second = view2;
    }

    @Override
    public final Object onResponse(Object obj) {
        switch (this.kind) {
            case 0:
                return MainActivity.onSectorSelected(this.activity, (Spinner) this.first, (Spinner) this.second, (NamedOption) obj);
            default:
                return MainActivity.handleAvailabilityResult((TextView) this.first, (ApiResult) obj, this.activity, (Button) this.second);
        }
    }
}
