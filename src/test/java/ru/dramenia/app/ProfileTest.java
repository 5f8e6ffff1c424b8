/*
 * Drives the signed-in profile screens through AppDriver against its backend, using one user,
 * IVAN, for every test. Each test starts from openFromMenu, which signs in, opens the Menu tab and
 * taps a row. The test then acts on the views the way a user would and reads what the server
 * stored through app.backend.user. The tap and look-up helpers walk the view tree by shown text or
 * hint. Dialogs and pickers are reached through ShadowDialog or by their fragment tag. app.waitFor
 * polls until a condition holds, so each step waits for the asynchronous screen before it acts.
 */
package ru.dramenia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.wdullaer.materialdatetimepicker.time.Timepoint;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.util.DataSource;

import ru.dramenia.app.ui.bonuscard.BonusCardFragment;
import ru.dramenia.app.ui.home.HomeFragment;
import ru.dramenia.app.ui.locality.LocalitySelectionFragment;
import ru.dramenia.app.ui.profile.edit.ProfileEditFragment;
import ru.dramenia.app.ui.profile.settings.ProfileSettingsFragment;

/** The profile: edit it (43), pick the locality (44), notification settings (45), bonus card (41). */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * The phone number IVAN signs in with. It is also the key for reading his stored profile from
     * app.backend.
     */
    private static final String IVAN = "79990000001";

    /**
     * A new driver for each test instance. tearDown closes it, so no screen or backend state
     * carries over between tests.
     */
    private final AppDriver app = new AppDriver();

    @After
    public void tearDown() {
        app.close();
    }

    /** Ivan changes his name, e-mail, birthday, gender and his own fields; the server stores them. */
    @Test
    public void editProfile() {
        View edit = openFromMenu("Edit profile", ProfileEditFragment.class);
        // The form fills in asynchronously, so later edits would be overwritten if made before the
        // loaded name shows.
        app.waitFor("the user's data", () -> "Ivan".contentEquals(((TextView) edit.findViewById(R.id.profileInputName)).getText()));
        // The avatar: the first option ("Image") asks the gallery for a picture.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The storage permissions are granted first, so tapping the photo leads to the options
        // list and not to a permission request.
        edit.findViewById(R.id.profilePhoto).performClick();
        app.waitFor("the image options", () -> ShadowDialog.getLatestDialog() != null);
        ListView options = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Tapping the first list item goes through the adapter's view and performItemClick, the
        // same path a real tap takes.
        options.performItemClick(options.getAdapter().getView(0, null, options), 0, 0);
        // The gallery is only asked for through the next started activity; no picture is returned
        // here.
        assertEquals(Intent.ACTION_PICK, shadowOf(app.activity).getNextStartedActivity().getAction());
        ((TextView) edit.findViewById(R.id.profileInputName)).setText("Vanya");
        ((TextView) edit.findViewById(R.id.profileInputEmail)).setText("vanya@example.com");
        // The stored Gender is checked below to be false after "Female" is chosen.
        clickText(edit, "Female");
        edit.findViewById(R.id.profileInputBirthday).performClick();
        app.waitFor("the date picker", () -> app.activity.getSupportFragmentManager().findFragmentByTag("DatePickerDialog") != null);
        DatePickerDialog picker = (DatePickerDialog) app.activity.getSupportFragmentManager().findFragmentByTag("DatePickerDialog");
        app.waitFor("the date picker's view", () -> picker.getDialog() != null && picker.getDialog().isShowing());
        // Calendar months count from 0, so MARCH here is the "1991-03-08" checked in the stored
        // Birthday.
        picker.onDayOfMonthSelected(1991, Calendar.MARCH, 8);
        picker.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        ((TextView) withHint(edit, "Favourite drink")).setText("Flat white");
        clickText(edit, "Send me offers");
        clickText(edit, "Done");
        // The wait is on Appeal because that is where the edited name lands; once it reads
        // "Vanya", the rest of the save is checked.
        app.waitFor("the stored profile", () -> "Vanya".equals(app.backend.user(IVAN).get("Appeal").getAsString()));
        JsonObject user = app.backend.user(IVAN);
        assertEquals("vanya@example.com", user.get("Email").getAsString());
        assertFalse(user.get("Gender").getAsBoolean());
        assertTrue(user.get("Birthday").getAsString().startsWith("1991-03-08"));
        // The expected list is the Value of each entry in Fields, in server order: the drink text,
        // then the offers switch as "true".
        assertEquals("[Flat white, true]", fieldValues(user).toString());
    }

    /** The mistake: an emptied name is refused by the form's own check, and nothing is sent. */
    @Test
    public void emptyNameIsRefused() {
        View edit = openFromMenu("Edit profile", ProfileEditFragment.class);
        app.waitFor("the user's data", () -> "Ivan".contentEquals(((TextView) edit.findViewById(R.id.profileInputName)).getText()));
        ((TextView) edit.findViewById(R.id.profileInputName)).setText("");
        clickText(edit, "Done");
        // The refusal message is looked for on the whole window, so it is found wherever it is
        // shown.
        app.waitFor("the refusal", () -> find(app.activity.getWindow().getDecorView(), "Fill in all required fields") != null);
        assertEquals("Это обязательное поле", ((TextInputLayout) edit.findViewById(R.id.profileInputLayoutName)).getError().toString());
        // The screen stays open and Appeal keeps "Ivan", which shows no update reached the server.
        assertTrue(app.currentFragment() instanceof ProfileEditFragment);
        assertEquals("Ivan", app.backend.user(IVAN).get("Appeal").getAsString());
    }

    /**
     * Ivan, in Saint Petersburg, sees it first and marked as nearest, finds Kazan by search on the
     * locality screen; the profile shows it and the server stores it.
     */
    @Test
    public void pickLocality() {
        // Location permissions and a simulated GPS fix must be in place before the screen opens,
        // so the locality list can be sorted and marked by distance.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(59.94);
        here.setLongitude(30.31);
        // A current time keeps the fix from looking stale to code that checks its age.
        here.setTime(System.currentTimeMillis());
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).simulateLocation(here);
        View edit = openFromMenu("Edit profile", ProfileEditFragment.class);
        // Moscow is the locality the profile starts with; the wait proves the form has loaded
        // before the city field is tapped.
        app.waitFor("the user's data", () -> "Moscow, Moscow".contentEquals(((TextView) edit.findViewById(R.id.profileInputCity)).getText()));
        edit.findViewById(R.id.profileInputCity).performClick();
        View select = app.waitForScreen(LocalitySelectionFragment.class).requireView();
        // The nearest mark sits in the row two levels above the name's TextView, so the wait
        // climbs two parents before looking for localityNearest.
        app.waitFor("the nearest locality", () -> find(select, "Saint Petersburg") != null
                && ((View) find(select, "Saint Petersburg").getParent().getParent()).findViewById(R.id.localityNearest).getVisibility() == View.VISIBLE);
        // Of the three known names, the first one in visible order must be Saint Petersburg, so
        // the nearest locality is listed first.
        assertEquals("Saint Petersburg", AppDriver.visibleTexts(select).stream().filter(t -> t.matches("Moscow|Kazan|Saint Petersburg")).findFirst().get());
        ((TextView) select.findViewById(R.id.searchInput)).setText("Kaz");
        // "Kaz" must both show Kazan and hide Moscow, which proves the list was filtered and not
        // just scrolled.
        app.waitFor("the found locality", () -> find(select, "Kazan") != null && find(select, "Moscow") == null);
        clickText(select, "Kazan");
        View back = app.waitForScreen(ProfileEditFragment.class).requireView();
        app.waitFor("the picked locality", () -> "Kazan, Tatarstan".contentEquals(((TextView) back.findViewById(R.id.profileInputCity)).getText()));
        clickText(back, "Done");
        // Choosing the locality only changes the form; it reaches the server after Done, when
        // Location.Id becomes 3, the id this test expects for Kazan.
        app.waitFor("the stored locality", () -> app.backend.user(IVAN).getAsJsonObject("Location").get("Id").getAsLong() == 3);
    }

    /** Ivan turns notifications off, keeps weekdays 9:00-21:00 and picks the default sound in the system picker. */
    @Test
    public void notificationSettings() {
        View settings = openFromMenu("Settings", ProfileSettingsFragment.class);
        // settingItemsLayout becomes visible once the settings have loaded; tapping before that
        // would miss the rows.
        app.waitFor("the settings", () -> settings.findViewById(R.id.settingItemsLayout).getVisibility() == View.VISIBLE);
        clickText(settings, "Allow notifications");
        // The switch is saved at once, with no Done step, so the wait is on the stored
        // NotificationEnabled.
        app.waitFor("notifications off", () -> !app.backend.user(IVAN).get("NotificationEnabled").getAsBoolean());

        clickText(settings, "Days");
        app.waitFor("the days list", () -> ShadowDialog.getLatestDialog() != null);
        AlertDialog days = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = days.getListView();
        // Items 0 to 4 are tapped, so the PushDays value awaited below has the five low bits set:
        // 0b11111, which is 31.
        for (int i = 0; i < 5; i++) list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        days.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.waitFor("weekdays stored", () -> app.backend.user(IVAN).get("PushDays").getAsInt() == 0b11111);

        clickText(settings, "Time");
        // One tap on "Time" opens two pickers in turn, the start under one tag and the end under
        // the other.
        pickTime("time_start_selection_tag", 9, 0);
        pickTime("time_end_selection_tag", 21, 0);
        app.waitFor("the hours shown", () -> find(settings, "09:00 - 21:00") != null);
        // PushTime is the start in minutes, 9 * 60 = 540. PushTimeDuration is 21:00 minus 9:00, 12
        // * 60 = 720 minutes.
        assertEquals(9 * 60, app.backend.user(IVAN).get("PushTime").getAsInt());
        assertEquals(12 * 60, app.backend.user(IVAN).get("PushTimeDuration").getAsInt());

        // The picker activity is registered before the tap, so the app's picker intent finds an
        // activity to start.
        systemRingtonePicker();
        clickText(settings, "Sound");
        app.waitFor("the ringtone picker", () -> shadowOf(app.activity).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult picker = shadowOf(app.activity).getNextStartedActivityForResult();
        assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, picker.intent.getAction());
        Uri sound = Settings.System.DEFAULT_NOTIFICATION_URI;
        // The media player shadow is given info for the picked URI, so playing or preparing that
        // sound succeeds under Robolectric.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app.activity, sound), new ShadowMediaPlayer.MediaInfo());
        // The picker's answer is delivered with the same intent the app started and the picked URI
        // as the extra; "Default sound" is then expected on screen.
        shadowOf(app.activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, sound));
        app.waitFor("the picked sound", () -> find(settings, "Default sound") != null);
    }

    /** Ivan's bonus card shows its number as a barcode and his balance. */
    @Test
    public void showBonusCard() {
        View card = openFromMenu("Bonus card", BonusCardFragment.class);
        // The wait is on the card number's text; after that the balance and barcode image are read
        // at once.
        app.waitFor("the card", () -> find(card, "2000000000017") != null);
        assertNotNull(find(card, "Balance: 350 points"));
        assertNotNull(((ImageView) card.findViewById(R.id.bonusCardBarCode)).getDrawable());
    }

    /** Turns the shown time picker's dial to the time and taps OK. */
    private void pickTime(String tag, int hour, int minute) {
        // The dialog fragment is first looked up by tag, then its dialog must be showing before
        // its views can be found.
        app.waitFor("the time picker", () -> app.activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        TimePickerDialog picker = (TimePickerDialog) app.activity.getSupportFragmentManager().findFragmentByTag(tag);
        app.waitFor("the time picker's view", () -> picker.getDialog() != null && picker.getDialog().isShowing());
        RadialPickerLayout dial = picker.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_time_picker);
        // The dial is set in code, with no touch on the clock face; OK then confirms the time.
        dial.setTime(new Timepoint(hour, minute));
        picker.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
    }

    /** The system's ringtone picker, which a device has and Robolectric's package manager lacks. */
    private void systemRingtonePicker() {
        // The provider package and class name a component that the shadow package manager
        // otherwise lacks.
        ComponentName picker = new ComponentName("com.android.providers.media", "com.android.providers.media.RingtonePickerActivity");
        ShadowPackageManager packageManager = shadowOf(app.activity.getPackageManager());
        // The activity is added only if it is missing, so a second call in one test does not
        // register it twice.
        packageManager.addActivityIfNotPresent(picker);
        IntentFilter filter = new IntentFilter(RingtoneManager.ACTION_RINGTONE_PICKER);
        // The intent filter needs the DEFAULT category, or an implicit ACTION_RINGTONE_PICKER
        // intent would not resolve to this activity.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        packageManager.addIntentFilterForActivity(picker, filter);
    }

    /** Signs Ivan in, opens the Menu tab and taps the row. */
    private <T extends Fragment> View openFromMenu(String row, Class<T> screen) {
        // Setting this app config before launch makes the app require sign-in, so signIn can reach
        // the home screen as IVAN.
        app.backend.setAppConfig("mobileAppConfig_needAuthorize", "true");
        app.launch();
        app.signIn(IVAN);
        app.waitForScreen(HomeFragment.class);
        View window = app.activity.getWindow().getDecorView();
        clickText(window, "Menu");
        // scrollDown always returns false, so each unmatched poll scrolls the lists and the wait
        // keeps going until the row scrolls into view.
        app.waitFor("the menu row " + row, () -> find(window, row) != null || scrollDown(window));
        clickText(window, row);
        return app.waitForScreen(screen).requireView();
    }

    /**
     * Collects the Value of every entry in the user's Fields array as a string, keeping the
     * array's order.
     */
    private static List<String> fieldValues(JsonObject user) {
        List<String> values = new ArrayList<>();
        for (JsonElement field : user.getAsJsonArray("Fields")) values.add(field.getAsJsonObject().get("Value").getAsString());
        return values;
    }

    /** The text field whose input layout shows the hint. */
    private static View withHint(View view, String hint) {
        // A depth-first search for the TextInputLayout whose hint matches exactly; it returns that
        // layout's EditText, or null when none matches.
        if (view instanceof TextInputLayout && hint.contentEquals(((TextInputLayout) view).getHint())) return ((TextInputLayout) view).getEditText();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withHint(group.getChildAt(i), hint);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Scrolls the lists under root down a little, as a user's swipe does; always false. */
    private static boolean scrollDown(View root) {
        // Half a list's height per call, so repeated calls page through a long menu without
        // skipping past a row.
        if (root instanceof RecyclerView && root.isShown()) root.scrollBy(0, root.getHeight() / 2);
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) scrollDown(group.getChildAt(i));
        }
        return false;
    }

    /** Clicks the nearest clickable view around the shown text. */
    private static void clickText(View root, String text) {
        View view = find(root, text);
        assertNotNull("no view shows " + text, view);
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
    }

    private static View find(View view, String text) {
        // Subtrees that are not VISIBLE are skipped, so hidden copies of a text never match; the
        // first match in depth-first order wins.
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
