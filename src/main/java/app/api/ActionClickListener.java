/*
 * Routes a view click to one of four static click handlers on MainActivity, picked by an int fixed
 * at construction, and passes that handler the stored ActivityTask with the clicked view.
 */
package app.api;

import android.view.View;

import callbacks.ActivityTask;

import org.autismerwanda.menyaautism.MainActivity;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final ActivityTask task;

    public ActionClickListener(ActivityTask activityTask, int kind) {
        this.kind = kind;
        this.task = activityTask;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 goes to the link handler, 1 to primary and 2 to secondary; any other value,
        // including negatives, reaches the tertiary handler.
        switch (this.kind) {
            case 0:
                MainActivity.onLinkClick(this.task, view);
                break;
            case 1:
                MainActivity.onPrimaryButtonClick(this.task, view);
                break;
            case 2:
                MainActivity.onSecondaryButtonClick(this.task, view);
                break;
            default:
                MainActivity.onTertiaryButtonClick(this.task, view);
                break;
        }
    }
}
