/*
 * Defers opening one JSON item from MainActivity until call() runs, returning the static method's
 * result. The constructor's argument order decides which action runs.
 */
package app.api;

import callbacks.ActivityTask;

import org.autismerwanda.menyaautism.MainActivity;
import org.json.JSONObject;

public final class JsonValueSupplier implements ActivityTask {
    public final int kind;
    public final MainActivity activity;
    public final JSONObject json;

    /**
     * Activity first sets kind 1, so call() runs openScreeningFromList.
     */
    public JsonValueSupplier(MainActivity mainActivity, JSONObject jSONObject) {
        this.kind = 1;
        this.activity = mainActivity;
        this.json = jSONObject;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                return MainActivity.openResourceLink(this.activity, this.json);
            default:
                return MainActivity.openScreeningFromList(this.activity, this.json);
        }
    }

    /**
     * JSON first sets kind 0, so call() runs openResourceLink; swapping the two arguments changes
     * the action.
     */
    public JsonValueSupplier(JSONObject jSONObject, MainActivity mainActivity) {
        this.kind = 0;
        this.json = jSONObject;
        this.activity = mainActivity;
    }
}
