/*
 * Defers filling a Spinner from an ApiResult until call() runs, returning the static MainActivity
 * method's result. The constructor's argument order sets kind and so picks district or location
 * choices.
 */
package app.api;

import callbacks.ActivityTask;

import android.widget.Spinner;

import org.autismerwanda.menyaautism.MainActivity;

public final class SpinnerValueSupplier implements ActivityTask {
    public final int kind;
    public final Spinner spinner;
    public final ApiResult result;
    public final MainActivity activity;

    /**
     * ApiResult first gives kind 0, which runs populateDistrictChoices.
     */
    public SpinnerValueSupplier(ApiResult result, Spinner spinner, MainActivity mainActivity) {
        this.kind = 0;
        this.result = result;
        this.spinner = spinner;
        this.activity = mainActivity;
    }

    /**
     * Spinner first gives kind 1, which reaches the default branch and runs
     * populateLocationSpinner.
     */
    public SpinnerValueSupplier(Spinner spinner, ApiResult result, MainActivity mainActivity) {
        this.kind = 1;
        this.spinner = spinner;
        this.result = result;
        this.activity = mainActivity;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                return MainActivity.populateDistrictChoices(this.spinner, this.result, this.activity);
            default:
                return MainActivity.populateLocationSpinner(this.spinner, this.result, this.activity);
        }
    }
}
