/*
 * Wraps an ActivityTask as a Runnable. Kind 0 hands the task to MainActivity.runOnUi, and every
 * other kind hands it to MainActivity.runAction.
 */
package app.api;

import callbacks.ActivityTask;

import org.autismerwanda.menyaautism.MainActivity;

public final class ActivityRunnable implements Runnable {
    public final int kind;
    public final ActivityTask task;

    public ActivityRunnable(ActivityTask activityTask, int kind) {
        this.kind = kind;
        this.task = activityTask;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                MainActivity.runOnUi(this.task);
                break;
            default:
                MainActivity.runAction(this.task);
                break;
        }
    }
}
