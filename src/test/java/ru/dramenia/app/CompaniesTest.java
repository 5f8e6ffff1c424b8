/*
 * Robolectric UI tests for the companies screens, run through an AppDriver and its in-process
 * backend. Each test first sets backend config values or buttons, then starts the app with
 * launch() or signIn(). It then waits on screens found by walking the fragment tree, taps views
 * located by their text, and asserts on visible texts or on the user record the backend keeps.
 * Nothing on screen is read directly after an action: every check polls through app.waitFor,
 * because loads finish asynchronously. The subscriptions and muted helpers read the backend's JSON
 * user record back, so state changes are confirmed where they are stored rather than only on
 * screen.
 */
package ru.dramenia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.dramenia.app.domain.company.CompanyMapData;
import ru.dramenia.app.ui.auth.AuthFragment;
import ru.dramenia.app.ui.company.categories.CompanyCategoriesFragment;
import ru.dramenia.app.ui.company.detail.CompanyDetailFragment;
import ru.dramenia.app.ui.company.features.checkin.CheckInFragment;
import ru.dramenia.app.ui.company.features.info.CompanyInfoFragment;
import ru.dramenia.app.ui.company.features.map.CompaniesMapFragment;
import ru.dramenia.app.ui.company.features.search.CompanySearchFragment;
import ru.dramenia.app.ui.company.list.branches.BranchesListFragment;
import ru.dramenia.app.ui.company.list.cells.CompaniesCellsFragment;
import ru.dramenia.app.ui.company.list.companies.CompaniesListFragment;
import ru.dramenia.app.ui.companyselection.CompanySelectionFragment;
import ru.dramenia.app.ui.home.HomeFragment;
import ru.dramenia.app.ui.plus.PlusFragment;

