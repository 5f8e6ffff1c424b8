/*
 * Drives the app under Robolectric from its launch and checks booking results both on screen and
 * in the backend's stored appointments. Two tests sign in first and then book or cancel. A third
 * opens the branch screen for a company that cannot be loaded. Screens are reached by passing a
 * screen key and start data to the AppRouter held in the launch scope. The time slot helpers read
 * that screen by walking its view tree: days are enabled, clickable one- or two-digit TextViews in
 * the calendar, and slots are the visible texts of its RecyclerView. The booking test relies on
 * the order pick a day, wait for slots, tap the first.
 */
package ru.dramenia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ru.dramenia.app.model.navigation.AppRouter;
import ru.dramenia.app.presentation.appointment.AppointmentsStartParams;
import ru.dramenia.app.presentation.catalog.CatalogStartParams;
import ru.dramenia.app.presentation.company.CompanyInitParams;
import ru.dramenia.app.presentation.timeslotselection.TimeSlotSelectionStartParams;
import ru.dramenia.app.ui.appointment.AppointmentsListFragment;
import ru.dramenia.app.ui.auth.AuthFragment;
import ru.dramenia.app.ui.branchselection.BranchSelectionFragment;
import ru.dramenia.app.ui.catalog.CatalogFragment;
import ru.dramenia.app.ui.company.features.createreview.ReviewCreateFragment;
import ru.dramenia.app.ui.employeeselection.EmployeeSelectionFragment;
import ru.dramenia.app.ui.home.HomeFragment;
import ru.dramenia.app.ui.timeslotselection.TimeSlotSelectionFragment;
import toothpick.Toothpick;

/** Booking a service and the user's appointments (jobs 24, 25). */
@RunWith(RobolectricTestRunner.class)
public class AppointmentsTest {
    /**
     * Sign-in phone, and also the key under which the backend keeps this user's appointments and
     * SMS codes.
     */
    private static final String PHONE = "79990000001";
    /**
     * A new driver per test instance; JUnit builds one instance per test method, so no app state
     * carries over between tests.
     */
    private final AppDriver app = new AppDriver();

    @After
    public void tearDown() {
        // Runs even when the test failed, because @After methods always run after a test.
        app.close();
    }

    @Test
    public void bookHaircutFromCatalog() {
        app.launch();
        signIn();
        open("catalog screen", new CatalogStartParams(2L, 201L, "Services", false));
        CatalogFragment catalog = app.waitForScreen(CatalogFragment.class);
        // Adding the service from its catalog row leads to the master choice rather than to a
        // basket line.
        click(app.row(catalog, "Haircut"), R.id.catalogControlAdd);

        // The studio has one branch and the config skips branch selection then.
        EmployeeSelectionFragment masters = app.waitForScreen(EmployeeSelectionFragment.class);
        app.row(masters, "Anna Smirnova").performClick();
        // The master row is tapped first, and then the separate continue button leads on to the
        // slot screen.
        masters.requireView().findViewById(R.id.appointmentEmployeeSelectionContinue).performClick();

        TimeSlotSelectionFragment slots = app.waitForScreen(TimeSlotSelectionFragment.class);
        // The day is read before any slot is taken, so the stored date can be checked against it
        // later.
        String day = pickLastDayOfWeek(slots);
        View slot = firstSlot(slots);
        TextView slotTime = slot.findViewById(R.id.timeSlotTime);
        // Keeps the slot's time text to show later that the same time is no longer offered.
        String time = slotTime.getText().toString();
        slotTime.performClick();
        // The tap brings up a confirmation dialog; ShadowDialog gives the latest dialog shown, and
        // its positive button books.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Two stored appointments mean the new one arrived next to the one the backend already
        // holds for this user, which the other test reads at index 0.
        app.waitFor("the appointment", () -> app.backend.appointments(PHONE).size() == 2);
        // The app leaves the booking screens once it has the answer; the test goes on after that.
        app.waitForQuiet();

        JsonObject booked = newest(app.backend.appointments(PHONE));
        assertEquals("Haircut", booked.getAsJsonObject("Product").get("Name").getAsString());
        assertEquals("Anna Smirnova", booked.getAsJsonObject("Employee").get("Appeal").getAsString());
        // DateTime is expected to begin with a yyyy-MM-dd date, so indexes 8 and 9 hold the day.
        // Both sides go through parseInt, so a picked day "5" matches a stored "05".
        assertEquals("booked on the day picked", Integer.parseInt(day), Integer.parseInt(booked.get("DateTime").getAsString().substring(8, 10)));

        // The same master's day no longer offers the booked time.
        open("time slot selection screen", new TimeSlotSelectionStartParams(21L, 2001L, 301L));
        TimeSlotSelectionFragment again = app.waitForScreen(TimeSlotSelectionFragment.class);
        // pickDay waits for both days and slots before tapping, because this screen opens on its
        // first day's slots.
        pickDay(again, day);
        // Called only for its wait on a non-empty slot list; the returned view is not needed here.
        firstSlot(again);
        assertFalse(slotTimes(again).contains(time));
    }

