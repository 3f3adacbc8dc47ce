package app.api;

import android.widget.Spinner;

import callbacks.ResponseCallback;

import org.autismerwanda.menyaautism.MainActivity;

/**
 * kind 0 takes a NamedOption, and every other kind takes an ApiResult for the spinner. A
 * mismatched argument throws ClassCastException when onResponse() runs.
 */
public final class ChoiceBinder implements ResponseCallback {
    public final int kind;
    public final MainActivity activity;
    public final Spinner spinner;

    public ChoiceBinder(MainActivity mainActivity, Spinner spinner, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
        this.spinner = spinner;
    }

    @Override
    public final Object onResponse(Object obj) {
        switch (this.kind) {
            case 0:
                return MainActivity.onCellSelected(this.activity, this.spinner, (NamedOption) obj);
            case 1:
                return MainActivity.handleAppointmentConfigResult(this.spinner, (ApiResult) obj, this.activity);
            default:
                return MainActivity.handleLocationsResult(this.spinner, (ApiResult) obj, this.activity);
        }
    }
}
