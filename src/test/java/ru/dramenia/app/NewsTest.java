/*
 * Drives the news, promo, promo code, check-in, callback and history screens from a launched app,
 * and each test signs in through the authorize screen first. Besides the tests, the class holds
 * static helpers that other test classes also use, and they find things by their visible text. A
 * depth-first walk over the window's shown views finds the text, then climbs to a clickable parent
 * or to the RecyclerView row that holds it. Fragments are searched at any depth of nested fragment
 * managers, because tabs are child fragments. After each action, backend state such as the user's
 * history lines or bonus balance is read back and checked.
 */
package ru.dramenia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.dramenia.app.model.navigation.AppRouter;
import ru.dramenia.app.presentation.auth.AuthStartParams;
import ru.dramenia.app.presentation.company.CompanyInitParams;
import ru.dramenia.app.presentation.promo.PromoStartParams;
import ru.dramenia.app.ui.auth.AuthFragment;
import ru.dramenia.app.ui.catalog.CatalogFragment;
import ru.dramenia.app.ui.company.features.callback.CallbackFragment;
import ru.dramenia.app.ui.company.features.checkin.CheckInFragment;
import ru.dramenia.app.ui.company.features.history.CompanyHistoryFragment;
import ru.dramenia.app.ui.feed.FeedFragment;
import ru.dramenia.app.ui.home.HomeFragment;
import ru.dramenia.app.ui.profile.history.ProfileHistoryFragment;
import ru.dramenia.app.ui.promo.PromoFragment;
import ru.dramenia.app.ui.stockwant.StockWantFragment;
import ru.dramenia.app.ui.viewer.ImageViewerActivity;
import toothpick.Toothpick;