/**
 * The companies area (jobs 10-17): the companies tab in each mode, search, categories, subscriptions,
 * picking a company for an action, a company's page, its info and contacts, the map screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CompaniesTest {
    private static final String IVAN = "79990000001";
    /** Olga is subscribed to Coffee Point and Fitness Club Pulse in the seed. */
    private static final String OLGA = "79990000002";

    /** The app bar buttons of the companies list (search, favourites, map) and of a company's page (info, search). */
    private static final int FAVOURITES = 1, MAP = 2, INFO = 0;

    /**
     * JUnit builds a new instance for every test method, so each test gets its own driver and
     * backend; tearDown closes it.
     */
    private final AppDriver app = new AppDriver();

    @After
    public void tearDown() {
        // Runs after every test whether it passed or failed, so no driver is left open for the
        // next test.
        app.close();
    }

    // job 10, list mode (the default): the home screen's first tab lists the companies

    @Test
    public void listModeShowsCompaniesOnHomeTab() {
        // No config is set, so this exercises the default companies mode, which must put a
        // CompaniesListFragment under the home screen's first tab.
        launch();
        CompaniesListFragment list = child(CompaniesListFragment.class);
        // The first wait is what lets the following plain assertions run: once one company name
        // shows, the list has loaded, and the others are checked without polling.
        waitForText(list, "Fitness Club Pulse");
        assertTrue(texts(list).contains("Coffee Point"));
        assertTrue(texts(list).contains("Beauty Studio Lotos"));
    }

    // job 10, tree mode: companies with their branches, nearest branch first, with the distance

    @Test
    public void treeModeShowsBranchesByDistance() {
        // Both values go to the backend before launch; every test here sets config before starting
        // the app.
        app.backend.setAppConfig("mobileAppConfig_screenCompaniesMode", "tree");
        app.backend.setAppConfig("mobileAppConfig_showDistanceToBranch", "true");
        // Both location permissions are granted on the shadow application so the tree screen can
        // take the simulated fix below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        launch();
        BranchesListFragment tree = child(BranchesListFragment.class);
        waitForText(tree, "Coffee Point on Arbat");
        // A position fix comes in: the user stands on Arbat, next to the second Coffee Point.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(55.7521);
        here.setLongitude(37.5935);
        here.setTime(System.currentTimeMillis());
        // Robolectric's shadow LocationManager hands this fix to the app's registered listeners as
        // if the GPS provider produced it.
        shadowOf(locationManager()).simulateLocation(here);
        // Polls the Arbat row until its distance reads "33 m"; the fix set above sits that close
        // to that branch.
        app.waitFor("the distances", () -> texts(row(tree, "Coffee Point on Arbat")).contains("33 m"));
        List<String> texts = texts(tree);
        // Nearest first: Arbat is 33 m away and Tverskaya about 1 km, so Arbat's text must come
        // earlier in the visible order.
        assertTrue(texts.indexOf("Coffee Point on Arbat") < texts.indexOf("Coffee Point on Tverskaya"));
        // The farther branch's distance is shown in kilometres, so this row's text must include "1
        // km".
        assertTrue(texts(row(tree, "Coffee Point on Tverskaya")).contains("1 km"));
        assertTrue(texts.contains("Lotos on Lenina"));
        // Tree mode lists branch rows, and this company's name must not appear among them.
        assertFalse(texts.contains("Fitness Club Pulse"));
    }

    // job 10, tiles mode: company tiles under the promo actions strip

    @Test
    public void cellsModeShowsCompanyTilesAndStocks() {
        app.backend.setAppConfig("mobileAppConfig_screenCompaniesMode", "cells");
        launch();
        CompaniesCellsFragment cells = child(CompaniesCellsFragment.class);
        waitForText(cells, "Coffee Point");
        assertTrue(texts(cells).contains("Second coffee free"));
        // RecyclerView only binds rows near the viewport, so the last tile's text exists only
        // after scrolling.
        RecyclerView tiles = cells.requireView().findViewById(R.id.recyclerView);
        // Scrolls to the adapter's last position, count minus one; with an empty adapter this
        // would be -1.
        tiles.scrollToPosition(tiles.getAdapter().getItemCount() - 1);
        waitForText(cells, "Fitness Club Pulse");
    }

    // job 10, single mode: the tab is the app's own company page

    @Test
    public void singleModeOpensTheAppsCompany() {
        app.backend.setAppConfig("mobileAppConfig_screenCompaniesMode", "single");
        launch();
        CompanyDetailFragment detail = child(CompanyDetailFragment.class);
        // The page title shows before its catalog, so the two waits run in that order.
        waitForText(detail, "Coffee Point");
        waitForText(detail, "Cappuccino");
    }

    // job 11: the map screen from the list; without a map the contact sheet still works

    @Test
    public void mapScreenShowsContactsAndDials() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Without an activity that takes ACTION_DIAL with a tel: scheme, the dial intent would
        // have nowhere to resolve.
        deviceHandles(Intent.ACTION_DIAL, "tel");
        launch();
        CompaniesListFragment list = child(CompaniesListFragment.class);
        waitForText(list, "Coffee Point");
        // Index 2 of the list's app bar actions is the map button.
        appBarAction(list, MAP).performClick();
        CompaniesMapFragment map = app.waitForScreen(CompaniesMapFragment.class);
        assertTrue(texts(map).contains("Map"));
        // There is no map under Robolectric, so the marker tap is made through the screen's own handler.
        ArrayList<CompanyMapData> companies = map.requireArguments().getParcelableArrayList("arg_companies");
        map.showCompanyInfo(companies.get(0));
        waitForText(map, "+74950000001");
        click(map, "+74950000001");
        // getNextStartedActivity returns the intent the tap started, so the dial intent's action
        // and data can be checked.
        Intent dial = shadowOf(app.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+74950000001", dial.getDataString());
    }

    // job 12: typing in the company search filters through Company/Get?searchString;
    // a query that matches nothing shows the empty state; a found company opens its page

    @Test
    public void searchFiltersCompaniesAndShowsEmptyState() {
        launch();
        CompaniesListFragment list = child(CompaniesListFragment.class);
        waitForText(list, "Coffee Point");
        // Index 1 of the app bar, FAVOURITES, is the button that opens CompanySearchFragment in
        // these tests.
        appBarAction(list, FAVOURITES).performClick();
        CompanySearchFragment search = app.waitForScreen(CompanySearchFragment.class);
        waitForText(search, "Fitness Club Pulse");
        // type sets the field's text without waiting, so each query is followed by a waitForText
        // on its result.
        type(search, "bakery");
        // "bakery" matches no company, so the screen must switch to its empty-state text.
        waitForText(search, "Nothing here yet");
        assertFalse(texts(search).contains("Fitness Club Pulse"));
        type(search, "lotos");
        waitForText(search, "Beauty Studio Lotos");
        assertFalse(texts(search).contains("Coffee Point"));
        // A found company opens its page, which must show the same company's name.
        click(search, "Beauty Studio Lotos");
        waitForText(app.waitForScreen(CompanyDetailFragment.class), "Beauty Studio Lotos");
    }

    // job 13: the categories screen, from a "+" button while the home screen has the categories tab;
    // a category with children opens its level, a leaf the companies in it

    @Test
    public void categoriesLeadToTheCompaniesOfACategory() {
        // Button slots are set before signIn, so the home screen is built with a categories tab
        // and the "+" sheet has a Categories entry.
        app.backend.setButton(2, "Categories", "company-categories"); // the News tab
        app.backend.setButton(16, "Categories", "company-categories"); // the "+" sheet's Feedback
        signIn(OLGA);
        // After signIn the current fragment is the home screen, which holds the "+" button.
        app.currentFragment().requireView().findViewById(R.id.plusButton).performClick();
        // Right after the tap the sheet may not exist yet or may have no view, so both are polled.
        app.waitFor("the plus sheet", () -> plusSheet() != null && plusSheet().getView() != null);
        click(plusSheet(), "Categories");
        CompanyCategoriesFragment categories = child(CompanyCategoriesFragment.class);
        waitForText(categories, "Food and drinks");
        assertTrue(texts(categories).contains("Beauty"));
        click(categories, "Food and drinks");
        // A sub-level opens a new CompanyCategoriesFragment; comparing against the first instance
        // tells the new level from the one already shown.
        app.waitFor("the sub-level", () -> app.currentFragment() != categories && app.currentFragment() instanceof CompanyCategoriesFragment);
        Fragment cafes = app.currentFragment();
        waitForText(cafes, "Cafes");
        click(cafes, "Cafes");
        // A leaf category has no children, so it leads to the company selection screen filtered to
        // that category.
        CompanySelectionFragment selection = app.waitForScreen(CompanySelectionFragment.class);
        waitForText(selection, "Coffee Point");
        assertFalse(texts(selection).contains("Fitness Club Pulse"));
    }

    // job 14: subscribe in the company search, mute and unsubscribe in the list

    @Test
    public void subscribeMuteAndUnsubscribe() {
        // IVAN is not subscribed to company id 2 at the start, which is why that row's
        // subscription control is hidden.
        signIn(IVAN);
        CompaniesListFragment list = child(CompaniesListFragment.class);
        waitForText(list, "Beauty Studio Lotos");
        // The list's third control unsubscribes and removes, so it shows on subscribed companies only.
        assertFalse(row(list, "Beauty Studio Lotos").findViewById(R.id.companySubscription).isShown());
        appBarAction(list, FAVOURITES).performClick();
        CompanySearchFragment search = app.waitForScreen(CompanySearchFragment.class);
        waitForText(search, "Beauty Studio Lotos");
        // The same control subscribes from the search list.
        row(search, "Beauty Studio Lotos").findViewById(R.id.companySubscription).performClick();
        // Polls the backend user record until id 2 appears in its Subscriptions array.
        app.waitFor("the subscription", () -> subscriptions(IVAN).contains(2L));
        // Leaving the screen drops a call still running: the app is given its answer first.
        app.waitForQuiet();

        // Back returns to the list, which is looked up again because the earlier reference may not
        // be the fragment now shown.
        app.activity.onBackPressed();
        CompaniesListFragment back = child(CompaniesListFragment.class);
        // row() returns null until the reloaded list shows the company, so it is checked before
        // the bell's visibility.
        app.waitFor("the bell", () -> row(back, "Beauty Studio Lotos") != null
                && row(back, "Beauty Studio Lotos").findViewById(R.id.companyNotification).getVisibility() == View.VISIBLE);
        // Tapping the bell mutes the company; the backend must then list id 2 under
        // MutedCompanies.
        row(back, "Beauty Studio Lotos").findViewById(R.id.companyNotification).performClick();
        app.waitFor("muting", () -> muted(IVAN).contains(2L));

        // On a subscribed row this control unsubscribes, so id 2 must leave the Subscriptions
        // array.
        row(back, "Beauty Studio Lotos").findViewById(R.id.companySubscription).performClick();
        app.waitFor("the unsubscription", () -> !subscriptions(IVAN).contains(2L));
    }

    // job 15: a "+" action without a company lets the user pick one; the pick comes back as the result

    @Test
    public void checkInAsksForTheCompany() {
        // OLGA is subscribed to two companies, so the picker must list them and leave out one she
        // is not subscribed to.
        signIn(OLGA);
        app.currentFragment().requireView().findViewById(R.id.plusButton).performClick();
        // The sheet is also polled until its "Check in" entry shows, since the buttons may appear
        // after the sheet's view does.
        app.waitFor("the plus sheet", () -> plusSheet() != null && plusSheet().getView() != null
                && texts(plusSheet()).contains("Check in"));
        click(plusSheet(), "Check in");
        CompanySelectionFragment selection = app.waitForScreen(CompanySelectionFragment.class);
        waitForText(selection, "Fitness Club Pulse");
        assertFalse(texts(selection).contains("Beauty Studio Lotos"));
        click(selection, "Coffee Point");
        // The picked company comes back to the check-in screen, which then lists that company's
        // branches.
        CheckInFragment checkIn = app.waitForScreen(CheckInFragment.class);
        waitForText(checkIn, "Coffee Point on Arbat");
    }

    // job 16: a company's page: catalog, promo actions, buttons, rating; the Chat button opens a chat

    @Test
    @Config(qualifiers = "w320dp-h470dp")
    public void companyPageShowsCatalogAndOpensChat() {
        // The method's qualifiers give a narrower, shorter screen than the class's, so the header
        // strip cannot show all its buttons at once.
        signIn(IVAN);
        CompaniesListFragment list = child(CompaniesListFragment.class);
        waitForText(list, "Coffee Point");
        click(list, "Coffee Point");
        CompanyDetailFragment detail = app.waitForScreen(CompanyDetailFragment.class);
        waitForText(detail, "Cappuccino");
        waitForText(detail, "Second coffee free");
        List<String> texts = texts(detail);
        assertTrue(texts.contains("Desserts") && texts.contains("Latte"));
        // The first buttons show beside the logo; the strip scrolls sideways to the rating.
        RecyclerView header = detail.requireView().findViewById(R.id.headerRecyclerView);
        waitForText(detail, "Chat");
        // Position 3 of the header strip is scrolled into view so the rating item is bound and its
        // texts become visible.
        header.scrollToPosition(3);
        waitForText(detail, "Rating");
        assertTrue(texts(detail).contains("8.5"));
        click(detail, "Chat");
        // Tapping Chat must create exactly one conversation for IVAN on the backend, named after
        // the company.
        app.waitFor("the conversation", () -> app.backend.conversations(IVAN).size() == 1);
        assertEquals("Coffee Point", app.backend.conversations(IVAN).get(0).getAsJsonObject().get("Name").getAsString());
    }

    // job 17: company info: contacts, branches; a tap on the phone dials, on the e-mail writes

    @Test
    public void companyInfoListsContactsAndDials() {
        // The e-mail tap goes out through ACTION_CHOOSER, which carries no data, so its filter is
        // added with no scheme.
        deviceHandles(Intent.ACTION_DIAL, "tel");
        deviceHandles(Intent.ACTION_CHOOSER, null);
        launch();
        CompaniesListFragment list = child(CompaniesListFragment.class);
        waitForText(list, "Coffee Point");
        click(list, "Coffee Point");
        CompanyDetailFragment detail = app.waitForScreen(CompanyDetailFragment.class);
        // The info screen shows the company as stored; the page's own load, with the branches, is stored first.
        app.waitForQuiet();
        // Index 0 of the company page's app bar is the info button.
        appBarAction(detail, INFO).performClick();
        CompanyInfoFragment info = app.waitForScreen(CompanyInfoFragment.class);
        waitForText(info, "+74950000001");
        List<String> texts = texts(info);
        assertTrue(texts.contains("hello@coffee.example"));
        assertTrue(texts.contains("Coffee Point on Arbat"));
        // Each tap starts one activity, and getNextStartedActivity takes them in order: first the
        // dial, then the chooser.
        click(info, "+74950000001");
        Intent dial = shadowOf(app.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+74950000001", dial.getDataString());
        click(info, "hello@coffee.example");
        Intent mail = shadowOf(app.activity).getNextStartedActivity();
        // The chooser wraps the real intent in EXTRA_INTENT; its data's scheme-specific part is
        // the address after the scheme.
        Intent target = mail.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("hello@coffee.example", target.getData().getSchemeSpecificPart());
    }

    // ---- helpers

    private void launch() {
        // Starts the app without signing in and returns once the home screen shows.
        app.launch();
        app.waitForScreen(HomeFragment.class);
    }

    /** Signs in through the app's authorize screen, as the user does, and waits for the home screen. */
    private void signIn(String phone) {
        // Setting needAuthorize makes launch open AuthFragment first, so the sign-in runs through
        // that screen.
        app.backend.setAppConfig("mobileAppConfig_needAuthorize", "true");
        app.launch();
        AuthFragment auth = app.waitForScreen(AuthFragment.class);
        View root = auth.requireView();
        ((TextView) root.findViewById(R.id.authPhoneInput)).setText(phone);
        // The same button sends the phone number first and later confirms the code.
        root.findViewById(R.id.authSendCode).performClick();
        // The backend records the code it issues, so polling lastCode shows the request went
        // through.
        app.waitFor("the SMS code", () -> app.backend.lastCode(phone) != null);
        // The phone field's layout turning disabled is taken as the sign of the code step; only
        // then is the code typed in.
        app.waitFor("the code field", () -> !root.findViewById(R.id.authPhoneInputLayout).isEnabled());
        ((TextView) root.findViewById(R.id.authCodeInput)).setText(app.backend.lastCode(phone));
        root.findViewById(R.id.authSendCode).performClick();
        app.waitForScreen(HomeFragment.class);
    }

    /** Installs an app on the device that handles the action (a dialer, the chooser). */
    private static void deviceHandles(String action, String scheme) {
        // Adds a fake activity to Robolectric's package manager so implicit intents for the action
        // resolve.
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // The package is "device." plus the action string, and the class name is the action
        // itself, so each action gets its own component.
        ComponentName handler = new ComponentName("device." + action, action);
        shadowOf(pm).addActivityIfNotPresent(handler);
        IntentFilter filter = new IntentFilter(action);
        // startActivity resolves implicit intents with CATEGORY_DEFAULT, so the filter must
        // declare it to match.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // A null scheme leaves the filter with no data scheme, so it matches intents that carry no
        // data, like the chooser.
        if (scheme != null) filter.addDataScheme(scheme);
        shadowOf(pm).addIntentFilterForActivity(handler, filter);
    }

    private static LocationManager locationManager() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    /** The shown fragment of that type anywhere under the screen (home tabs are child fragments). */
    private <T extends Fragment> T child(Class<T> type) {
        // Waits under the type's simple name, then searches again to return the fragment found.
        app.waitFor(type.getSimpleName(), () -> find(app.currentFragment(), type) != null);
        return find(app.currentFragment(), type);
    }

    private static <T extends Fragment> T find(Fragment root, Class<T> type) {
        // Fragments that are not added are skipped together with their children.
        if (root == null || !root.isAdded()) return null;
        // A match must also have a view; a fragment of the right type whose view is gone is passed
        // over and the search goes on into its children.
        if (type.isInstance(root) && root.getView() != null) return type.cast(root);
        // Depth first in each child manager's order; the first match wins.
        for (Fragment child : root.getChildFragmentManager().getFragments()) {
            T found = find(child, type);
            if (found != null) return found;
        }
        return null;
    }

    private Fragment plusSheet() {
        // The sheet is looked for in the activity's own fragment manager first, then anywhere
        // under the current screen.
        for (Fragment f : app.activity.getSupportFragmentManager().getFragments()) if (f instanceof PlusFragment) return f;
        return find(app.currentFragment(), PlusFragment.class);
    }

    private static List<String> texts(Fragment f) {
        View v = f.getView();
        // A fragment without a view gives an empty list, so polling predicates return false
        // instead of throwing.
        return v == null ? new ArrayList<>() : AppDriver.visibleTexts(v);
    }

    private static List<String> texts(View v) {
        return v == null ? new ArrayList<>() : AppDriver.visibleTexts(v);
    }

    private void waitForText(Fragment f, String text) {
        try {
            // Wraps the wait so a timeout reports the fragment's class and every text it shows at
            // that moment.
            app.waitFor("\"" + text + "\"", () -> texts(f).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + " on " + f.getClass().getSimpleName() + ", which shows " + texts(f));
        }
    }

    /** The shown text view with exactly this text, or null. */
    private static TextView textView(View view, String text) {
        // Only the view's own visibility is checked, so GONE and INVISIBLE subtrees are skipped;
        // ancestors above the starting view are not checked.
        if (view.getVisibility() != View.VISIBLE) return null;
        // contentEquals compares characters, so styled text matches the plain string too.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = textView(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the text as the user does: the nearest clickable view that holds it. */
    private void click(Fragment f, String text) {
        // Finds the first visible text view with the exact text, depth first.
        View v = textView(f.requireView(), text);
        assertTrue("no \"" + text + "\" to tap", v != null);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
        app.waitFor("idle", () -> true);
    }

    /** The list row that shows this text. */
    private static View row(Fragment f, String text) {
        // Returns null while the text is absent, so callers can poll with it.
        View v = textView(f.requireView(), text);
        if (v == null) return null;
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    private static View appBarAction(Fragment f, int index) {
        // Depends on the order of buttons inside appBarActionsContainer, which the FAVOURITES, MAP
        // and INFO constants index.
        return ((ViewGroup) f.requireView().findViewById(R.id.appBarActionsContainer)).getChildAt(index);
    }

    private static void type(Fragment f, String text) {
        ((TextView) f.requireView().findViewById(R.id.searchInput)).setText(text);
    }

    /**
     * Reads the user's Subscriptions array from the backend as company ids.
     */
    private List<Long> subscriptions(String phone) {
        List<Long> r = new ArrayList<>();
        for (JsonElement e : app.backend.user(phone).getAsJsonArray("Subscriptions")) r.add(e.getAsLong());
        return r;
    }

    /**
     * Reads the MutedCompanies array the same way.
     */
    private List<Long> muted(String phone) {
        List<Long> r = new ArrayList<>();
        for (JsonElement e : app.backend.user(phone).getAsJsonArray("MutedCompanies")) r.add(e.getAsLong());
        return r;
    }
}
