/*
 * Defers filling a LinearLayout from an ApiResult until call() runs, choosing screening,
 * appointment or resource rows by kind. Each branch returns the static MainActivity method's
 * result unchanged.
 */
package app.api;

import callbacks.ActivityTask;

import android.widget.LinearLayout;

import org.autismerwanda.menyaautism.MainActivity;

public final class LayoutBuilder implements ActivityTask {
    public final int kind;
    public final ApiResult result;
    public final LinearLayout layout;
    public final MainActivity activity;

    /**
     * The three-argument form uses kind 2, which reaches the default branch and so populates
     * resources.
     */
    public LayoutBuilder(LinearLayout linearlayout, ApiResult result, MainActivity mainActivity) {
        this.kind = 2;
        this.result = result;
        this.layout = linearlayout;
        this.activity = mainActivity;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                return MainActivity.populateScreeningList(this.layout, this.result, this.activity);
            case 1:
                return MainActivity.populateAppointmentList(this.layout, this.result, this.activity);
            // Every kind other than 0 and 1 ends here, including negative values.
            default:
                return MainActivity.populateResources(this.layout, this.result, this.activity);
        }
    }

    public LayoutBuilder(LinearLayout linearlayout, ApiResult result, MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.layout = linearlayout;
        this.result = result;
        this.activity = mainActivity;
    }
}