/** News and promos, promo codes, check-ins, callbacks and the event history, driven as a user would. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {
    /**
     * Package-private and static so the static signIn, and other test classes, can use it.
     */
    static final String PHONE = "79990000001";
    /**
     * Set in start, which runs before each test, launches the app and waits for home.
     */
    private AppDriver app;

    @Before
    public void start() {
        app = new AppDriver();
        app.launch();
        app.waitForScreen(HomeFragment.class);
    }

    @After
    public void stop() {
        app.close();
    }

    @Test
    public void readNewsFeedLikeVoteFilterAndOpenMedia() {
        signIn(app);
        click(app, "News");
        FeedFragment feed = shown(app, FeedFragment.class);
        waitForText(app, "Autumn menu");
        // The like control sits in the row found from the item's title text.
        item(app, "Autumn menu").findViewById(R.id.newsLikeLayout).performClick();
        // The row is looked up again on each check rather than kept.
        app.waitFor("the like counted", () -> "4".equals(text(item(app, "Autumn menu"), R.id.newsLikeText)));

        // The poll is further down the feed, so the list is scrolled until one of its answers
        // shows.
        scrollTo(app, "Pedicure");
        click(app, "Pedicure");
        // The votes text ends with the total, which is one after the first vote.
        app.waitFor("the vote counted", () -> text(item(app, "Which service should we add?"), R.id.pollVotesCount).endsWith(": 1"));
        click(app, "Massage");
        app.waitFor("idle", () -> true);
        // A second answer in the same poll must leave the count at one.
        assertTrue(text(item(app, "Which service should we add?"), R.id.pollVotesCount).endsWith(": 1"));

        scrollTo(app, "Autumn menu");
        ((RecyclerView) item(app, "Autumn menu").findViewById(R.id.attachmentsSliderScrollView)).getChildAt(0).performClick();
        Intent viewer = shadowOf(app.activity).getNextStartedActivity();
        assertEquals(ImageViewerActivity.class.getName(), viewer.getComponent().getClassName());

        click(app, "Promotions");
        // The filter keeps promos and drops plain news, checked on the same feed fragment.
        app.waitFor("only promos", () -> texts(feed.getView()).contains("Second coffee free") && !texts(feed.getView()).contains("Autumn menu"));
    }

    @Test
    public void takePartInPromoAction() {
        signIn(app);
        click(app, "News");
        scrollTo(app, "Second coffee free");
        // Joining a promo opens the want screen; sending the request then leads to the catalog and
        // writes a history entry.
        click(app, "I want it");
        shown(app, StockWantFragment.class);
        waitForText(app, "I want");
        click(app, "Send request");
        shown(app, CatalogFragment.class);
        assertTrue(history().contains("Promo action: Second coffee free"));
    }

    @Test
    public void redeemPromoCode() {
        signIn(app);
        router().navigateTo("promo screen", new PromoStartParams(1L));
        shown(app, PromoFragment.class);
        type(app, R.id.promoInput, "coffee10");
        click(app, "Apply");
        waitForText(app, "Promo code applied");
        // The bonus balance is read from the backend's user record after the code was applied.
        assertEquals(450.0, app.backend.user(PHONE).getAsJsonObject("BonusCard").get("Balance").getAsDouble(), 0.001);
    }

    @Test
    public void unknownPromoCodeIsRefused() {
        signIn(app);
        router().navigateTo("promo screen", new PromoStartParams(1L));
        shown(app, PromoFragment.class);
        type(app, R.id.promoInput, "NOSUCHCODE");
        click(app, "Apply");
        waitForText(app, "Unknown promo code");
        // An unknown code keeps the user on the promo screen.
        assertTrue(app.currentFragment() instanceof PromoFragment);
    }

    @Test
    public void checkInAtCompany() {
        signIn(app);
        // The check-in screen takes the CompanyInitParams built by company(), which sets only the
        // id.
        router().navigateTo("company check-in screen", company(1L));
        shown(app, CheckInFragment.class);
        waitForText(app, "Choose a branch");
        click(app, "Check in");
        waitForText(app, "You have checked in at Coffee Point");
        // The backend's history gains a line made of Check-in: followed by the company's name.
        assertTrue(history().contains("Check-in: Coffee Point"));
    }

    @Test
    public void askForCallback() {
        signIn(app);
        router().navigateTo("company callback screen", company(1L));
        shown(app, CallbackFragment.class);
        type(app, R.id.callbackQuestion, "About a birthday party");
        click(app, "Request a call");
        waitForText(app, "Coffee Point will call you back");
        assertTrue(history().contains("Callback requested: About a birthday party"));
    }

    @Test
    public void callbackTellsWhyNoBranchShows() {
        signIn(app);
        // Company 999 cannot be loaded, and the callback screen shows that it was not found.
        router().navigateTo("company callback screen", company(999L));
        shown(app, CallbackFragment.class);
        waitForText(app, "Company not found");
    }

    @Test
    public void seeEventHistoryMineAndAtCompany() {
        signIn(app);
        router().navigateTo("company check-in screen", company(2L));
        shown(app, CheckInFragment.class);
        click(app, "Check in");
        waitForText(app, "You have checked in at Beauty Studio Lotos");
        // Profile history is opened without start data.
        router().navigateTo("profile history screen");
        shown(app, ProfileHistoryFragment.class);
        waitForText(app, "Check-in");
        router().navigateTo("company history screen", company(1L));
        CompanyHistoryFragment atCoffee = shown(app, CompanyHistoryFragment.class);
        // History is kept per company: company 1's list is empty although company 2 now has a
        // check-in.
        waitForText(app, "Nothing here yet");
        assertTrue(!texts(atCoffee.getView()).contains("Check-in"));
    }

    // ---- helpers
    private AppRouter router() {
        return Toothpick.openScope("launch_scope").getInstance(AppRouter.class);
    }

    private static CompanyInitParams company(long id) {
        // Only the id varies; the other arguments are zero, empty and false.
        return new CompanyInitParams(id, 0L, "", new long[0], false);
    }

    /** The user's history on the stand-in, as "name: text" lines. */
    private String history() {
        StringBuilder r = new StringBuilder();
        // Each history element becomes one Name: Text line; a JSON null Text leaves nothing after
        // the colon.
        for (JsonElement e : app.backend.history(PHONE)) {
            r.append(e.getAsJsonObject().get("Name").getAsString()).append(": ")
                    .append(e.getAsJsonObject().get("Text").isJsonNull() ? "" : e.getAsJsonObject().get("Text").getAsString()).append('\n');
        }
        return r.toString();
    }

    /** Signs in through the app's authorize screen with the stand-in's SMS code; ends on the home screen. */
    static void signIn(AppDriver app) {
        Toothpick.openScope("launch_scope").getInstance(AppRouter.class).navigateTo("authorize screen", new AuthStartParams(false));
        shown(app, AuthFragment.class);
        type(app, R.id.authPhoneInput, PHONE);
        app.activity.findViewById(R.id.authSendCode).performClick();
        // The phone field's layout becomes disabled once the code was sent, and that marks the
        // code field as ready.
        app.waitFor("the code field", () -> !app.activity.findViewById(R.id.authPhoneInputLayout).isEnabled());
        // lastCode reads the code the backend produced for this phone.
        type(app, R.id.authCodeInput, app.backend.lastCode(PHONE));
        app.activity.findViewById(R.id.authSendCode).performClick();
        app.waitForScreen(HomeFragment.class);
    }

    /** Waits until a fragment of the type shows, at any depth (tabs are child fragments). */
    static <T extends Fragment> T shown(AppDriver app, Class<T> type) {
        Fragment[] found = new Fragment[1];
        // A one-element array carries the found fragment out of the lambda, because a lambda can
        // only capture effectively final locals.
        app.waitFor(type.getSimpleName(), () -> (found[0] = find(app.activity.getSupportFragmentManager(), type)) != null);
        return type.cast(found[0]);
    }

    private static Fragment find(FragmentManager manager, Class<?> type) {
        for (Fragment f : manager.getFragments()) {
            // A match must be visible and have a view; a fragment of the same type in a hidden tab
            // is passed over.
            if (type.isInstance(f) && f.isVisible() && f.getView() != null) return f;
            // Child managers are searched only for added fragments, because
            // getChildFragmentManager throws on a fragment that is not attached.
            if (f.isAdded()) {
                Fragment inner = find(f.getChildFragmentManager(), type);
                if (inner != null) return inner;
            }
        }
        return null;
    }

    static java.util.List<String> texts(View root) {
        return AppDriver.visibleTexts(root);
    }

    static void waitForText(AppDriver app, String text) {
        try {
            app.waitFor("\"" + text + "\"", () -> texts(app.activity.getWindow().getDecorView()).contains(text));
        } catch (AssertionError e) {
            // Rethrows with the visible texts appended, so a failed wait also shows what the
            // screen had.
            throw new AssertionError(e.getMessage() + "; the screen shows " + texts(app.activity.getWindow().getDecorView()));
        }
    }

    static void type(AppDriver app, int id, String text) {
        EditText field = app.activity.findViewById(id);
        // The field is looked up by id across the whole activity, not within one fragment.
        field.setText(text);
        app.waitFor("idle", () -> true);
    }

    /** Clicks the shown view with this text, or its nearest clickable parent. */
    static void click(AppDriver app, String text) {
        // Waiting first means withText below finds a view.
        waitForText(app, text);
        View view = withText(app.activity.getWindow().getDecorView(), text);
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
        app.waitFor("idle", () -> true);
    }

    private static View withText(View view, String text) {
        // A hidden view hides its whole subtree, so texts in hidden tabs or gone layouts are never
        // matched.
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Scrolls the shown list that holds the text until the text shows, as a user would. */
    static void scrollTo(AppDriver app, String text) {
        app.waitFor("a list", () -> list(app.activity.getWindow().getDecorView()) != null);
        RecyclerView list = list(app.activity.getWindow().getDecorView());
        // Scrolls to positions 0, 1, 2 and on, one at a time, and stops as soon as the text shows
        // or after the last item.
        for (int i = 0; i < list.getAdapter().getItemCount() && withText(list, text) == null; i++) {
            list.scrollToPosition(i);
            app.waitFor("idle", () -> true);
        }
        // Fails here, listing the screen's texts, if the text never showed.
        waitForText(app, text);
    }

    private static RecyclerView list(View view) {
        // Only a shown list with items counts, so empty or hidden lists are skipped.
        if (view instanceof RecyclerView && view.isShown() && ((RecyclerView) view).getAdapter().getItemCount() > 0) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The list row that shows this text. */
    static View item(AppDriver app, String text) {
        View view = withText(app.activity.getWindow().getDecorView(), text);
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    static String text(View root, int id) {
        // Throws if root has no view with this id or that view is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
