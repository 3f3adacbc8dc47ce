/*
 * Defers one of fourteen MainActivity screen, contact or session actions until call() runs, by
 * holding an action code and the activity it acts on. Each case hands the stored activity to a
 * static MainActivity method and returns that method's result unchanged, so the caller sees
 * whatever that method returns.
 */
package app.api;

import callbacks.ActivityTask;

import org.autismerwanda.menyaautism.MainActivity;

/**
 * One class serves several MainActivity actions. The kind value picks which one call() runs, so
 * callers must pass a value that matches a case below.
 */
public final class ActivityValueSupplier implements ActivityTask {
    /**
     * Fixed at construction, so one instance runs the same action on every call; for example kind
     * 7 makes each call() run openAppointmentRequest.
     */
    public final int kind;
    public final MainActivity activity;
    public ActivityValueSupplier(int kind, MainActivity mainActivity) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                return MainActivity.finishOnboardingFromSkip(this.activity);
            case 1:
                return MainActivity.showOnboardingAgain(this.activity);
            case 2:
                return MainActivity.returnToScreeningDetails(this.activity);
            case 3:
                return MainActivity.clearSessionAndShowWelcome(this.activity);
            case 4:
                return MainActivity.openRegistration(this.activity);
            case 5:
                return MainActivity.openLogin(this.activity);
            case 6:
                return MainActivity.openRegistrationFromWelcome(this.activity);
            case 7:
                return MainActivity.openAppointmentRequest(this.activity);
            case 8:
                return MainActivity.dialSupportPhone(this.activity);
            case 9:
                return MainActivity.emailSupport(this.activity);
            case 10:
                return MainActivity.openScreeningDetails(this.activity);
            case 11:
                return MainActivity.openAiAssistant(this.activity);
            case 12:
                return MainActivity.openSupport(this.activity);
            // Any kind outside 0 to 12, such as 13 or -1, lands here and opens resources instead
            // of failing.
            default:
                return MainActivity.openResources(this.activity);
        }
    }
}
