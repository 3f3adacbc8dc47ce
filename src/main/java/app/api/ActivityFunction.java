/*
 * A ResponseCallback that casts each response to ApiResult and passes it, with the stored
 * MainActivity, to one of nine MainActivity result handlers selected by kind. It fits ApiClient,
 * whose get and post take a ResponseCallback, and the handler's return value is passed back
 * unchanged.
 */
package app.api;

import callbacks.ResponseCallback;

import org.autismerwanda.menyaautism.MainActivity;

public final class ActivityFunction implements ResponseCallback {
    public final int kind;
    public final MainActivity activity;

    public ActivityFunction(int kind, MainActivity mainActivity) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override
    public final Object onResponse(Object obj) {
        // Kinds 0 to 7 name specific handlers, and 8 or any other value reaches
        // onGoogleSignInResult. A response that is not an ApiResult throws ClassCastException
        // before any handler runs.
        switch (this.kind) {
            case 0:
                return MainActivity.handleRestoreSessionOnUi(this.activity, (ApiResult) obj);
            case 1:
                return MainActivity.handleScreeningDetailResult(this.activity, (ApiResult) obj);
            case 2:
                return MainActivity.handleRegisterOnUi(this.activity, (ApiResult) obj);
            case 3:
                return MainActivity.handleLogoutResult(this.activity, (ApiResult) obj);
            case 4:
                return MainActivity.handleFinishSignInOnUi(this.activity, (ApiResult) obj);
            case 5:
                return MainActivity.handleScreeningSubmitResult(this.activity, (ApiResult) obj);
            case 6:
                return MainActivity.handleAppointmentResult(this.activity, (ApiResult) obj);
            case 7:
                return MainActivity.handleLoginResult(this.activity, (ApiResult) obj);
            default:
                return MainActivity.onGoogleSignInResult(this.activity, (ApiResult) obj);
        }
    }
}
