/*
 * Pairs an HTTP status with its parsed JSON body, and derives both success and the user-facing
 * error text from the two together. Equality and hashing cover status and body.
 */
package app.api;

import org.json.JSONObject;

import lang.Checks;
import app.text.StringsKt;

public final class ApiResult {
    public final JSONObject json;
    public final int status;

    public ApiResult(int status, JSONObject json) {
        this.status = status;
        this.json = json;
    }

    /**
     * Success needs a 2xx status and a body whose "ok" is not false, and a missing "ok" counts as
     * true. Example: status 200 with {"ok": false} is a failure.
     */
    public final boolean isSuccess() {
        return 200 <= this.status && this.status < 300 && this.json.optBoolean("ok", true);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ApiResult)) {
            return false;
        }
        ApiResult apiResult = (ApiResult) obj;
        if (this.status != apiResult.status) {
            return false;
        }
        return Checks.areEqual(this.json, apiResult.json);
    }

    public final int hashCode() {
        return this.json.hashCode() + (this.status * 31);
    }

    public final String toString() {
        return "ApiResult(status=" + this.status + ", json=" + this.json + ")";
    }

    /**
     * Prefers a non-blank "error", then a non-blank "message", and otherwise builds a generic
     * text. optString gives "" for a missing key, which counts as blank. Example: status 404 with
     * neither field gives "Request failed (HTTP 404).".
     */
    public final String errorMessage() {
        JSONObject jSONObject = this.json;
        String strOptString = jSONObject.optString("error");
        if (StringsKt.isBlank(strOptString)) {
            strOptString = jSONObject.optString("message");
            if (StringsKt.isBlank(strOptString)) {
                strOptString = "Request failed (HTTP " + this.status + ").";
            }
        }
        Checks.checkNotNullValue(strOptString, "ifBlank(...)");
        return strOptString;
    }
}
