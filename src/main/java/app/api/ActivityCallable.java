/*
 * An ActivityTask whose call() passes the stored MainActivity and ApiResult to one of eight
 * MainActivity handlers chosen by kind, and returns whatever that handler returns. Both
 * constructors fill the same three fields and differ only in argument order.
 */
package app.api;

import callbacks.ActivityTask;

import org.autismerwanda.menyaautism.MainActivity;

public final class ActivityCallable implements ActivityTask {
    public final int kind;
    public final MainActivity activity;
    public final ApiResult result;

    public ActivityCallable(MainActivity mainActivity, ApiResult apiResult, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
        this.result = apiResult;
    }

    public ActivityCallable(ApiResult apiResult, MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.result = apiResult;
        this.activity = mainActivity;
    }

    @Override
    public final Object call() {
        // Kinds 0 through 6 each name one handler; 7 and any value outside 0 to 6 reach
        // handleFinishSignInResult.
        switch (this.kind) {
            case 0:
                return MainActivity.handleScreeningSubmitted(this.activity, this.result);
            case 1:
                return MainActivity.handleSessionRestored(this.activity, this.result);
            case 2:
                return MainActivity.handleGoogleSignInResult(this.activity, this.result);
            case 3:
                return MainActivity.applyScreeningDetail(this.activity, this.result);
            case 4:
                return MainActivity.handleLoginUser(this.activity, this.result);
            case 5:
                return MainActivity.handleAppointmentSubmitted(this.activity, this.result);
            case 6:
                return MainActivity.handleRegisterResult(this.activity, this.result);
            default:
                return MainActivity.handleFinishSignInResult(this.activity, this.result);
        }
    }
}
