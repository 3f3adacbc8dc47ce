/*
 * Pins the rules of the helper classes the app uses: a single database, capped notification action
 * titles, saved state, object wrappers, navigation references, endpoint paths, API result checks
 * and case-insensitive search.
 */
package org.autismerwanda.menyaautism;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Parcel;

import app.api.ApiEndpoints;
import app.api.ApiResult;
import app.api.NavigationReference;
import app.data.DatabaseHolder;
import app.notify.ActionCompat;
import app.remote.ObjectWrapper;
import app.state.AbsSavedState;
import app.text.StringsKt;

import org.json.JSONObject;
import org.junit.Test;

public class LibraryTest extends AppTestBase {
    @Test
    public void databaseIsOneAndOpens() {
        // Two calls return the same helper, and its writable database is open.
        storage.Database database = DatabaseHolder.getDatabase(launch());
        assertSame(database, DatabaseHolder.getDatabase(activity));
        assertTrue(database.getWritableDatabase().isOpen());
    }

    @Test
    public void actionCompatHasTheIconAndACappedTitle() {
        PendingIntent intent = PendingIntent.getActivity(launch(), 0, new Intent(), PendingIntent.FLAG_IMMUTABLE);
        ActionCompat action = new ActionCompat("Open", intent);
        assertEquals(R.drawable.common_full_open_on_phone, action.icon);
        assertEquals("Open", action.title);
        // A 6000-character title is cut to 5120 characters.
        assertEquals(5120, new ActionCompat("x".repeat(6000), intent).title.length());
    }

    @Test
    public void emptySavedStateComesBackAsEmptyState() {
        Parcel parcel = Parcel.obtain();
        AbsSavedState.EMPTY_STATE.writeToParcel(parcel, 0);
        // The read position goes back to zero after writing; otherwise CREATOR would read past the
        // data.
        parcel.setDataPosition(0);
        assertSame(AbsSavedState.EMPTY_STATE, AbsSavedState.CREATOR.createFromParcel(parcel));
    }

    @Test
    public void objectWrapperIsItsOwnInterface() {
        ObjectWrapper wrapper = new ObjectWrapper("held");
        // Querying with the descriptor returns the wrapper itself.
        assertSame(wrapper, wrapper.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper"));
        assertEquals("held", wrapper.wrappedObject);
    }

    @Test
    public void referencesToOneMethodAreEqual() {
        MainActivity a = launch();
        NavigationReference home = new NavigationReference(0, a, MainActivity.class, "showHome", "showHome()V", 0);
        NavigationReference again = new NavigationReference(0, a, MainActivity.class, "showHome", "showHome()V", 5);
        // The two references differ only in the last argument (0 and 5) and are still equal with
        // equal hashes, while a different method name makes them unequal.
        assertEquals(home, again);
        assertEquals(home.hashCode(), again.hashCode());
        assertFalse(home.equals(new NavigationReference(0, a, MainActivity.class, "showLogin", "showLogin()V", 13)));
    }

    @Test
    public void endpointsFollowTheSetting() {
        String base = System.getProperty("menya.api");
        assertEquals(base + "auth/login/", ApiEndpoints.loginPath);
        // The provinces path reuses the base, replacing the screening segment with the locations
        // one.
        assertEquals(base.replace("screening/mobile/", "locations/provinces/"), ApiEndpoints.provincesPath);
        // The leading slash is dropped, so "/x/" becomes base plus "x/".
        assertEquals(base + "x/", ApiEndpoints.buildApiUrl("/x/"));
        // Form encoding turns the space into '+' and '&' into %26.
        assertEquals("a+b%26c", ApiEndpoints.encode("a b&c"));
    }

    @Test
    public void apiResultRules() throws Exception {
        // A 201 with an empty body succeeds, "ok": false fails a 200, and code 0 fails.
        assertTrue(new ApiResult(201, new JSONObject()).isSuccess());
        assertFalse(new ApiResult(200, new JSONObject("{\"ok\": false}")).isSuccess());
        assertFalse(new ApiResult(0, new JSONObject("{\"error\": \"offline\"}")).isSuccess());
        assertEquals("offline", new ApiResult(0, new JSONObject("{\"error\": \"offline\", \"message\": \"m\"}")).errorMessage());
        // A blank error falls back to the message; with neither, the text names the HTTP code.
        assertEquals("m", new ApiResult(400, new JSONObject("{\"error\": \" \", \"message\": \"m\"}")).errorMessage());
        assertEquals("Request failed (HTTP 500).", new ApiResult(500, new JSONObject()).errorMessage());
    }

    @Test
    public void searchIgnoringCaseScansEveryStart() {
        assertTrue(StringsKt.contains(new StringBuilder("Kigali City"), "CITY", true));
        assertTrue(StringsKt.contains("Kigali City", "kigali", true));
        // A search text longer than the text searched is never found.
        assertFalse(StringsKt.contains(new StringBuilder("Kigali"), "Kigali City", true));
    }
}
