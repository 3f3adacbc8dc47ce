/*
 * Queues HTTP requests on a private single-thread executor, wrapping each URL, optional JSON body,
 * method name and callback in an HttpRequestTask. The client passes itself to every task, along
 * with the private "menya_session" preferences it opens at construction.
 */
package app.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import callbacks.ResponseCallback;
import lang.Checks;

import org.autismerwanda.menyaautism.MainActivity;
import org.json.JSONObject;

public final class ApiClient {
    public final ExecutorService executor;
    public final SharedPreferences prefs;

    public ApiClient(MainActivity activity) {
        this.prefs = activity.getSharedPreferences("menya_session", Context.MODE_PRIVATE);
        // With one worker thread, requests run in submission order and never overlap.
        this.executor = Executors.newSingleThreadExecutor();
    }

    public final void get(String url, ResponseCallback callback) {
        Checks.checkNotNullParameter(url, "url");
        // A GET always carries a null body.
        HttpRequestTask task = new HttpRequestTask(url, null, this, callback, "GET");
        this.executor.execute(task);
    }

    public final void post(String url, JSONObject body, ResponseCallback callback) {
        Checks.checkNotNullParameter(url, "url");
        HttpRequestTask task = new HttpRequestTask(url, body, this, callback, "POST");
        this.executor.execute(task);
    }
}
