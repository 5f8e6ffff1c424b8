/*
 * Robolectric tests for the main screen: bottom tabs, the "+" sheet, the side drawer, the profile
 * menu with sign-out, and the device info sent on sign-in. start() launches the app and waits for
 * company data on the first tab, and signIn() goes through the authorize screen with the code the
 * backend issued. Tabs are switched by tapping BottomNavigationView's item views. The drawer
 * animation and list scrolling are stepped by hand on Robolectric's main looper.
 */
package ru.dramenia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.dramenia.app.model.navigation.AppRouter;
import ru.dramenia.app.ui.auth.AuthFragment;
import ru.dramenia.app.ui.chat.create.ChatCreateFragment;
import ru.dramenia.app.ui.chat.list.ChatsListFragment;
import ru.dramenia.app.ui.company.list.companies.CompaniesListFragment;
import ru.dramenia.app.ui.feed.FeedFragment;
import ru.dramenia.app.ui.home.HomeFragment;
import ru.dramenia.app.ui.plus.PlusFragment;
import ru.dramenia.app.ui.profile.info.ProfileFragment;
import toothpick.Toothpick;

/**
 * The main screen: bottom tabs, the "+" sheet, the side drawer, the profile menu with sign-out,
 * and the device info it uploads on sign-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private static final String PHONE = "79990000001";
    /**
     * Every label here must appear in the profile menu, whether it is shown in the Menu tab or in
     * the drawer.
     */
    private static final List<String> MENU_BUTTONS = Arrays.asList("Edit profile", "My orders", "My appointments",
            "Bonus card", "History", "My reviews", "My requests", "My records");

    /**
     * Made fresh in setUp for each test and closed in tearDown.
     */
    private AppDriver app;

    @Before
    public void setUp() {
        app = new AppDriver();
    }

    @After
    public void tearDown() {
        app.close();
    }

    /** Job 8: each bottom tab shows its own screen (the middle slot sits under the "+" button). */
    @Test
    public void bottomTabsShowTheirScreens() {
        // start() leaves the home screen with the first tab's companies loaded.
        HomeFragment home = start();
        // Slot 2 is skipped because the "+" button covers it; tab 0 is tapped last to check the
        // switch back.
        assertTrue(tab(home, 1) instanceof FeedFragment);
        assertTrue(tab(home, 3) instanceof ChatsListFragment);
        assertTrue(tab(home, 4) instanceof ProfileFragment);
        assertTrue(tab(home, 0) instanceof CompaniesListFragment);
    }

    /** Job 8: the "+" button opens the sheet of Init's PlusButtons; a button opens its screen. */
    @Test
    public void plusSheetOpensItsButtonScreen() {
        start();
        HomeFragment home = signIn();
        // The "+" button belongs to the home screen's view, not to a tab.
        home.requireView().findViewById(R.id.plusButton).performClick();
        app.waitFor("the plus sheet", () -> plusSheet() != null && plusSheet().getView() != null);
        // All six labels must show, each coming from the app's configured plus buttons.
        assertTrue(texts(plusSheet()).containsAll(Arrays.asList("New chat", "Promo code", "Check in", "Write a review", "Call me back", "Feedback")));

        // Taps inside the sheet's own view, since the sheet is a separate dialog and not part of
        // the activity's view tree.
        clickText(plusSheet().requireView(), "New chat");
        app.waitForScreen(ChatCreateFragment.class);
    }

    /** Job 8: with the menu position "menu" the side drawer holds the profile menu; the app bar's menu icon opens it for a signed-in user. */
    @Test
    public void drawerHoldsTheProfileMenu() {
        // With menuPosition set to "menu", the profile menu goes into the drawer.
        app.backend.setAppConfig("mobileAppConfig_menuPosition", "menu");
        start();
        HomeFragment home = signIn();
        Fragment companies = tab(home, 0);
        ViewGroup appBar = companies.requireView().findViewById(R.id.appBar);
        // The app bar's first child is the menu icon that opens the drawer.
        appBar.getChildAt(0).performClick();

        // Robolectric draws no frames: the drawer's slide is stepped here as drawing steps it.
        DrawerLayout drawer = app.activity.findViewById(R.id.drawerLayout);
        // Each step calls computeScroll and advances the looper 16 ms, so at most 60 steps (960
        // ms) run; the loop stops as soon as the drawer reports open.
        for (int frame = 0; frame < 60 && !drawer.isDrawerOpen(GravityCompat.START); frame++) {
            drawer.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // The drawer's fragment is hosted in navDrawerContainer at activity level.
        Fragment menu = app.activity.getSupportFragmentManager().findFragmentById(R.id.navDrawerContainer);
        assertTrue(menu instanceof ProfileFragment);
        assertTrue(menuTexts(menu).containsAll(MENU_BUTTONS));
    }

    /** Job 42: the Menu tab shows the user and Init's MenuButtons; signing out leaves the user signed out. */
    @Test
    public void profileMenuAndSignOut() {
        start();
        HomeFragment home = signIn();
        Fragment profile = tab(home, 4);
        // The profile loads the user's name after the tab shows, so it is polled for.
        app.waitFor("the user", () -> texts(profile).contains("Ivan"));
        assertTrue(menuTexts(profile).containsAll(MENU_BUTTONS));

        clickText(profile.requireView(), "Sign out");
        // The confirm dialog is a child fragment of the profile, found by its tag.
        DialogFragment confirm = (DialogFragment) profile.getChildFragmentManager().findFragmentByTag("confirm_logout_tag");
        app.waitFor("the confirm dialog", () -> confirm.getDialog() != null && confirm.getDialog().isShowing());
        ((AlertDialog) confirm.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Signed out means the menu offers "Sign in" and no longer shows the user's name.
        app.waitFor("signed out", () -> menuTexts(profile).contains("Sign in") && !menuTexts(profile).contains("Ivan"));
    }

    /** Job 9 (part): on signing in the main screen uploads the push token with the device info. */
    @Test
    public void signInUploadsDeviceInfo() {
        start();
        signIn();
        // The backend stores the uploaded info under the user's Device field.
        app.waitFor("the device info", () -> app.backend.user(PHONE).has("Device"));
        JsonObject device = app.backend.user(PHONE).getAsJsonObject("Device");
        // platformOS must be "ANDROID", and a positive screenWidth shows real screen data was
        // sent.
        assertEquals("ANDROID", device.get("platformOS").getAsString());
        assertTrue(device.get("screenWidth").getAsInt() > 0);
    }

    // ---- helpers

    private HomeFragment start() {
        app.launch();
        HomeFragment home = app.waitForScreen(HomeFragment.class);
        // Each poll taps tab 0 again and waits for its view; the first company name showing means
        // the list has loaded.
        app.waitFor("the companies", () -> texts(tab(home, 0)).contains("Coffee Point"));
        return home;
    }

    /** Signs Ivan in on the authorize screen with the code the stand-in sent; back on the home screen. */
    private HomeFragment signIn() {
        // Opens the authorize screen through the app's router, taken from the "launch_scope"
        // Toothpick scope.
        Toothpick.openScope("launch_scope").getInstance(AppRouter.class).navigateTo("authorize screen");
        AuthFragment auth = app.waitForScreen(AuthFragment.class);
        ((EditText) auth.requireView().findViewById(R.id.authPhoneInput)).setText(PHONE);
        auth.requireView().findViewById(R.id.authSendCode).performClick();
        // Waits until the code has been issued and the code field is shown before typing the code.
        app.waitFor("the SMS code", () -> app.backend.lastCode(PHONE) != null
                && auth.requireView().findViewById(R.id.authCodeInput).isShown());
        ((EditText) auth.requireView().findViewById(R.id.authCodeInput)).setText(app.backend.lastCode(PHONE));
        auth.requireView().findViewById(R.id.authSendCode).performClick();
        return app.waitForScreen(HomeFragment.class);
    }

    /** Taps the bottom tab at the index; returns the screen it shows. */
    private Fragment tab(HomeFragment home, int index) {
        // The navigation view's first child holds the item views, so index picks a slot directly.
        BottomNavigationView navigation = home.requireView().findViewById(R.id.bottomNavigationView);
        ((ViewGroup) navigation.getChildAt(0)).getChildAt(index).performClick();
        app.waitFor("tab " + index, () -> {
            // The shown tab is whatever fragment the home's child manager holds in R.id.container.
            Fragment shown = home.getChildFragmentManager().findFragmentById(R.id.container);
            return shown != null && shown.getView() != null;
        });
        return home.getChildFragmentManager().findFragmentById(R.id.container);
    }

    private PlusFragment plusSheet() {
        // The sheet is added to the activity's manager under the "plus_dialog" tag.
        return (PlusFragment) app.activity.getSupportFragmentManager().findFragmentByTag("plus_dialog");
    }

    /** Clicks the nearest clickable view around the text view showing the text. */
    private void clickText(View root, String text) {
        View view = find(root, text);
        // A missing text fails at once, listing the texts that were visible.
        if (view == null) throw new AssertionError("no \"" + text + "\" in " + AppDriver.visibleTexts(root));
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
        app.waitFor("the click", () -> true);
    }

    /**
     * Unlike a visibility-aware search, this returns hidden views with the text too.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The menu's texts, its list scrolled through to the end as a user scrolls it. */
    private List<String> menuTexts(Fragment screen) {
        RecyclerView list = screen.requireView().findViewById(R.id.recyclerView);
        // LinkedHashSet drops repeats and keeps texts in the order first seen.
        Set<String> seen = new LinkedHashSet<>(texts(screen));
        // RecyclerView binds only nearby rows, so every position is scrolled to and the looper
        // advanced 16 ms before collecting texts.
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            seen.addAll(texts(screen));
        }
        return new ArrayList<>(seen);
    }

    private static List<String> texts(Fragment screen) {
        // requireView throws when the fragment has no view.
        return AppDriver.visibleTexts(screen.requireView());
    }
}