    @Test
    public void myAppointmentsReviewAndCancel() {
        app.launch();
        signIn();
        open("appointments screen", new AppointmentsStartParams(null));
        AppointmentsListFragment list = app.waitForScreen(AppointmentsListFragment.class);
        View item = app.row(list, "Haircut");
        // The appointment the backend already holds shows its master's name inside the same row.
        assertTrue(AppDriver.visibleTexts(item).contains("Maria Ivanova"));

        click(item, R.id.appointmentReview);
        app.waitForScreen(ReviewCreateFragment.class);
        // Back from the review screen; the list is looked up again instead of reusing the earlier
        // reference.
        app.activity.onBackPressed();

        AppointmentsListFragment back = app.waitForScreen(AppointmentsListFragment.class);
        click(app.row(back, "Haircut"), R.id.appointmentCancel);
        // rowOrNull gives null once no row shows the text, so the wait ends when the cancelled row
        // leaves the list.
        app.waitFor("the cancelled appointment gone", () -> AppDriver.rowOrNull(back, "Haircut") == null);
        // The cancelled appointment stays stored at index 0 but no longer allows cancelling.
        assertFalse(app.backend.appointments(PHONE).get(0).getAsJsonObject().get("CancelAllowed").getAsBoolean());
    }

    /** Job 24: a company that cannot be loaded tells so on the branch screen. */
    @Test
    public void branchSelectionTellsWhyNoBranchShows() {
        app.launch();
        app.waitForScreen(HomeFragment.class);
        // Company 999 is one the backend cannot load; the other arguments are zero, empty and
        // false.
        open("branch selection screen", new CompanyInitParams(999L, 0L, "", new long[0], false));
        app.waitForScreen(BranchSelectionFragment.class);
        // Uses NewsTest's search over the whole window's visible texts.
        NewsTest.waitForText(app, "Company not found");
    }

    // ---- helpers

    /** Signs in as Ivan through the authorize screen: phone, then the code the stand-in sent. */
    private void signIn() {
        app.waitForScreen(HomeFragment.class);
        // The authorize screen is opened with no start data here.
        open("authorize screen", null);
        AuthFragment auth = app.waitForScreen(AuthFragment.class);
        ((EditText) auth.requireView().findViewById(R.id.authPhoneInput)).setText(PHONE);
        // The same button first sends the phone number and, once the code field shows, submits the
        // code.
        auth.requireView().findViewById(R.id.authSendCode).performClick();
        // Waits for the code on the backend and then for the code field, so setText below has both
        // a code and a visible field.
        app.waitFor("the SMS code", () -> app.backend.lastCode(PHONE) != null);
        app.waitFor("the code field", () -> auth.requireView().findViewById(R.id.authCodeInput).isShown());
        ((EditText) auth.requireView().findViewById(R.id.authCodeInput)).setText(app.backend.lastCode(PHONE));
        auth.requireView().findViewById(R.id.authSendCode).performClick();
        // Returns only once home is current and has its view, so the next navigation starts from
        // home.
        app.waitFor("the home screen after sign-in", () -> app.currentFragment() instanceof HomeFragment
                && app.currentFragment().getView() != null);
    }

    private void open(String screen, Object data) {
        // The router is taken each time from the scope opened by the name launch_scope, the same
        // scope the other test classes use.
        Toothpick.openScope("launch_scope").getInstance(AppRouter.class).navigateTo(screen, data);
    }

    private void click(View row, int id) {
        row.findViewById(id).performClick();
    }

    /** The enabled days of the calendar's shown week, in order. */
    private static List<TextView> enabledDays(TimeSlotSelectionFragment screen) {
        List<TextView> days = new ArrayList<>();
        // The walk is depth-first, so days come in layout order and the last entry is the shown
        // week's latest enabled day.
        collectDays(screen.requireView().findViewById(R.id.calendarView), days);
        return days;
    }

    private static void collectDays(View view, List<TextView> days) {
        // A view counts as a day only if it is enabled, has a click listener and its text is one
        // or two digits; this leaves out any other text in the calendar.
        if (view instanceof TextView && view.isEnabled() && view.hasOnClickListeners()
                && ((TextView) view).getText().toString().matches("\\d{1,2}")) days.add((TextView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectDays(((ViewGroup) view).getChildAt(i), days);
        }
    }

    /** Taps the last free day of the week the calendar opens on (the next week's when that is all). */
    private String pickLastDayOfWeek(TimeSlotSelectionFragment screen) {
        // The day is picked as soon as the days show, while the first day's slots may still be on their way.
        app.waitFor("the free days", () -> !enabledDays(screen).isEmpty());
        List<TextView> days = enabledDays(screen);
        // Would throw on an empty list, which the wait above rules out.
        TextView day = days.get(days.size() - 1);
        String number = day.getText().toString();
        day.performClick();
        return number;
    }

    private void pickDay(TimeSlotSelectionFragment screen, String number) {
        app.waitFor("the free days", () -> !enabledDays(screen).isEmpty() && !slotTimes(screen).isEmpty());
        // Taps every enabled day whose number equals the given text; with no match nothing is
        // tapped.
        for (TextView day : enabledDays(screen)) if (day.getText().toString().equals(number)) day.performClick();
    }

    private View firstSlot(TimeSlotSelectionFragment screen) {
        app.waitFor("the time slots", () -> !slotTimes(screen).isEmpty());
        RecyclerView list = screen.requireView().findViewById(R.id.recyclerView);
        // Child 0 is the first row laid out in the list.
        return list.getChildAt(0);
    }

    private static List<String> slotTimes(TimeSlotSelectionFragment screen) {
        RecyclerView list = screen.requireView().findViewById(R.id.recyclerView);
        // A hidden list counts as empty, so callers keep waiting until the slots are actually
        // shown.
        return list.isShown() ? AppDriver.visibleTexts(list) : new ArrayList<String>();
    }

    private static JsonObject newest(JsonArray appointments) {
        // The last stored entry is taken as the newest; an empty array throws.
        return appointments.get(appointments.size() - 1).getAsJsonObject();
    }
}
