/*
 * On create, the activity chooses between onboarding, restoring a stored session and the welcome
 * screen from values in api.prefs. Small helpers (screen, text, field, button, spinner, card,
 * list) build each page, and fields such as draft, birthDate, age, the spinner indexes,
 * districtChoice and appointmentList carry state from one drawing of a screen to the next. The
 * session is the pair "token" and "user" in prefs: a sign-in answer stores the token and then
 * loads the user, while logout or a failed user load removes both. Most request handlers come as a
 * pair, one that moves the ApiResult to the UI thread with toUi and one that changes the views
 * there.
 */
package org.autismerwanda.menyaautism;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Function;

import app.api.ActionClickListener;
import app.api.ActivityCallable;
import app.api.ActivityClickListener;
import app.api.ActivityFunction;
import app.api.ActivityRunnable;
import app.api.ActivityValueSupplier;
import app.api.ApiClient;
import app.api.ApiEndpoints;
import app.api.ApiResult;
import app.api.ChoiceBinder;
import app.api.ClickHandler;
import app.api.DateSetHandler;
import app.api.EditTextClickListener;
import app.api.IndexSelectionListener;
import app.api.JsonValueSupplier;
import app.api.LayoutBuilder;
import app.api.LayoutFunction;
import app.api.MainThreadExecutor;
import app.api.NamedOption;
import app.api.NavigationReference;
import app.api.QuestionSpinnerListener;
import app.api.ScreeningDraft;
import app.api.SpinnerItemListener;
import app.api.SpinnerValueSupplier;
import app.api.ViewBinder;
import callbacks.ActivityTask;
import callbacks.ResponseCallback;
import kotlin.Unit;
import lang.Holder;
import lang.ValueHolder;
import signin.GoogleAccountSignIn;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The whole app: every screen is built in code in one scrolling column that each show method
 * refills. Requests run on the ApiClient's thread; their UI steps come back through runOnUi.
 */
public class MainActivity extends Activity {
    /**
     * Plain text input class; fields OR it with a variation, such as TEXT |
     * TYPE_TEXT_VARIATION_PASSWORD for hidden input.
     */
    private static final int TEXT = InputType.TYPE_CLASS_TEXT;
    /**
     * Location levels from largest to smallest; index i is also the index of the matching spinner,
     * its prompt and the word in the "Please choose the …" message.
     */
    private static final String[] PLACES = {"province", "district", "sector", "cell", "village"};

