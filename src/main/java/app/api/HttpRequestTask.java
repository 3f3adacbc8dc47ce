/*
 * Sends one HTTP request through HttpURLConnection and turns the reply into an ApiResult for the
 * callback. run sets the method, timeouts, Accept header, optional bearer token and optional JSON
 * body, then reads the status and hands the matching stream to parse. parse buffers the whole
 * reply and decodes it as a UTF-8 JSON object. An IOException anywhere becomes a status-0 result,
 * so the callback gets one result either way.
 */
package app.api;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Objects;

import app.text.Charsets;
import callbacks.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs one request on the client's thread and hands its ApiResult to the callback there. A
 * network failure gives status 0 with {"error": message}.
 */
public final class HttpRequestTask implements Runnable {
    public final String url;
    public final JSONObject body;
    public final ApiClient client;
    public final ResponseCallback callback;
    public final String method;

    public HttpRequestTask(String url, JSONObject body, ApiClient client, ResponseCallback callback, String method) {
        this.url = url;
        this.body = body;
        this.client = client;
        this.callback = callback;
        this.method = method;
    }

    @Override
    public final void run() {
        ApiResult result;
        try {
            // openConnection does not connect yet; every setting below must come before
            // getOutputStream or getResponseCode, which open the connection.
            HttpURLConnection connection = (HttpURLConnection) new URL(this.url).openConnection();
            connection.setRequestMethod(this.method);
            // Expiry of either timeout throws SocketTimeoutException, an IOException, so it also
            // ends as a status-0 result.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setRequestProperty("Accept", "application/json");
            // The token is read from prefs on every run, so a token stored or removed just before
            // the request is already in effect.
            String token = this.client.prefs.getString("token", null);
            if (token != null) {
                connection.setRequestProperty("Authorization", "Bearer " + token);
            }
            if (this.body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(this.body.toString().getBytes(Charsets.UTF_8));
                }
            }
            int status = connection.getResponseCode();
            // Statuses of 400 and up carry their body on the error stream; getInputStream would
            // throw for them instead of giving the reply.
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            result = new ApiResult(status, parse(in));
        } catch (IOException e) {
            // getMessage() can be null; the class name, e.g. "UnknownHostException", is used then.
            String message = Objects.toString(e.getMessage(), e.getClass().getSimpleName());
            result = new ApiResult(0, new JSONObject(Collections.singletonMap("error", message)));
        }
        // Called outside the try, so an exception thrown by the callback is not turned into a
        // status-0 result.
        this.callback.onResponse(result);
    }

    /** The JSON object in the stream; an empty or non-JSON answer gives {}. */
    private static JSONObject parse(InputStream in) throws IOException {
        if (in == null) {
            return new JSONObject();
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        try (InputStream stream = in) {
            for (int n; (n = stream.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
        }
        try {
            // A reply that is a JSON array rather than an object also fails here and gives {}.
            return new JSONObject(new String(bytes.toByteArray(), Charsets.UTF_8));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}
