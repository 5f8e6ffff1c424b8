/*
 * Base for the catalog and basket tests: before each test it launches the app through AppDriver,
 * waits for the home screen and signs in. After each test it stops app.backend, waits for
 * background work to settle and closes the app. The steps in between open screens through the
 * router, find list rows by their shown text and click them. They then read the basket back from
 * app.backend as JSON to check what the app sent. Every wait goes through app.waitFor, so a step
 * that follows a click polls until the screen or the backend catches up rather than assuming it
 * already has.
 */
package ru.dramenia.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import ru.dramenia.app.model.navigation.AppRouter;
import ru.dramenia.app.presentation.catalog.CatalogStartParams;
import ru.dramenia.app.ui.auth.AuthFragment;
import ru.dramenia.app.ui.basket.BasketFragment;
import ru.dramenia.app.ui.catalog.CatalogFragment;
import ru.dramenia.app.ui.home.HomeFragment;
import ru.dramenia.app.ui.payment.PaymentFragment;
import toothpick.Toothpick;

/**
 * What the catalog and order tests share: the app started with Ivan signed in, and the steps a user
 * takes on its lists, dialogs and basket.
 */
abstract class CatalogSteps {
    /**
     * Phone of the test user: signIn types it, and app.backend is queried with it for the SMS code
     * and the baskets.
     */
    protected static final String PHONE = "79990000001";
    /**
     * Created fresh for each test in setUp; screens, waits and the backend are all reached through
     * it.
     */
    protected AppDriver app;

    @Before
    public void setUp() {
        app = new AppDriver();
        app.launch();
        app.waitForScreen(HomeFragment.class);
        // Every test starts signed in, so the basket helpers below find this user's basket in
        // app.backend.
        signIn();
    }

    @After
    public void tearDown() {
        // Calls still running when a test ends go on to read the local store (a cached product when a
        // call fails): the backend stops first, and the store is closed only once they are done, as
        // ObjectBox crashes the JVM on a query against a closed store.
        app.backend.stop();
        // A one-element array so the lambda can change the count between polls. It counts polls in
        // a row with every Rx thread waiting and drops back to 0 on any busy poll.
        int[] idlePolls = {0};
        // Three idle polls in a row are needed, so a thread that only pauses between tasks does
        // not end the wait. For example, idle, idle, busy, idle, idle, idle counts 1, 2, 0, 1, 2,
        // 3 and stops on the last poll.
        app.waitFor("the app's background threads", () -> (backgroundIdle() ? ++idlePolls[0] : (idlePolls[0] = 0)) >= 3);
        app.close();
    }

