/*
 * Lets the test classes run MainActivity as a user does. They read the visible texts, click a
 * control by its label, type into a field by its hint and pick spinner items and dates. Background
 * requests are awaited by polling: each round of waitFor advances the main looper and sleeps
 * briefly. Every helper walks the view tree from the window's decor view, so launch() must run
 * first to set activity.
 */
package org.autismerwanda.menyaautism;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/**
 * Runs MainActivity as a user does, against the stand-in server: reads the screen, clicks by
 * label, types by hint and waits for the request threads.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    static {
        // StandInServer.start() runs once per class load; if it throws, class initialisation fails
        // and every test in the class fails.
        try {
            StandInServer.start();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    protected MainActivity activity;

    protected MainActivity launch() {
        // setup() takes the activity through create, start and resume, so its first screen is
        // built when this returns.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        return activity;
    }

    /** Lets the main looper and the request threads run until the condition holds. */
    protected void waitFor(BooleanSupplier condition) {
        // At most 300 rounds: each advances the main looper by 50 ms and sleeps 10 ms of real time
        // so request threads can progress, about 3 s of real waiting in all.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // The failure message carries the whole screen text, so a timeout shows what was visible.
        assertTrue("screen: " + screen(), condition.getAsBoolean());
    }

    protected void waitForText(String text) {
        waitFor(() -> screen().contains(text));
    }

    protected static List<View> views(View root) {
        List<View> all = new ArrayList<>();
        all.add(root);
        // Depth-first with each parent listed before its children; click relies on this order.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            all.addAll(views(((ViewGroup) root).getChildAt(i)));
        }
        return all;
    }

    /** The texts that the screen shows, a line each. */
    protected String screen() {
        StringBuilder texts = new StringBuilder();
        for (View view : views(activity.getWindow().getDecorView())) {
            // Only text is collected, not hints, and empty TextViews are skipped, so each line of
            // the result is one visible text.
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                texts.append(((TextView) view).getText()).append('\n');
            }
        }
        return texts.toString();
    }

    private static boolean shows(TextView view, String textOrHint) {
        // contentEquals compares characters, so Editable or styled text matches a plain label.
        return textOrHint.contentEquals(view.getText()) || textOrHint.contentEquals(String.valueOf(view.getHint()));
    }

    protected <T extends View> T find(Class<T> type, String textOrHint) {
        for (View view : views(activity.getWindow().getDecorView())) {
            // The view must also be a TextView, and the first match in tree order wins.
            if (type.isInstance(view) && view instanceof TextView && shows((TextView) view, textOrHint)) {
                return type.cast(view);
            }
        }
        throw new AssertionError("no " + textOrHint + " on " + screen());
    }

    /** Clicks the control that shows the label; a home card takes the clicks of its texts. */
    protected void click(String label) {
        for (View view : views(activity.getWindow().getDecorView())) {
            // Parents come before children, so a clickable card is found before the text inside it
            // and the card gets the click.
            if (view.hasOnClickListeners() && views(view).stream().anyMatch(v -> v instanceof TextView && shows((TextView) v, label))) {
                view.performClick();
                // Idling 200 ms lets the click's posted work and the new screen settle before the
                // next step.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
                return;
            }
        }
        throw new AssertionError("no control " + label + " on " + screen());
    }

    protected void type(String hint, String value) {
        find(EditText.class, hint).setText(value);
    }

    protected List<Spinner> spinners() {
        List<Spinner> spinners = new ArrayList<>();
        for (View view : views(activity.getWindow().getDecorView())) {
            if (view instanceof Spinner) {
                spinners.add((Spinner) view);
            }
        }
        return spinners;
    }

    /** Picks the item whose text starts with label, once the spinner has it. */
    protected void pick(Spinner spinner, String label) {
        waitFor(() -> index(spinner, label) >= 0);
        // The index is looked up again after the wait, because the items can change while loading.
        spinner.setSelection(index(spinner, label));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static int index(Spinner spinner, String label) {
        for (int i = 0; i < spinner.getCount(); i++) {
            // startsWith lets a short label such as "Question 5" match a longer item text.
            if (String.valueOf(spinner.getItemAtPosition(i)).startsWith(label)) {
                return i;
            }
        }
        return -1;
    }

    /** Opens the date field's picker and sets the day in it. */
    protected void pickDate(String hint, LocalDate day) {
        click(hint);
        // This cast assumes the click just opened a DatePickerDialog.
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so March (month value 3) is passed as 2.
        dialog.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Onboarding skipped, a new account registered: home. */
    protected void signUp(String first, String email) {
        launch();
        click("Skip");
        click("Create an account");
        type("First name", first);
        type("Last name", "Mukamana");
        type("Email", email);
        type("Phone", "0788000001");
        type("Password", "secret-1");
        click("Create account");
        waitForText("Hello, " + first + "!");
    }

    protected static String uniqueEmail(String name) {
        // nanoTime makes each address differ within a run, so a new registration never meets an
        // email already in use.
        return name + System.nanoTime() + "@example.org";
    }
}
