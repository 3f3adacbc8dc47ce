/*
 * Returns one of three MainActivity callback values chosen by kind, with no activity needed: kind
 * 0 gives the appointments one, 1 the questionnaire submit one, and any other kind the
 * questionnaire one.
 */
package app.api;

import callbacks.ActivityTask;

import org.autismerwanda.menyaautism.MainActivity;

public final class StaticValueSupplier implements ActivityTask {
    public final int kind;
    public StaticValueSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                return MainActivity.noOpAppointmentsCallback();
            case 1:
                return MainActivity.noOpQuestionnaireSubmitCallback();
            default:
                return MainActivity.noOpQuestionnaireCallback();
        }
    }
}
