/*
 * Encodes menya.google.account as an unsigned base64url email token; unset or empty calls onError,
 * both via the executor.
 */
package signin;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Collections;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

import org.json.JSONObject;

/**
 * Stand-in for Google sign-in on the device (a sign-in service is not rebuilt here). The device
 * account is the system property menya.google.account; its ID token is {"email": account} in
 * base64url, which the stand-in API server reads.
 */
public final class GoogleAccountSignIn {
    public static void requestIdToken(Executor executor, Consumer<String> onToken, Consumer<String> onError) {
        String account = System.getProperty("menya.google.account");
        if (account == null || account.isEmpty()) {
            executor.execute(() -> onError.accept("No Google account on this device."));
            return;
        }
        String claims = new JSONObject(Collections.singletonMap("email", account)).toString();
        String idToken = Base64.getUrlEncoder().withoutPadding().encodeToString(claims.getBytes(StandardCharsets.UTF_8));
        executor.execute(() -> onToken.accept(idToken));
    }
}
