/*
 * Adapts MainActivity to Executor, so code that takes an Executor hands each Runnable to
 * MainActivity.runOnUiThreadWrapper.
 */
package app.api;

import org.autismerwanda.menyaautism.MainActivity;

public final class MainThreadExecutor implements java.util.concurrent.Executor {
    public final MainActivity activity;
    public MainThreadExecutor(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void execute(Runnable runnable) {
        MainActivity.runOnUiThreadWrapper(this.activity, runnable);
    }
}
