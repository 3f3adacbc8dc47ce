/*
 * A ResponseCallback that casts each response to ApiResult and passes it, with the stored
 * LinearLayout and MainActivity, to one of three MainActivity handlers by kind. Kind 0 goes to the
 * screenings handler, 1 to resources, and any other value to appointments.
 */
package app.api;

import android.widget.LinearLayout;

import callbacks.ResponseCallback;

import org.autismerwanda.menyaautism.MainActivity;

public final class LayoutFunction implements ResponseCallback {
    public final int kind;
    public final MainActivity activity;
    public final LinearLayout layout;

    public LayoutFunction(MainActivity mainActivity, LinearLayout linearLayout, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
        this.layout = linearLayout;
    }

    @Override
    public final Object onResponse(Object obj) {
        switch (this.kind) {
            case 0:
                return MainActivity.handleScreeningsLoaded(this.layout, (ApiResult) obj, this.activity);
            case 1:
                return MainActivity.handleResourcesResult(this.layout, (ApiResult) obj, this.activity);
            default:
                return MainActivity.handleAppointmentsLoaded(this.layout, (ApiResult) obj, this.activity);
        }
    }
}