    /**
     * Created in onCreate before any screen; its prefs hold "onboarding_seen", "token" and "user".
     */
    public ApiClient api;
    /**
     * The one column inside the ScrollView; screen() empties and refills it for every page.
     */
    private LinearLayout content;
    /**
     * Replaced by every screen() call, so notice() always writes to the message line of the page
     * now shown.
     */
    private TextView notice;
    // The screening being entered, kept from Next until a new screening starts.
    private ScreeningDraft draft;
    /**
     * ISO text of the picked birth date, empty until the picker sets it; empty text hides the age
     * line and makes form() reject Next.
     */
    private String birthDate = "";
    private int birthYear;
    /**
     * Whole years between birth and today, set together with birthDate and birthYear in
     * applyPickedBirthDate.
     */
    private int age;
    /**
     * Spinner positions kept in fields so a redrawn details screen selects them again; they index
     * the genders and reporter_types arrays.
     */
    private int genderIndex;
    private int reporterIndex;
    /**
     * The district spinner of the appointment screen, read both when a date is picked and on
     * Submit.
     */
    private Spinner districtChoice;
    /**
     * The appointment list of the current screen, reloaded after a successful request.
     */
    private LinearLayout appointmentList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = new ApiClient(this);
        content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(32, 32, 32, 32);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(content);
        setContentView(scroll);
        // A first launch shows onboarding even when a token is stored; finishing it later decides
        // between home and welcome.
        if (!api.prefs.getBoolean("onboarding_seen", false)) {
            showOnboarding(0);
        } else if (api.prefs.getString("token", null) != null) {
            text(screen(getString(R.string.app_name)), "Signing you in…", 16);
            api.get(ApiEndpoints.mePath, new ActivityFunction(0, this));
        } else {
            showWelcome();
        }
    }

    // ---- one helper per kind of control ----

    private LinearLayout screen(String title) {
        // Every page starts empty with its title first and the notice line second, so messages
        // always sit under the title; callers add their controls to the returned column.
        content.removeAllViews();
        text(content, title, 24).setTextColor(getColor(R.color.primary));
        notice = text(content, "", 16);
        notice.setTextColor(getColor(R.color.notice));
        return content;
    }

    /**
     * Returns Unit so a task can end with return notice(...).
     */
    private Object notice(String message) {
        notice.setText(message);
        return Unit.INSTANCE;
    }

    private TextView text(LinearLayout parent, String value, int size) {
        TextView view = new TextView(this);
        view.setText(value);
        view.setTextSize(size);
        view.setPadding(0, 12, 0, 12);
        parent.addView(view);
        return view;
    }

    private TextView link(LinearLayout parent, String label, ActivityTask task) {
        TextView view = text(parent, label, 16);
        view.setTextColor(getColor(R.color.primary));
        view.setOnClickListener(new ActionClickListener(task, 0));
        return view;
    }

    /** kind 1 is the primary button, 2 and 3 the secondary and tertiary ones. */
    private Button button(LinearLayout parent, String label, ActivityTask task, int kind) {
        Button view = new Button(this);
        view.setText(label);
        // Only kind 1 gets the primary tint and text color; kinds 2 and 3 keep the default button
        // look.
        if (kind == 1) {
            view.setBackgroundTintList(getColorStateList(R.color.primary_button));
            view.setTextColor(getColor(R.color.on_primary));
        }
        view.setOnClickListener(new ActionClickListener(task, kind));
        parent.addView(view);
        return view;
    }

    private EditText field(LinearLayout parent, String hint, String value, int type) {
        EditText view = new EditText(this);
        view.setHint(hint);
        view.setText(value);
        view.setInputType(type);
        // TYPE_NULL shows no keyboard, and without focus a tap goes straight to the field's click
        // listener, which the date fields use to open a picker.
        if (type == InputType.TYPE_NULL) {
            view.setFocusable(false);
        }
        parent.addView(view);
        return view;
    }

    private Spinner spinner(LinearLayout parent, String prompt, List<?> items) {
        Spinner view = new Spinner(this);
        view.setPrompt(prompt);
        view.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, items));
        parent.addView(view);
        return view;
    }

    /** A date dialog that opens on today. */
    private void datePicker(DatePickerDialog.OnDateSetListener listener) {
        LocalDate today = LocalDate.now();
        // DatePickerDialog counts months from 0, so the current month is passed as getMonthValue()
        // - 1, e.g. March as 2.
        new DatePickerDialog(this, listener, today.getYear(), today.getMonthValue() - 1, today.getDayOfMonth()).show();
    }

    private LinearLayout card(LinearLayout parent, String title, String body, ActivityTask action) {
        // list() adds the card to parent first; only then does getLayoutParams() return the
        // LinearLayout.LayoutParams that setMargins needs.
        LinearLayout view = list(parent);
        view.setPadding(24, 8, 24, 8);
        view.setBackgroundColor(getColor(R.color.card));
        ((LinearLayout.LayoutParams) view.getLayoutParams()).setMargins(0, 8, 0, 8);
        text(view, title, 18);
        text(view, body, 14);
        view.setOnClickListener(new ClickHandler(view, action, 0));
        return view;
    }

    private LinearLayout list(LinearLayout parent) {
        LinearLayout view = new LinearLayout(this);
        view.setOrientation(LinearLayout.VERTICAL);
        parent.addView(view);
        return view;
    }

    private NavigationReference nav(String name, int kind) {
        // The descriptor name + "()V" marks a method that takes no arguments and returns void,
        // matching showHome, showLogin, showWelcome, showProfile, logout and beginGoogleSignIn.
        return new NavigationReference(0, this, MainActivity.class, name, name + "()V", kind);
    }

    /** The fields as a request body, or null with a message when one of them is empty. */
    private Map<String, Object> form(Object... pairs) {
        Map<String, Object> body = new LinkedHashMap<>();
        // The old message is cleared first, so a form that passes leaves no stale prompt.
        notice("");
        // pairs alternate request key and view: ("email", email, "password", password) gives
        // {email=…, password=…} in that order.
        for (int i = 0; i < pairs.length; i += 2) {
            TextView view = (TextView) pairs[i + 1];
            String value = value(view);
            // Values are trimmed, so blanks count as empty; the first empty field in argument
            // order is named by its hint, e.g. "Please fill in: Birth date".
            if (value.isEmpty()) {
                notice("Please fill in: " + view.getHint());
                return null;
            }
            body.put((String) pairs[i], value);
        }
        return body;
    }

    private Object post(String url, Map<String, Object> body, ResponseCallback callback) {
        // A null body means form() failed and has already shown its message, so nothing is sent.
        if (body != null) {
            api.post(url, new JSONObject(body), callback);
        }
        return Unit.INSTANCE;
    }

    /**
     * Response callbacks run on the request thread, so any view change they make has to be posted
     * through here.
     */
    private Object toUi(ActivityTask task) {
        runOnUiThread(new ActivityRunnable(task, 0));
        return Unit.INSTANCE;
    }

    private JSONObject user() {
        try {
            // enterHome stores the user as JSON text; a missing key gives {}, and text that is not
            // an object, such as "null" saved when a reply had no user, gives an empty object, so
            // optString then returns "".
            return new JSONObject(api.prefs.getString("user", "{}"));
        } catch (org.json.JSONException e) {
            return new JSONObject();
        }
    }

    // ---- plumbing called by app.api ----

    public static void onLinkClick(ActivityTask task, View view) {
        // These entry points ignore the view and run the task on the calling thread.
        task.call();
    }

    public static void onPrimaryButtonClick(ActivityTask task, View view) {
        task.call();
    }

    public static void onSecondaryButtonClick(ActivityTask task, View view) {
        task.call();
    }

    public static void onTertiaryButtonClick(ActivityTask task, View view) {
        task.call();
    }

    public static void runOnUi(ActivityTask task) {
        task.call();
    }

    public static void runAction(ActivityTask task) {
        task.call();
    }

    public static void runOnUiThreadWrapper(MainActivity activity, Runnable runnable) {
        activity.runOnUiThread(runnable);
    }

    /** Shrinks the card for a moment, then runs its action. */
    public static void animateCardPress(LinearLayout card, ActivityTask action, View view) {
        // The card shrinks to 96% at once; 120 ms later it returns to full size and the action
        // runs on the UI thread, so the next screen replaces it only after the press shows.
        card.setScaleX(0.96f);
        card.setScaleY(0.96f);
        card.postDelayed(() -> {
            card.setScaleX(1f);
            card.setScaleY(1f);
            new ActivityRunnable(action, 1).run();
        }, 120);
    }

    // ---- onboarding, welcome and accounts ----

    private Object showOnboarding(int page) {
        // page is zero-based; with three pages, page 2 is titled "How it works (3 of 3)" and its
        // button reads "Get started". The array must not be empty, since pages[page] is read.
        String[] pages = getResources().getStringArray(R.array.onboarding_pages);
        LinearLayout s = screen("How it works (" + (page + 1) + " of " + pages.length + ")");
        text(s, pages[page], 18);
        boolean last = page == pages.length - 1;
        // Next redraws this screen one page further; the last page's button gets the same kind of
        // task as Skip.
        button(s, last ? "Get started" : "Next", last ? new ActivityValueSupplier(0, this) : () -> showOnboarding(page + 1), 1);
        link(s, "Skip", new ActivityValueSupplier(0, this));
        return Unit.INSTANCE;
    }

    public static Object finishOnboardingFromSkip(MainActivity a) {
        // Once set, onCreate never shows onboarding again on launch.
        a.api.prefs.edit().putBoolean("onboarding_seen", true).apply();
        // With a token, home is drawn from the stored user without asking the server again.
        if (a.api.prefs.getString("token", null) != null) {
            a.showHome();
        } else {
            a.showWelcome();
        }
        return Unit.INSTANCE;
    }

    public static Object showOnboardingAgain(MainActivity a) {
        // Starts at the first page; onboarding_seen stays set.
        return a.showOnboarding(0);
    }

    public void showWelcome() {
        LinearLayout s = screen(getString(R.string.app_name));
        text(s, "Screen your child for early signs of autism and find care near you.", 16);
        button(s, "Create an account", new ActivityValueSupplier(6, this), 1);
        button(s, "Log in", new ActivityValueSupplier(5, this), 2);
        button(s, "Continue with Google", nav("beginGoogleSignIn", 8), 3);
        link(s, "How it works", new ActivityValueSupplier(1, this));
    }

    private Object showRegistration() {
        LinearLayout s = screen("Create an account");
        EditText first = field(s, "First name", "", TEXT);
        EditText last = field(s, "Last name", "", TEXT);
        EditText email = field(s, "Email", "", TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        EditText phone = field(s, "Phone", "", InputType.TYPE_CLASS_PHONE);
        EditText password = field(s, "Password", "", TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // A failed form() gives null, so post sends nothing and the fields stay as typed; all
        // values, the password too, are trimmed.
        button(s, "Create account", () -> post(ApiEndpoints.registerPath, form("first_name", first,
                "last_name", last, "email", email, "phone", phone, "password", password), new ActivityFunction(2, this)), 1);
        link(s, "I already have an account", nav("showLogin", 13));
        link(s, "Back", nav("showWelcome", 9));
        return Unit.INSTANCE;
    }

    public static Object openRegistration(MainActivity a) {
        return a.showRegistration();
    }

    public static Object openRegistrationFromWelcome(MainActivity a) {
        return a.showRegistration();
    }

    public void showLogin() {
        LinearLayout s = screen("Log in");
        EditText email = field(s, "Email", "", TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        EditText password = field(s, "Password", "", TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        button(s, "Log in", () -> post(ApiEndpoints.loginPath, form("email", email, "password", password), new ActivityFunction(7, this)), 1);
        link(s, "Create an account", new ActivityValueSupplier(4, this));
        link(s, "Back", nav("showWelcome", 9));
    }

    public static Object openLogin(MainActivity a) {
        a.showLogin();
        return Unit.INSTANCE;
    }

    public void beginGoogleSignIn() {
        GoogleAccountSignIn.requestIdToken(new MainThreadExecutor(this), idToken -> post(ApiEndpoints.googlePath,
                Collections.singletonMap("id_token", idToken), new ActivityFunction(8, this)), this::notice);
    }

    /** A sign-in answer: store its token, then ask who the user is. */
    private Object signedIn(ApiResult result) {
        // On failure the form stays on screen and the reason appears in its notice line.
        if (!result.isSuccess()) {
            return notice(result.errorMessage());
        }
        // The token is saved before the next request because HttpRequestTask reads it from prefs
        // when it runs; apply() updates the in-memory prefs at once.
        api.prefs.edit().putString("token", result.json.optString("token")).apply();
        api.get(ApiEndpoints.mePath, new ActivityFunction(4, this));
        return Unit.INSTANCE;
    }

    /** An auth/me/ answer: store the user and show home, or end the session. */
    private Object enterHome(ApiResult result) {
        if (result.isSuccess()) {
            // The user object is kept as JSON text and read back by user() on each screen that
            // needs it.
            api.prefs.edit().putString("user", String.valueOf(result.json.optJSONObject("user"))).apply();
            showHome();
            return Unit.INSTANCE;
        }
        // A refused or failed user load drops the whole session, so the next launch goes to
        // welcome instead of trying the token again.
        api.prefs.edit().remove("token").remove("user").apply();
        return notice(result.errorMessage());
    }

    /**
     * Each handler here that calls toUi only moves the ApiResult to the UI thread; its partner
     * takes the same result there and changes the screen.
     */
    public static Object handleRegisterOnUi(MainActivity a, ApiResult r) {
        return a.toUi(new ActivityCallable(a, r, 6));
    }

    /**
     * Registration answers go through signedIn like logins, so a token in the reply signs the user
     * in at once.
     */
    public static Object handleRegisterResult(MainActivity a, ApiResult r) {
        return a.signedIn(r);
    }

    public static Object handleLoginResult(MainActivity a, ApiResult r) {
        return a.toUi(new ActivityCallable(a, r, 4));
    }

    public static Object handleLoginUser(MainActivity a, ApiResult r) {
        return a.signedIn(r);
    }

    public static Object onGoogleSignInResult(MainActivity a, ApiResult r) {
        return a.toUi(new ActivityCallable(a, r, 2));
    }

    public static Object handleGoogleSignInResult(MainActivity a, ApiResult r) {
        return a.signedIn(r);
    }

    public static Object handleFinishSignInOnUi(MainActivity a, ApiResult r) {
        return a.toUi(new ActivityCallable(a, r, 7));
    }

    public static Object handleFinishSignInResult(MainActivity a, ApiResult r) {
        return a.enterHome(r);
    }

    public static Object handleRestoreSessionOnUi(MainActivity a, ApiResult r) {
        return a.toUi(new ActivityCallable(a, r, 1));
    }

    public static Object handleSessionRestored(MainActivity a, ApiResult r) {
        // On failure welcome is drawn first, so enterHome's session reset and its error message
        // land on the welcome screen rather than the waiting line.
        if (!r.isSuccess()) {
            a.showWelcome();
        }
        return a.enterHome(r);
    }

    public void logout() {
        // The body is an empty JSON object, not null, so the request carries a JSON body.
        api.post(ApiEndpoints.logoutPath, new JSONObject(), new ActivityFunction(3, this));
    }

    public static Object handleLogoutResult(MainActivity a, ApiResult r) {
        // The reply is not checked: the local session ends even when the server refuses or cannot
        // be reached.
        return a.toUi(new ActivityValueSupplier(3, a));
    }

    public static Object clearSessionAndShowWelcome(MainActivity a) {
        // Both keys go, so neither onCreate nor user() can reuse the old session.
        a.api.prefs.edit().remove("token").remove("user").apply();
        a.showWelcome();
        return Unit.INSTANCE;
    }

    public void showHome() {
        // A missing first name leaves "Hello, !".
        LinearLayout s = screen("Hello, " + user().optString("first_name") + "!");
        card(s, "New screening", "Answer a short questionnaire about your child.", new ActivityValueSupplier(10, this));
        card(s, "Request an appointment", "Book a visit with a specialist.", new ActivityValueSupplier(7, this));
        card(s, "Resources", "Read about autism and child development.", new ActivityValueSupplier(13, this));
        card(s, "Assistant", "Ask a question about your child's development.", new ActivityValueSupplier(11, this));
        card(s, "Support", "Call or email our team.", new ActivityValueSupplier(12, this));
        card(s, "Profile", "Your account.", nav("showProfile", 4));
        text(s, "Your screenings", 20);
        // The empty list is added now and fills when the answer arrives, below the cards and the
        // heading.
        api.get(ApiEndpoints.screeningsPath, new LayoutFunction(this, list(s), 0));
    }

    public void showProfile() {
        JSONObject user = user();
        LinearLayout s = screen("Profile");
        text(s, user.optString("first_name") + " " + user.optString("last_name"), 18);
        text(s, user.optString("email"), 16);
        text(s, user.optString("phone"), 16);
        button(s, "Log out", nav("logout", 10), 2);
        link(s, "How it works", new ActivityValueSupplier(1, this));
        link(s, "Back to home", nav("showHome", 0));
    }

    // ---- lists ----

    /** Adds a row for each item of a list answer, or shows the refusal or the empty text. */
    private Object rows(LinearLayout layout, ApiResult result, String none, Consumer<JSONObject> row) {
        // Clearing first lets the same layout be reloaded, e.g. after an appointment request,
        // without duplicate rows.
        layout.removeAllViews();
        JSONArray items = result.json.optJSONArray("results");
        // A refusal shows its error; a success with no or an empty "results" array shows the none
        // text; otherwise one row per item in server order.
        if (!result.isSuccess()) {
            text(layout, result.errorMessage(), 15);
        } else if (items == null || items.length() == 0) {
            text(layout, none, 15);
        } else {
            for (int i = 0; i < items.length(); i++) {
                row.accept(items.optJSONObject(i));
            }
        }
        return Unit.INSTANCE;
    }

    public static Object handleScreeningsLoaded(LinearLayout layout, ApiResult r, MainActivity a) {
        return a.toUi(new LayoutBuilder(layout, r, a, 0));
    }

    public static Object populateScreeningList(LinearLayout layout, ApiResult r, MainActivity a) {
        // Each screening becomes a card titled with the child's name and reading its created
        // value, then the risk level, e.g. "… · high risk".
        return a.rows(layout, r, "No screenings yet.", item -> a.card(layout, item.optString("child_name"),
                item.optString("created") + " · " + item.optString("risk_level") + " risk", new JsonValueSupplier(a, item)));
    }

    public static Object handleAppointmentsLoaded(LinearLayout layout, ApiResult r, MainActivity a) {
        return a.toUi(new LayoutBuilder(layout, r, a, 1));
    }

    public static Object populateAppointmentList(LinearLayout layout, ApiResult r, MainActivity a) {
        // Appointment rows are plain text lines, date · district · status, and cannot be tapped.
        return a.rows(layout, r, "No appointments yet.", item -> a.text(layout, item.optString("date") + " · "
                + item.optString("district_name") + " · " + item.optString("status"), 15));
    }

    public static Object handleResourcesResult(LinearLayout layout, ApiResult r, MainActivity a) {
        return a.toUi(new LayoutBuilder(layout, r, a));
    }

    public static Object populateResources(LinearLayout layout, ApiResult r, MainActivity a) {
        return a.rows(layout, r, "No resources yet.", item -> a.card(layout, item.optString("title"),
                item.optString("summary"), new JsonValueSupplier(item, a)));
    }

    // ---- screening: child details ----

    public static Object openScreeningDetails(MainActivity a) {
        // A new screening forgets the draft, the date and both spinner choices; age and birthYear
        // stay but cannot reach a draft, since Next needs a new birth date first.
        a.draft = null;
        a.birthDate = "";
        a.genderIndex = 0;
        a.reporterIndex = 0;
        a.showScreeningDetails();
        return Unit.INSTANCE;
    }

    public static Object returnToScreeningDetails(MainActivity a) {
        // Keeps the draft and indexes, so every field and spinner comes back as entered before the
        // questionnaire.
        a.showScreeningDetails();
        return Unit.INSTANCE;
    }

    private String kept(Function<ScreeningDraft, String> value, String otherwise) {
        // Uses the draft's value when a draft exists, else the default, e.g. the account phone on
        // a new screening.
        return draft == null ? otherwise : value.apply(draft);
    }

    public void showScreeningDetails() {
        LinearLayout s = screen("Child details");
        EditText childFirst = field(s, "Child's first name", kept(d -> d.childFirst, ""), TEXT);
        EditText childLast = field(s, "Child's last name", kept(d -> d.childLast, ""), TEXT);
        // Read-only; its text comes only from birthDate.
        EditText birth = field(s, "Birth date", birthDate, InputType.TYPE_NULL);
        // The age line stays blank until a date is picked, then reads e.g. "Age: 4 years".
        TextView ageText = text(s, birthDate.isEmpty() ? "" : "Age: " + age + " years", 15);
        // A tap opens the date picker; the chosen date fills this field and the age line.
        birth.setOnClickListener(new EditTextClickListener(birth, ageText, this));
        EditText motherFirst = field(s, "Mother's first name", kept(d -> d.motherFirst, ""), TEXT);
        EditText motherLast = field(s, "Mother's last name", kept(d -> d.motherLast, ""), TEXT);
        EditText fatherFirst = field(s, "Father's first name (optional)", kept(d -> d.fatherFirst, ""), TEXT);
        EditText fatherLast = field(s, "Father's last name (optional)", kept(d -> d.fatherLast, ""), TEXT);
        EditText phone = field(s, "Phone", kept(d -> d.phone, user().optString("phone")), InputType.TYPE_CLASS_PHONE);
        String[] genders = getResources().getStringArray(R.array.genders);
        String[] reporters = getResources().getStringArray(R.array.reporter_types);
        Spinner gender = spinner(s, "Gender", Arrays.asList(genders));
        gender.setSelection(genderIndex);
        // Every pick is stored in genderIndex, so a redraw after the questionnaire selects the
        // same gender.
        gender.setOnItemSelectedListener(new IndexSelectionListener(i -> genderIndex = (Integer) i));
        Spinner reporter = spinner(s, "Reporter", Arrays.asList(reporters));
        reporter.setSelection(reporterIndex);
        reporter.setOnItemSelectedListener(new IndexSelectionListener(i -> reporterIndex = (Integer) i));
        EditText country = field(s, "Country", kept(d -> d.country, "Rwanda"), TEXT);
        Spinner[] p = new Spinner[PLACES.length];
        // Each level starts with only its placeholder and no tag, in PLACES order.
        for (int i = 0; i < p.length; i++) {
            p[i] = spinner(s, PLACES[i], new ArrayList<>());
            clear(p[i]);
        }
        // A province pick empties district, sector, cell and village and loads the districts of
        // that province into p[1].
        p[0].setOnItemSelectedListener(new SpinnerItemListener(o -> pickLocation((NamedOption) o, "districts/?province=", p[1], p[2], p[3], p[4])));
        // A district pick empties sector, cell and village and loads that district's sectors into
        // p[2].
        p[1].setOnItemSelectedListener(new SpinnerItemListener(o -> pickLocation((NamedOption) o, "sectors/?district=", p[2], p[3], p[4])));
        p[2].setOnItemSelectedListener(new SpinnerItemListener(new ViewBinder(this, p[3], p[4], 0)));
        p[3].setOnItemSelectedListener(new SpinnerItemListener(new ChoiceBinder(this, p[4], 0)));
        // Only provinces load up front; each lower level loads after the level above is picked.
        api.get(ApiEndpoints.provincesPath, new ChoiceBinder(this, p[0], 2));
        button(s, "Next", () -> {
            // Father's names are optional and not checked; any other empty field stops Next with a
            // message.
            if (form("child_first_name", childFirst, "child_last_name", childLast, "birth_date", birth, "mother_first_name",
                    motherFirst, "mother_last_name", motherLast, "phone", phone, "country", country) == null) {
                return Unit.INSTANCE;
            }
            // Every level needs a real pick: the placeholder has an empty code, so skipping the
            // village gives "Please choose the village."
            NamedOption[] picked = new NamedOption[p.length];
            for (int i = 0; i < p.length; i++) {
                picked[i] = (NamedOption) p[i].getSelectedItem();
                if (picked[i] == null || picked[i].code.isEmpty()) {
                    return notice("Please choose the " + PLACES[i] + ".");
                }
            }
            // The draft stores trimmed texts, the gender and reporter texts at the stored indexes,
            // and an age group: under 3 gives "0-2", 3 to 5 gives "3-5", 6 and over "6+", so age 4
            // falls in "3-5".
            draft = new ScreeningDraft(value(childFirst), value(childLast), birthYear, age, value(motherFirst), value(motherLast),
                    value(fatherFirst), value(fatherLast), value(phone), genders[genderIndex], reporters[reporterIndex],
                    value(country), picked[0], picked[1], picked[2], picked[3], picked[4], age < 3 ? "0-2" : age < 6 ? "3-5" : "6+");
            // The questions are requested only after the draft is stored, and their screen is
            // drawn on the UI thread.
            api.get(ApiEndpoints.questionsPath, r -> toUi(() -> showQuestionnaire((ApiResult) r)));
            return Unit.INSTANCE;
        }, 1);
        link(s, "Back to home", nav("showHome", 0));
    }

    private static String value(TextView field) {
        // Trims leading and trailing spaces; form() and the draft both read fields through it.
        return field.getText().toString().trim();
    }

    public static void pickBirthDate(MainActivity a, EditText field, TextView ageText, View view) {
        a.datePicker(new DateSetHandler(field, ageText, a));
    }

    /** month arrives zero-based from the picker. */
    public static void applyPickedBirthDate(EditText field, MainActivity a, TextView ageText, DatePicker picker, int year, int month, int day) {
        // The picker month is zero-based, so month + 1 gives the calendar month.
        LocalDate born = LocalDate.of(year, month + 1, day);
        a.birthDate = born.toString();
        a.birthYear = year;
        // Only full years count: one day before the fifth birthday gives 4.
        a.age = Period.between(born, LocalDate.now()).getYears();
        field.setText(a.birthDate);
        ageText.setText("Age: " + a.age + " years");
    }

    private void clear(Spinner spinner) {
        // A null tag makes the next pick above this spinner count as new in pickLocation.
        spinner.setTag(null);
        fill(spinner, new JSONArray(), true);
    }

    /** Fills the spinner with the items, after a "Select" line if asked, and picks the draft's choice. */
    private void fill(Spinner spinner, JSONArray items, boolean placeholder) {
        List<NamedOption> options = new ArrayList<>();
        if (placeholder) {
            // The placeholder has an empty code and reads "Select " plus the prompt, e.g. "Select
            // district".
            options.add(new NamedOption("", "Select " + spinner.getPrompt()));
        }
        for (int i = 0; i < items.length(); i++) {
            // An item without a code or name gets "" for it.
            options.add(new NamedOption(items.optJSONObject(i).optString("code"), items.optJSONObject(i).optString("name")));
        }
        spinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, options));
        // When a draft exists, each option equal to one of the draft's five places is selected, so
        // returning to the details restores the earlier choice once that level loads.
        for (int i = 0; draft != null && i < options.size(); i++) {
            if (Arrays.asList(draft.province, draft.district, draft.sector, draft.cell, draft.village).contains(options.get(i))) {
                spinner.setSelection(i);
            }
        }
    }

    /** A picked place clears the levels below it and loads the next one under it. */
    private Object pickLocation(NamedOption picked, String path, Spinner... below) {
        // A spinner may report the same pick twice; the places under it are loaded already.
        if (picked.equals(below[0].getTag())) {
            return Unit.INSTANCE;
        }
        // A new pick empties every level below, e.g. a new district empties sector, cell and
        // village.
        for (Spinner spinner : below) {
            clear(spinner);
        }
        // The tag records which parent pick the next level belongs to, for the repeat check above.
        below[0].setTag(picked);
        // Picking the placeholder only clears; there is nothing to load under an empty code.
        if (!picked.code.isEmpty()) {
            // The code is URL-encoded before it goes into the query.
            api.get(ApiEndpoints.buildLocationsUrl("api/locations/" + path + ApiEndpoints.encode(picked.code)), new ChoiceBinder(this, below[0], 2));
        }
        return Unit.INSTANCE;
    }

    public static Object onSectorSelected(MainActivity a, Spinner cells, Spinner villages, NamedOption sector) {
        return a.pickLocation(sector, "cells/?sector=", cells, villages);
    }

    public static Object onCellSelected(MainActivity a, Spinner villages, NamedOption cell) {
        return a.pickLocation(cell, "villages/?cell=", villages);
    }

    public static Object handleLocationsResult(Spinner spinner, ApiResult r, MainActivity a) {
        return a.toUi(new SpinnerValueSupplier(spinner, r, a));
    }

    public static Object populateLocationSpinner(Spinner spinner, ApiResult r, MainActivity a) {
        // On failure the spinner keeps only its placeholder and the error shows in the notice
        // line.
        if (!r.isSuccess()) {
            return a.notice(r.errorMessage());
        }
        a.fill(spinner, r.json.optJSONArray("results"), true);
        return Unit.INSTANCE;
    }

    // ---- screening: questionnaire and result ----

    private Object showQuestionnaire(ApiResult r) {
        // A refusal leaves the details screen in place with the error under its title.
        if (!r.isSuccess()) {
            return notice(r.errorMessage());
        }
        JSONArray questions = r.json.optJSONArray("questions");
        // One entry per question: 0 unanswered, 1 yes, 2 no.
        int[] answers = new int[questions.length()];
        // Kept in holders so the click handlers and the static answer and goBackQuestion methods
        // share the same position and the same redraw.
        Holder index = new Holder();
        ValueHolder render = new ValueHolder();
        LinearLayout s = screen("Questionnaire");
        TextView number = text(s, "", 15);
        TextView question = text(s, "", 20);
        TextView chosen = text(s, "", 15);
        // These null tasks are never run; the listeners set below replace the ones button()
        // attached.
        Button yes = button(s, "Yes", null, 1);
        Button no = button(s, "No", null, 2);
        button(s, "Previous", null, 3).setOnClickListener(new ClickHandler(index, render, 1));
        List<String> labels = new ArrayList<>();
        for (int i = 1; i <= answers.length; i++) {
            labels.add("Question " + i);
        }
        Spinner jump = spinner(s, "Go to question", labels);
        // Stays disabled until answer() finds every entry non-zero.
        Button submit = button(s, "Submit", () -> submitScreening(questions, answers), 1);
        submit.setEnabled(false);
        yes.setOnClickListener(new ActivityClickListener(submit, answers, index, render, 0));
        no.setOnClickListener(new ActivityClickListener(submit, answers, index, render, 1));
        jump.setOnItemSelectedListener(new QuestionSpinnerListener(index, render));
        link(s, "Back to details", new ActivityValueSupplier(2, this));
        // render redraws the number, text and chosen answer of question index.value, e.g.
        // "Question 3 of 10"; it moves the jump spinner only when the position changed elsewhere,
        // such as after Yes.
        render.value = (ResponseCallback) ignored -> {
            number.setText("Question " + (index.value + 1) + " of " + answers.length);
            question.setText(questions.optJSONObject(index.value).optString("text"));
            chosen.setText(answers[index.value] == 0 ? "" : "Your answer: " + (answers[index.value] == 1 ? "Yes" : "No"));
            if (jump.getSelectedItemPosition() != index.value) {
                jump.setSelection(index.value);
            }
            return Unit.INSTANCE;
        };
        // render must be in place before this first draw and before any click, since every handler
        // calls it.
        return ((ResponseCallback) render.value).onResponse(0);
    }

    public static void chooseYes(View submit, int[] answers, Holder index, ValueHolder render, View view) {
        answer(submit, answers, index, render, 1);
    }

    public static void chooseNo(View submit, int[] answers, Holder index, ValueHolder render, View view) {
        answer(submit, answers, index, render, 2);
    }

    /** Records 1 (yes) or 2 (no), lets Submit work once all are answered, and goes on. */
    private static void answer(View submit, int[] answers, Holder index, ValueHolder render, int value) {
        // Answering again overwrites the earlier answer for the same question.
        answers[index.value] = value;
        submit.setEnabled(Arrays.stream(answers).allMatch(x -> x != 0));
        // The last question does not advance: with 10 questions, answering index 9 stays on 9 and
        // shows the answer.
        if (index.value < answers.length - 1) {
            index.value++;
        }
        ((ResponseCallback) render.value).onResponse(0);
    }

    public static void goBackQuestion(Holder index, ValueHolder render, View view) {
        // Stops at the first question.
        if (index.value > 0) {
            index.value--;
        }
        ((ResponseCallback) render.value).onResponse(0);
    }

    private Object submitScreening(JSONArray questions, int[] answers) {
        // draft is the one stored by Next; its places are sent as codes only.
        ScreeningDraft d = draft;
        Map<String, Object> body = new LinkedHashMap<>();
        Object[] fields = {"child_first_name", d.childFirst, "child_last_name", d.childLast, "birth_year", d.birthYear,
                "age", d.age, "mother_first_name", d.motherFirst, "mother_last_name", d.motherLast, "father_first_name",
                d.fatherFirst, "father_last_name", d.fatherLast, "phone", d.phone, "gender", d.gender, "reporter_type",
                d.reporterType, "country", d.country, "province", d.province.code, "district", d.district.code, "sector",
                d.sector.code, "cell", d.cell.code, "village", d.village.code, "age_group", d.ageGroup};
        // fields alternates key and value, like the pairs given to form().
        for (int i = 0; i < fields.length; i += 2) {
            body.put((String) fields[i], fields[i + 1]);
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < answers.length; i++) {
            Map<String, Object> answer = new LinkedHashMap<>();
            // Answers and questions share indexes, so answers[i] goes with the id of questions[i].
            answer.put("question", questions.optJSONObject(i).opt("id"));
            // Submit is only enabled when every entry is non-zero, so anything other than 1 is a 2
            // and becomes "no".
            answer.put("answer", answers[i] == 1 ? "yes" : "no");
            list.add(answer);
        }
        body.put("answers", list);
        // The body is never null here, so the post always goes out.
        return post(ApiEndpoints.screeningsPath, body, new ActivityFunction(5, this));
    }

    public static Object handleScreeningSubmitResult(MainActivity a, ApiResult r) {
        return a.toUi(new ActivityCallable(a, r, 0));
    }

    public static Object handleScreeningSubmitted(MainActivity a, ApiResult r) {
        return a.showScreening(r);
    }

    public static Object openScreeningFromList(MainActivity a, JSONObject item) {
        // Loads the single screening at screeningsPath + id + "/" before showing it.
        a.api.get(ApiEndpoints.screeningsPath + item.optString("id") + "/", new ActivityFunction(1, a));
        return Unit.INSTANCE;
    }

    public static Object handleScreeningDetailResult(MainActivity a, ApiResult r) {
        return a.toUi(new ActivityCallable(a, r, 3));
    }

    public static Object applyScreeningDetail(MainActivity a, ApiResult r) {
        return a.showScreening(r);
    }

    /** A screening with its score, risk level, place and answers. */
    private Object showScreening(ApiResult r) {
        if (!r.isSuccess()) {
            return notice(r.errorMessage());
        }
        // The screening sits under "screening" in the reply.
        JSONObject o = r.json.optJSONObject("screening");
        LinearLayout s = screen(o.optString("child_name"));
        text(s, "Score " + o.optInt("score") + " · " + o.optString("risk_level") + " risk", 20);
        text(s, "Age " + o.optInt("age") + " · " + o.optString("gender") + " · " + o.optString("created"), 15);
        List<String> place = new ArrayList<>();
        // Each name is inserted at the front, so the line reads village, cell, sector, district,
        // province.
        for (String level : PLACES) {
            place.add(0, o.optString(level + "_name"));
        }
        text(s, String.join(", ", place), 15);
        JSONArray answers = o.optJSONArray("answers");
        // Screenings without an "answers" array show no answer lines.
        for (int i = 0; answers != null && i < answers.length(); i++) {
            text(s, answers.optJSONObject(i).optString("text") + " " + answers.optJSONObject(i).optString("answer"), 15);
        }
        button(s, "Request an appointment", new ActivityValueSupplier(7, this), 1);
        link(s, "Back to home", nav("showHome", 0));
        return Unit.INSTANCE;
    }

    public static Object noOpQuestionnaireCallback() {
        return Unit.INSTANCE;
    }

    public static Object noOpQuestionnaireSubmitCallback() {
        return Unit.INSTANCE;
    }

    // ---- appointments ----

    public static Object openAppointmentRequest(MainActivity a) {
        LinearLayout s = a.screen("Request an appointment");
        a.districtChoice = a.spinner(s, "district", new ArrayList<>());
        // Districts come from the config answer's "districts" array.
        a.api.get(ApiEndpoints.configPath, new ChoiceBinder(a, a.districtChoice, 1));
        // When a draft exists the child's full name is filled in; otherwise it starts empty.
        EditText child = a.field(s, "Child's name", a.kept(d -> d.childFirst + " " + d.childLast, ""), TEXT);
        EditText phone = a.field(s, "Phone", a.kept(d -> d.phone, a.user().optString("phone")), InputType.TYPE_CLASS_PHONE);
        // Read-only; a tap opens the date picker, which also checks availability.
        EditText date = a.field(s, "Preferred date", "", InputType.TYPE_NULL);
        TextView availability = a.text(s, "Pick a date to see the free slots.", 15);
        EditText notes = a.field(s, "Notes (optional)", "", TEXT);
        // form() checks date, child name and phone; the district code and trimmed notes are added
        // only when they pass, and a null body sends nothing.
        Button submit = a.button(s, "Submit", () -> {
            Map<String, Object> body = a.form("date", date, "child_name", child, "phone", phone);
            if (body != null) {
                body.put("district", ((NamedOption) a.districtChoice.getSelectedItem()).code);
                body.put("notes", value(notes));
            }
            return a.post(ApiEndpoints.appointmentsPath, body, new ActivityFunction(6, a));
        }, 1);
        // Disabled until an availability answer reports at least one free slot.
        submit.setEnabled(false);
        date.setOnClickListener(new ActivityClickListener(a, date, availability, submit, 2));
        a.link(s, "Back to home", a.nav("showHome", 0));
        a.text(s, "Your appointments", 20);
        a.appointmentList = a.list(s);
        // The user's appointments load under the form.
        a.api.get(ApiEndpoints.appointmentsPath, new LayoutFunction(a, a.appointmentList, 2));
        return Unit.INSTANCE;
    }

    public static Object handleAppointmentConfigResult(Spinner spinner, ApiResult r, MainActivity a) {
        return a.toUi(new SpinnerValueSupplier(r, spinner, a));
    }

    public static Object populateDistrictChoices(Spinner spinner, ApiResult r, MainActivity a) {
        if (!r.isSuccess()) {
            return a.notice(r.errorMessage());
        }
        // No placeholder here, so once loaded the first district is selected and getSelectedItem()
        // gives a district.
        a.fill(spinner, r.json.optJSONArray("districts"), false);
        return Unit.INSTANCE;
    }

    public static void showAppointmentDatePicker(MainActivity a, EditText date, TextView availability, Button submit, View view) {
        a.datePicker((picker, year, month, day) -> {
            // The date is written as ISO text; the picker's month 0 becomes January.
            date.setText(LocalDate.of(year, month + 1, day).toString());
            // Submit goes off until the new day's answer arrives, so an earlier day's slots cannot
            // enable it.
            submit.setEnabled(false);
            // The selected district is read when the date is picked and sent with the date.
            NamedOption district = (NamedOption) a.districtChoice.getSelectedItem();
            availability.setText("Checking…");
            a.api.get(ApiEndpoints.availabilityPath + "?date=" + date.getText() + "&district="
                    + ApiEndpoints.encode(district.code), new ViewBinder(a, availability, submit, 1));
        });
    }

    public static Object handleAvailabilityResult(TextView availability, ApiResult r, MainActivity a, Button submit) {
        // Unlike the paired handlers, this one posts its view change itself with runOnUiThread.
        a.runOnUiThread(() -> {
            // optInt gives 0 when "available" is missing, so a failure or a missing count leaves
            // Submit disabled.
            int free = r.json.optInt("available");
            // e.g. available 3 shows "3 slots free" and enables Submit; 0 shows "No free slots on
            // this day."
            availability.setText(!r.isSuccess() ? r.errorMessage() : free > 0 ? free + " slots free" : "No free slots on this day.");
            submit.setEnabled(r.isSuccess() && free > 0);
        });
        return Unit.INSTANCE;
    }

    public static Object handleAppointmentResult(MainActivity a, ApiResult r) {
        return a.toUi(new ActivityCallable(r, a, 5));
    }

    public static Object handleAppointmentSubmitted(MainActivity a, ApiResult r) {
        if (!r.isSuccess()) {
            return a.notice(r.errorMessage());
        }
        JSONObject appointment = r.json.optJSONObject("appointment");
        // The form stays filled and the confirmation shows in the notice line.
        a.notice("Appointment requested in " + appointment.optString("district_name") + " on " + appointment.optString("date") + ".");
        // The list reloads; rows() clears it before adding, so no entry appears twice.
        a.api.get(ApiEndpoints.appointmentsPath, new LayoutFunction(a, a.appointmentList, 2));
        return Unit.INSTANCE;
    }

    public static Object noOpAppointmentsCallback() {
        return Unit.INSTANCE;
    }

    // ---- resources, assistant and support ----

    public void showResources() {
        LinearLayout s = screen("Resources");
        api.get(ApiEndpoints.resourcesPath, new LayoutFunction(this, list(s), 1));
        link(s, "Back to home", nav("showHome", 0));
    }

    public static Object openResources(MainActivity a) {
        a.showResources();
        return Unit.INSTANCE;
    }

    public static Object openResourceLink(MainActivity a, JSONObject item) {
        // ACTION_VIEW on the item's url lets the system pick an app to open it.
        a.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.optString("url"))));
        return Unit.INSTANCE;
    }

    public void showAiAssistant() {
        LinearLayout s = screen("Assistant");
        EditText question = field(s, "Your question", "", TEXT);
        LinearLayout chat = list(s);
        button(s, "Send", () -> {
            Map<String, Object> body = form("message", question);
            if (body != null) {
                // The question is echoed and the field cleared before the request; replies are
                // appended under it in arrival order.
                text(chat, "You: " + body.get("message"), 15);
                question.setText("");
            }
            // Only the message is sent, not the earlier lines; a failure appears as the
            // assistant's line with the error text.
            return post(ApiEndpoints.assistantPath, body, r -> toUi(() -> text(chat, "Assistant: " + (((ApiResult) r).isSuccess()
                    ? ((ApiResult) r).json.optString("reply") : ((ApiResult) r).errorMessage()), 15)));
        }, 1);
        link(s, "Back to home", nav("showHome", 0));
    }

    public static Object openAiAssistant(MainActivity a) {
        a.showAiAssistant();
        return Unit.INSTANCE;
    }

    public void showSupport() {
        LinearLayout s = screen("Support");
        text(s, "Phone: " + getString(R.string.support_phone), 16);
        text(s, "Email: " + getString(R.string.support_email), 16);
        button(s, "Call", new ActivityValueSupplier(8, this), 1);
        button(s, "Email", new ActivityValueSupplier(9, this), 2);
        link(s, "Back to home", nav("showHome", 0));
    }

    public static Object openSupport(MainActivity a) {
        a.showSupport();
        return Unit.INSTANCE;
    }

    public static Object dialSupportPhone(MainActivity a) {
        // ACTION_DIAL opens the dialer with the number filled in; the user still places the call.
        a.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + a.getString(R.string.support_phone))));
        return Unit.INSTANCE;
    }

    public static Object emailSupport(MainActivity a) {
        // ACTION_SENDTO with a mailto: URI offers only email apps, addressed to the support email.
        a.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + a.getString(R.string.support_email))));
        return Unit.INSTANCE;
    }
}
