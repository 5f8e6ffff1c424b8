/*
 * Drives request forms and custom records through AppDriver on a tall screen. The tall screen lets
 * long forms show most of their fields, though `row` and `clickInWindows` are still needed for
 * lists and pop-ups. @Before launches to the home screen. Each test then signs in and jumps to a
 * screen through AppRouter, which it gets from the Toothpick scope. Views are found by text, hint
 * or id, edited, and tapped. Every action is followed by an app.waitFor. Results are checked in
 * what app.backend holds for PHONE: the backend is read back as JSON, flattened by fields(), and
 * read by value().
 */
package ru.dramenia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.wdullaer.materialdatetimepicker.time.Timepoint;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.dramenia.app.model.navigation.AppRouter;
import ru.dramenia.app.presentation.auth.AuthStartParams;
import ru.dramenia.app.presentation.dynamicentity.list.DynamicEntitiesListStartParams;
import ru.dramenia.app.presentation.profile.requests.ProfileRequestsStartParams;
import ru.dramenia.app.presentation.request.create.RequestCreateStartParams;
import ru.dramenia.app.ui.dynamicentity.detail.DynamicEntityDetailFragment;
import ru.dramenia.app.ui.dynamicentity.editing.DynamicEntityEditingFragment;
import ru.dramenia.app.ui.dynamicentity.list.DynamicEntitiesListFragment;
import ru.dramenia.app.ui.dynamicentity.selection.DynamicEntitiesSelectionFragment;
import ru.dramenia.app.ui.home.HomeFragment;
import ru.dramenia.app.ui.profile.request.ProfileRequestsFragment;
import ru.dramenia.app.ui.request.create.RequestCreateFragment;
import ru.dramenia.app.ui.request.detail.RequestDetailFragment;
import toothpick.Toothpick;