    private static boolean backgroundIdle() {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            // Only threads whose name starts with Rx count. One that is in any state other than
            // waiting or timed waiting, such as runnable or blocked, makes the whole check false;
            // other threads are ignored even when busy.
            if (t.getName().startsWith("Rx") && t.getState() != Thread.State.WAITING && t.getState() != Thread.State.TIMED_WAITING) return false;
        }
        return true;
    }


    /** Signs in as Ivan through the authorize screen: phone, then the code the stand-in sent. */
    protected void signIn() {
        open("authorize screen", null);
        AuthFragment auth = app.waitForScreen(AuthFragment.class);
        ((EditText) auth.requireView().findViewById(R.id.authPhoneInput)).setText(PHONE);
        // The same button first asks for the code and, once the code field has appeared, submits
        // the code.
        auth.requireView().findViewById(R.id.authSendCode).performClick();
        // The code is read from app.backend, which keeps the last code sent to the phone; it stays
        // null until the send request has arrived there.
        app.waitFor("the SMS code", () -> app.backend.lastCode(PHONE) != null);
        app.waitFor("the code field", () -> auth.requireView().findViewById(R.id.authCodeInput).isShown());
        ((EditText) auth.requireView().findViewById(R.id.authCodeInput)).setText(app.backend.lastCode(PHONE));
        auth.requireView().findViewById(R.id.authSendCode).performClick();
        // Sign-in is complete once the home screen is current again.
        app.waitForScreen(HomeFragment.class);
    }

    /** Coffee Point's catalog: its two categories. */
    protected CatalogFragment openCatalog() {
        // Opens the catalog for the company with id 1. The wait below on the Desserts row means
        // the category list has loaded, not only that the screen exists.
        open("catalog screen", new CatalogStartParams(1L, null, null, false));
        CatalogFragment catalog = app.waitForScreen(CatalogFragment.class);
        app.waitFor("the categories", () -> row(catalog, "Desserts") != null);
        return catalog;
    }

    /** The basket screen with one cheesecake, put there from the catalog's Desserts. */
    protected BasketFragment basketWithCheesecake() {
        CatalogFragment catalog = openCatalog();
        clickRow(catalog, "Desserts");
        // Passing the top catalog makes next wait for the new category screen rather than return
        // the one that is still current.
        CatalogFragment desserts = next(CatalogFragment.class, catalog);
        clickIn(desserts, "Cheesecake", R.id.catalogControlAdd);
        // The popup appears once the basket holds something, and it leads to the basket screen.
        app.waitFor("the basket popup", () -> desserts.requireView().findViewById(R.id.basketPopupCart).isShown());
        desserts.requireView().findViewById(R.id.basketPopupCart).performClick();
        BasketFragment basket = next(BasketFragment.class, desserts);
        app.waitFor("the cheesecake in the basket", () -> row(basket, "Cheesecake") != null);
        return basket;
    }

    /**
     * Does the WebView's part on the payment screen, which Robolectric's WebView does not do: loads
     * the page the app opened and hands the page's redirect to the app's WebViewClient.
     */
    protected void browse(PaymentFragment payment) {
        WebView web = payment.requireView().findViewById(R.id.webView);
        app.waitFor("the payment page", () -> shadowOf(web).getLastLoadedUrl() != null);
        try {
            HttpURLConnection page = (HttpURLConnection) new URL(shadowOf(web).getLastLoadedUrl()).openConnection();
            // Redirects are not followed, so the response's Location header holds where the page
            // sends the browser; reading that header is what performs the request.
            page.setInstanceFollowRedirects(false);
            String target = page.getHeaderField("Location");
            page.disconnect();
            // As with a real WebView, the app's client decides first, and the target is loaded
            // into the WebView only when the client returns false.
            if (!shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, target)) web.loadUrl(target);
        } catch (IOException e) {
            // Turned into an AssertionError so that a failed page request fails the test without
            // forcing a checked exception on every caller.
            throw new AssertionError(e);
        }
    }

    protected void open(String screen, Object data) {
        // The router comes from the launch_scope scope, so the app must already be launched.
        // screen is the router's string key and data its parameters, null where the screen takes
        // none.
        Toothpick.openScope("launch_scope").getInstance(AppRouter.class).navigateTo(screen, data);
    }

    /** The next screen of the type, other than the one shown before. */
    protected <T extends Fragment> T next(Class<T> type, Fragment before) {
        // The view must exist as well, so callers can call requireView on the result at once. The
        // before check skips a screen of the same type that is still current from the previous
        // step.
        app.waitFor(type.getSimpleName(), () -> type.isInstance(app.currentFragment()) && app.currentFragment() != before
                && app.currentFragment().getView() != null);
        return type.cast(app.currentFragment());
    }

    /** The dialog screen the router showed under the key. */
    protected DialogFragment dialog(String key) {
        app.waitFor(key, () -> {
            // The router's key is also the fragment's tag, and waiting for the view means the
            // dialog's content can be searched as soon as this returns.
            Fragment f = app.activity.getSupportFragmentManager().findFragmentByTag(key);
            return f instanceof DialogFragment && f.getView() != null;
        });
        return (DialogFragment) app.activity.getSupportFragmentManager().findFragmentByTag(key);
    }

    protected static java.util.List<String> texts(Fragment screen) {
        return AppDriver.visibleTexts(screen.requireView());
    }

    protected static java.util.List<String> texts(View view) {
        // A null view gives an empty list, so a check like texts(row(...)) inside a wait simply
        // fails until the row exists instead of throwing.
        return view == null ? java.util.Collections.<String>emptyList() : AppDriver.visibleTexts(view);
    }

    /** Whether a shown text under the view contains the part. */
    protected static boolean shows(View view, String part) {
        // This is a substring match, unlike row and rowOf, which need a shown text equal to the
        // one asked for.
        for (String text : texts(view)) if (text.contains(part)) return true;
        return false;
    }

    /** Clicks the list row that shows the text. */
    protected void clickRow(Fragment screen, String text) {
        app.waitFor("a row with " + text, () -> row(screen, text) != null);
        // The row is looked up again after the wait, because the list may have rebound its rows in
        // the meantime.
        row(screen, text).performClick();
    }

    /** Clicks a view inside the list row that shows the text. */
    protected void clickIn(Fragment screen, String text, int id) {
        // The control must also be shown, not merely present in the row.
        app.waitFor("a row with " + text, () -> row(screen, text) != null && row(screen, text).findViewById(id).isShown());
        row(screen, text).findViewById(id).performClick();
    }

    /** The row of the screen's list that shows the text, scrolling the list to it as a user would. */
    protected static View row(Fragment screen, String text) {
        RecyclerView list = screen.requireView().findViewById(R.id.recyclerView);
        // With no list or no adapter yet this returns null, so a wait keeps polling until the
        // screen has bound its data.
        if (list == null || list.getAdapter() == null) return null;
        // Scrolls one position at a time and idles the main looper after each scroll so the
        // RecyclerView lays out and binds the newly visible rows. It stops as soon as a matching
        // row is attached. With five items and the match at position 3 off screen, it scrolls to
        // 0, 1, 2 and 3, checking rowOf before each step.
        for (int i = 0; i < list.getAdapter().getItemCount() && rowOf(list, text) == null; i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return rowOf(list, text);
    }

    /** The direct child of the container that shows the text. */
    protected static View rowOf(View container, String text) {
        // The container must be a ViewGroup. Only its direct children are candidates, and the
        // first one whose shown texts include the exact text is returned.
        android.view.ViewGroup group = (android.view.ViewGroup) container;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (AppDriver.visibleTexts(group.getChildAt(i)).contains(text)) return group.getChildAt(i);
        }
        return null;
    }

    /** Ivan's Coffee Point basket as the stand-in holds it. */
    protected JsonObject basket() {
        // Returns the first basket app.backend holds for the phone, or null when there is none, as
        // after the basket has been cleared.
        for (JsonElement b : app.backend.baskets(PHONE)) return b.getAsJsonObject();
        return null;
    }

    protected JsonObject line(long productId) {
        JsonObject b = basket();
        // Searches the basket's OrderList for the line whose ProductId matches; returns null when
        // there is no basket or no such line.
        if (b != null) for (JsonElement l : b.getAsJsonArray("OrderList")) {
            if (l.getAsJsonObject().get("ProductId").getAsLong() == productId) return l.getAsJsonObject();
        }
        return null;
    }

    protected int inBasket(long productId) {
        JsonObject l = line(productId);
        // Gives 0 when the product has no line, so a wait for a count also works from an empty
        // basket.
        return l == null ? 0 : l.get("Amount").getAsInt();
    }
}
