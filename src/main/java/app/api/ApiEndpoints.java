/*
 * Builds the full service URLs once, when the class initializes. Each API path is the base with
 * its trailing slashes removed, then one slash, then the relative path with its leading slashes
 * removed. The provinces URL instead sits under the host root, found by cutting the base before
 * its mobile API prefix. encode URL-encodes a value as UTF-8.
 */
package app.api;

import java.net.URLEncoder;

import lang.Checks;
import app.text.Charsets;
import app.text.StringsKt;

public abstract class ApiEndpoints {
    // The API base, read once: the system property menya.api, else the service's own address.
    public static final String apiBase = System.getProperty("menya.api", "https://screening.example/api/screening/mobile/");
    public static final String appointmentsPath;
    public static final String assistantPath;
    public static final String availabilityPath;
    public static final String configPath;
    public static final String googlePath;
    public static final String loginPath;
    public static final String logoutPath;
    public static final String mePath;
    public static final String provincesPath;
    public static final String questionsPath;
    public static final String registerPath;
    public static final String resourcesPath;
    public static final String screeningsPath;

    /**
     * URLEncoder.encode with a charset name declares a checked UnsupportedEncodingException, and
     * rethrow lets it propagate without a throws clause.
     */
    public static final String encode(String str) {
        try {
            String strEncode = URLEncoder.encode(str, Charsets.UTF_8.name());
            Checks.checkNotNullValue(strEncode, "encode(...)");
            return strEncode;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Example: a base of "X/api/screening/mobile/" gives "X", and "api/locations/provinces/" then
     * becomes "X/api/locations/provinces/". If the base lacks that prefix, substringBefore returns
     * it whole, and the path is appended to the full base.
     */
    public static final String buildLocationsUrl(String str) {
        return StringsKt.trimEnd(StringsKt.substringBefore(apiBase, "/api/screening/mobile/"), '/') + '/' + StringsKt.trimStart(str, '/');
    }

    /**
     * Trimming both sides makes "base/" with "/auth/login/" and "base" with "auth/login/" join to
     * the same single-slash URL.
     */
    public static final String buildApiUrl(String str) {
        return StringsKt.trimEnd(apiBase, '/') + '/' + StringsKt.trimStart(str, '/');
    }

    static {
        // These calls read apiBase, which is already set because static initializers run in
        // textual order. Moving this block above the apiBase declaration would build every URL
        // from null.
        registerPath = buildApiUrl("auth/register/");
        loginPath = buildApiUrl("auth/login/");
        googlePath = buildApiUrl("auth/google/");
        logoutPath = buildApiUrl("auth/logout/");
        mePath = buildApiUrl("auth/me/");
        configPath = buildApiUrl("config/");
        questionsPath = buildApiUrl("questions/");
        buildApiUrl("assessment-preview/");
        screeningsPath = buildApiUrl("screenings/");
        appointmentsPath = buildApiUrl("appointments/");
        availabilityPath = buildApiUrl("appointments/availability/");
        resourcesPath = buildApiUrl("resources/");
        assistantPath = buildApiUrl("assistant/");
        provincesPath = buildLocationsUrl("api/locations/provinces/");
    }

    // Rethrows any throwable without declaring checked exceptions.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure turns the cast into a no-op, so the original throwable, checked or not,
        // propagates unchanged. The RuntimeException return type lets callers write "throw
        // rethrow(th)" to satisfy flow analysis.
        throw (T) thrown;
    }
}