/**
 * Requests on server-defined forms (jobs 38, 39) and the user's custom records (job 40), driven
 * from MainActivity's start against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class RequestsTest {
    /**
     * The phone number every test signs in with; it is also the key for reading the backend's
     * requests and entities.
     */
    private static final String PHONE = "79990000001";
    /** A 1x1 PNG picture. */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";

    private AppDriver app;

    @Before
    public void start() {
        // Each test gets a new driver that is already on the home screen; close() ends it after
        // the test.
        app = new AppDriver();
        app.launch();
        app.waitForScreen(HomeFragment.class);
    }

    @After
    public void close() {
        app.close();
    }

    /** Job 38: the "service" form by its key, every kind of field filled in, a photo attached. */
    @Test
    public void filesRequestOnServerForm() throws Exception {
        signIn();
        // The screen is opened through the router, skipping any menu; the form's content loads
        // after the fragment appears.
        router().navigateTo("request create screen", new RequestCreateStartParams(null, 0L, "Service visit", "service", 0L, false));
        RequestCreateFragment screen = app.waitForScreen(RequestCreateFragment.class);
        // Required fields show a trailing asterisk in their hint; the stored field name has none,
        // as the value lookups below show.
        app.waitFor("the form", () -> find(screen.getView(), "Model*") != null);

        type(screen, "Model*", "Coffee machine X2");
        // A single tap on the stepper's increase button; the stored Units is then expected to be
        // "2".
        click(find(row(screen, "Units"), R.id.dynamicFieldStepperIncrease));
        click(input(screen, "Urgency"));
        clickInWindows("Urgent");
        click(input(screen, "Day"));
        // The month counts from 0, so 4 is May. The stored Day is "2031-05-17T12:00:00": a
        // date-only field is sent with noon as its time.
        pickDate(2031, 4, 17);
        click(input(screen, "Time"));
        pickTime(9, 30);
        // Pick-up takes a date and then a time in one go, which gives "2031-05-18T18:45:00".
        click(input(screen, "Pick-up"));
        pickDate(2031, 4, 18);
        pickTime(18, 45);
        // The texts Device and Visit come from the form's layout, which must show them.
        assertTrue(AppDriver.visibleTexts(screen.getView()).containsAll(Arrays.asList("Device", "Visit")));
        click(find(screen.getView(), R.id.attachmentAddIcon));
        attachFromGallery("photo.png");
        // Done is only tapped once the picture has finished uploading, or the Photos field might
        // be sent without it.
        app.waitFor("the upload", () -> uploaded(screen));

        click(find(screen.getView(), "Done"));
        app.waitFor("the request", () -> request("Service visit") != null);
        // Fields are taken from the first request named "Service visit" in the backend, flattened
        // across its groups.
        Map<String, JsonObject> fields = fields(request("Service visit"));
        assertEquals("Coffee machine X2", value(fields, "Model"));
        assertEquals("2", value(fields, "Units"));
        assertEquals("Urgent", value(fields, "Urgency"));
        assertEquals("2031-05-17T12:00:00", value(fields, "Day"));
        assertTrue(value(fields, "Time").endsWith("T09:30:00"));
        assertEquals("2031-05-18T18:45:00", value(fields, "Pick-up"));
        JsonArray photos = fields.get("Photos").getAsJsonArray("ListedAttachment");
        assertEquals(1, photos.size());
        // One attachment is sent, and its Type must equal 0.
        assertEquals(0, photos.get(0).getAsJsonObject().get("Type").getAsInt());
    }

    /** The mistake: the feedback form (by its type id) sent without its required subject. */
    @Test
    public void refusesRequestWithoutRequiredField() {
        signIn();
        router().navigateTo("request create screen", new RequestCreateStartParams(null, 1L, "Feedback", null, 0L, false));
        RequestCreateFragment screen = app.waitForScreen(RequestCreateFragment.class);
        app.waitFor("the form", () -> find(screen.getView(), "Subject*") != null);

        // Only Text is filled in; the required Subject is left empty on purpose.
        type(screen, "Text*", "Tasty, but cold");
        click(find(screen.getView(), "Done"));

        app.waitFor("the refusal", () -> find(app.activity.findViewById(android.R.id.content), "Check the data you entered") != null);
        // The error is read from the Subject layout itself. String.valueOf turns a missing error
        // into "null", so the check fails cleanly without throwing.
        assertEquals("Fill in this field", String.valueOf(((TextInputLayout) find(screen.getView(), "Subject*")).getError()));
        // The backend already holds one request for PHONE, so a count still at one means nothing
        // new was filed.
        assertEquals(1, app.backend.requests(PHONE).size());
    }

    /** Job 39: my requests, then one request's fields and files. */
    @Test
    public void tracksMyRequests() {
        signIn();
        router().navigateTo("profile requests screen", new ProfileRequestsStartParams(null, null, false));
        ProfileRequestsFragment list = app.waitForScreen(ProfileRequestsFragment.class);
        app.waitFor("my requests", () -> find(list.getView(), "Feedback") != null);
        // The status of the listed request must read "New".
        assertTrue(AppDriver.visibleTexts(list.getView()).contains("New"));

        click(row(list, "Feedback"));
        RequestDetailFragment detail = app.waitForScreen(RequestDetailFragment.class);
        app.waitFor("the request", () -> find(detail.getView(), "Cracked cup") != null);
        List<String> texts = AppDriver.visibleTexts(detail.getView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Feedback", "Subject", "Cracked cup",
                "The cup in my order came cracked", "Photos", "cracked-cup.mp4", "Status", "New")));
        // A picture element must be shown for the attachment in the details.
        assertNotNull(find(detail.getView(), R.id.detailAttachmentImage));
    }

    /** Job 40: a custom record is created from a picked type, viewed, edited and deleted. */
    @Test
    public void keepsCustomRecords() {
        signIn();
        router().navigateTo("dynamic entities list", new DynamicEntitiesListStartParams("My records", null, null, false));
        DynamicEntitiesListFragment list = app.waitForScreen(DynamicEntitiesListFragment.class);
        app.waitFor("the types", () -> find(list.getView(), "Cars") != null);

        click(find(list.getView(), "Add"));
        // The type picker is a dialog fragment, found by its tag and not as a screen.
        DynamicEntitiesSelectionFragment types = dialog(DynamicEntitiesSelectionFragment.class, "dynamic entities selection");
        app.waitFor("the types to pick", () -> find(types.getView(), "Cars") != null);
        click(row(types, "Cars"));
        DynamicEntityEditingFragment create = app.waitForScreen(DynamicEntityEditingFragment.class);
        app.waitFor("the form", () -> find(create.getView(), "Model*") != null);
        type(create, "Model*", "Lada Niva");
        type(create, "Plate number", "A123BC");
        click(find(create.getView(), "Done"));
        app.waitForScreen(DynamicEntitiesListFragment.class);
        // The new record must be the only entity, so its Model is read from index 0.
        assertEquals("Lada Niva", value(fields(app.backend.entities(PHONE).get(0)), "Model"));

        // Tapping the type's row opens its records inside the same list fragment.
        click(row(list, "Cars"));
        app.waitFor("the record", () -> find(list.getView(), "Lada Niva") != null);
        click(row(list, "Lada Niva"));
        DynamicEntityDetailFragment detail = app.waitForScreen(DynamicEntityDetailFragment.class);
        app.waitFor("the record", () -> find(detail.getView(), "A123BC") != null);

        // The first view in the app-bar actions container opens editing.
        click(((ViewGroup) detail.getView().findViewById(R.id.appBarActionsContainer)).getChildAt(0));
        DynamicEntityEditingFragment edit = app.waitForScreen(DynamicEntityEditingFragment.class);
        app.waitFor("the values", () -> find(edit.getView(), "Model*") != null && input(edit, "Model*").getText().toString().equals("Lada Niva"));
        type(edit, "Model*", "Lada Vesta");
        click(find(edit.getView(), "Done"));
        // After saving, the app must return to the very same detail fragment, and the detail must
        // show the new model.
        app.waitFor("the edited record", () -> app.currentFragment() == detail && find(detail.getView(), "Lada Vesta") != null);
        assertEquals("Lada Vesta", value(fields(app.backend.entities(PHONE).get(0)), "Model"));

        app.activity.onBackPressed();
        app.waitForScreen(DynamicEntitiesListFragment.class);
        app.waitFor("the record", () -> find(list.getView(), "Lada Vesta") != null);
        // The delete icon is looked for only inside this record's row, so no other row's icon is
        // used.
        click(find(row(list, "Lada Vesta"), R.id.dynamicEntityDelete));
        clickInWindows("Yes");
        app.waitFor("the deletion", () -> app.backend.entities(PHONE).size() == 0);
    }

    // ---- helpers

    private AppRouter router() {
        // AppRouter comes from the "launch_scope" Toothpick scope, so navigation here drives the
        // same router the app uses.
        return Toothpick.openScope("launch_scope").getInstance(AppRouter.class);
    }

    /** Signs in through the authorize screen with the SMS code the stand-in made. */
    private void signIn() {
        // The test signs in the same way in every case: it opens the authorize screen, lets
        // AppDriver sign in as PHONE, and waits for home.
        router().navigateTo("authorize screen", new AuthStartParams(false));
        app.signIn(PHONE);
        app.waitForScreen(HomeFragment.class);
    }

    private void click(View view) {
        assertNotNull(view);
        view.performClick();
        // An always-true wait follows each action, as in type and the pickers, so every step goes
        // through AppDriver.waitFor before the next one.
        app.waitFor("idle", () -> true);
    }

    /** The first shown view under root whose text (or hint) is text. */
    private static View find(View root, String text) {
        // Null-tolerant, so it can be chained onto a failed lookup. A text view matches on its
        // text and an input layout on its hint. The first visible match, depth-first, wins.
        if (root == null || root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.equals(String.valueOf(((TextView) root).getText()))) return root;
        if (root instanceof TextInputLayout && text.equals(String.valueOf(((TextInputLayout) root).getHint()))) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View find(View root, int id) {
        // Null passes through, so find(row(...), id) gives null when there is no row.
        return root == null ? null : root.findViewById(id);
    }

    /** The field row (a direct child of a group's list) that shows text. */
    private static View row(Fragment screen, String text) {
        View view = find(screen.getView(), text);
        while (view != null && !(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) view = (View) view.getParent();
        return view;
    }

    private static EditText input(Fragment screen, String hint) {
        // The hint lookup must land on a TextInputLayout; the assert names the hint when nothing
        // is found.
        TextInputLayout layout = (TextInputLayout) find(screen.getView(), hint);
        assertNotNull("field " + hint, layout);
        return layout.getEditText();
    }

    private void type(Fragment screen, String hint, String text) {
        input(screen, hint).setText(text);
        app.waitFor("idle", () -> true);
    }

    private <T extends Fragment> T dialog(Class<T> type, String tag) {
        // Waits until the tagged fragment exists and has the expected type, then returns it cast.
        app.waitFor(tag, () -> type.isInstance(app.activity.getSupportFragmentManager().findFragmentByTag(tag)));
        return type.cast(app.activity.getSupportFragmentManager().findFragmentByTag(tag));
    }

    /** Picks a day (month from 0) in the date picker the app shows, and confirms it. */
    private void pickDate(int year, int month, int day) {
        DatePickerDialog picker = dialog(DatePickerDialog.class, "DatePickerDialog");
        // The date is set on the picker directly, with no tap on the calendar. OK then hands it to
        // the app.
        picker.onDayOfMonthSelected(year, month, day);
        click(picker.getView().findViewById(R.id.mdtp_ok));
    }

    /** Sets the clock of the time picker the app shows, and confirms it. */
    private void pickTime(int hour, int minute) {
        Fragment picker = dialog(TimePickerDialog.class, "TimePickerDialog");
        ((RadialPickerLayout) picker.getView().findViewById(R.id.mdtp_time_picker)).setTime(new Timepoint(hour, minute));
        click(picker.getView().findViewById(R.id.mdtp_ok));
    }

    /** Chooses the image gallery in the attachment picker and answers it with a new picture in the device's pictures. */
    private void attachFromGallery(String name) throws Exception {
        // Storage permissions come before choosing the gallery, so the app goes straight to its
        // pick intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        clickInWindows("Photo from gallery");
        Intent asked = shadowOf(app.activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, asked.getAction());
        // The picture is written into the public Pictures directory and decoded from PNG. The app
        // then gets a real file URI it can read and upload.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        File file = new File(pictures, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(Base64.getDecoder().decode(PNG));
        }
        // The answer goes back for the same intent the app started, so the app's result handling
        // gets its own request.
        shadowOf(app.activity).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        app.waitFor("idle", () -> true);
    }

    /** Clicks the view showing text in the topmost window that has one (dialogs, pop-up menus). */
    private void clickInWindows(String text) {
        app.waitFor("\"" + text + "\" on screen", () -> {
            WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
            String[] names = windows.getViewRootNames();
            // Windows are searched from the last root name back to the first, so a pop-up over the
            // screen is matched before the screen below it.
            for (int i = names.length - 1; i >= 0; i--) {
                View view = find(windows.getRootView(names[i]), text);
                if (view == null) continue;
                View item = view;
                while (!item.isClickable() && item.getParent() instanceof View && !(item.getParent() instanceof AdapterView)) item = (View) item.getParent();
                if (item.getParent() instanceof AdapterView) {
                    AdapterView<?> list = (AdapterView<?>) item.getParent();
                    int position = list.getPositionForView(item);
                    list.performItemClick(item, position, list.getItemIdAtPosition(position));
                } else {
                    item.performClick();
                }
                return true;
            }
            // Returning false keeps waitFor polling until a window shows the text.
            return false;
        });
        app.waitFor("idle", () -> true);
    }

    /** A picture is attached and its upload has ended. */
    private static boolean uploaded(Fragment screen) {
        View image = find(screen.getView(), R.id.attachmentEditableImage);
        // An image must be present, and both the progress and retry views hidden: the upload is
        // done and has not failed.
        return image != null && !find(screen.getView(), R.id.attachmentEditableProgress).isShown()
                && !find(screen.getView(), R.id.attachmentEditableRetry).isShown();
    }

    /** The user's request of the type named so, as the stand-in holds it. */
    private JsonObject request(String type) {
        for (JsonElement r : app.backend.requests(PHONE))
            if (type.equals(r.getAsJsonObject().get("Name").getAsString())) return r.getAsJsonObject();
        return null;
    }

    /** A filed form's fields by name. */
    private static Map<String, JsonObject> fields(JsonElement request) {
        Map<String, JsonObject> r = new HashMap<>();
        for (JsonElement g : request.getAsJsonObject().getAsJsonArray("Groups"))
            for (JsonElement f : g.getAsJsonObject().getAsJsonArray("Fields")) r.put(f.getAsJsonObject().get("Name").getAsString(), f.getAsJsonObject());
        return r;
    }

    private static String value(Map<String, JsonObject> fields, String name) {
        JsonElement v = fields.get(name).get("Value");
        // A missing Value and a JSON null both give null; anything else is read as a string.
        return v == null || v.isJsonNull() ? null : v.getAsString();
    }
}
