/*
 * Drives the account screens through AppTestBase: onboarding, registration, logout, password
 * login, stored-token start and device-account sign-in, each starting from launch().
 */
package org.autismerwanda.menyaautism;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

public class AccountsTest extends AppTestBase {
    /**
     * Clearing the property after every test stops a device account set by one test from reaching
     * the next.
     */
    @After
    public void noGoogleAccount() {
        System.clearProperty("menya.google.account");
    }

    @Test
    public void firstStartShowsOnboardingThenWelcomeAndRemembersIt() {
        // The first launch shows the onboarding pages before the welcome screen.
        launch();
        assertTrue(screen().contains("How it works (1 of 3)"));
        click("Next");
        assertTrue(screen().contains("How it works (2 of 3)"));
        click("Skip");
        assertTrue(screen().contains("Continue with Google"));
        // A second launch goes straight to the welcome screen, so skipping onboarding is
        // remembered across launches.
        launch();
        assertTrue(screen().contains("Continue with Google"));
        assertFalse(screen().contains("How it works ("));
    }

    @Test
    public void registerShowsHomeAndRefusesAUsedEmailOrAnEmptyField() {
        String email = uniqueEmail("ada");
        signUp("Ada", email);
        click("Profile");
        click("Log out");
        waitForText("Continue with Google");
        click("Create an account");
        type("First name", "Ada");
        // With only the first name filled, the first field reported is the last name.
        click("Create account");
        assertTrue(screen().contains("Please fill in: Last name"));
        type("Last name", "Mukamana");
        type("Email", email);
        type("Phone", "0788000001");
        type("Password", "secret-1");
        click("Create account");
        waitForText("An account with this email already exists.");
    }

    @Test
    public void logoutEndsTheTokenAndLoginChecksThePassword() {
        String email = uniqueEmail("ada");
        signUp("Ada", email);
        // The token is read before logout so it can be written back afterwards.
        String token = activity.api.prefs.getString("token", null);
        click("Profile");
        click("Log out");
        waitForText("Continue with Google");
        // The old token no longer opens a session.
        activity.api.prefs.edit().putString("token", token).apply();
        launch();
        // The app meets the ended token at start, drops it and returns to the welcome screen.
        waitForText("Please sign in again.");
        assertTrue(screen().contains("Continue with Google"));
        click("Log in");
        type("Email", email);
        type("Password", "wrong");
        click("Log in");
        // A wrong password keeps the login form and shows an error; the right one then reaches
        // home.
        waitForText("Incorrect email or password.");
        type("Password", "secret-1");
        click("Log in");
        waitForText("Hello, Ada!");
    }

    @Test
    public void storedTokenGoesStraightHome() {
        signUp("Ada", uniqueEmail("ada"));
        launch();
        waitForText("Hello, Ada!");
    }

    @Test
    public void googleSignInUsesTheDeviceAccount() {
        launch();
        click("Skip");
        click("Continue with Google");
        // With the property unset, sign-in finds no device account.
        waitForText("No Google account on this device.");
        System.setProperty("menya.google.account", uniqueEmail("grace"));
        click("Continue with Google");
        // uniqueEmail("grace") starts with "grace" followed by digits, and contains still matches
        // when the greeting goes on past the name.
        waitForText("Hello, grace");
    }
}
