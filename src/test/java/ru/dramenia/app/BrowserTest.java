/*
 * Checks what the app does when asked to show web content or hand work to other apps. It checks
 * which URL and headers the in-app WebView loads. It also checks which intents the activity starts
 * for custom tabs, dialing, e-mail, a store page, and a request's image and video attachments.
 * Before each test the app is launched, home is awaited and the user signs in, and after each test
 * the driver is closed. Navigation goes through the launch scope's AppRouter, and started intents
 * are taken one at a time from the activity's shadow. Fake handler activities are registered first
 * so the package manager can resolve the implicit intents.
 */
package ru.dramenia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.provider.Browser;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;

import com.github.chrisbanes.photoview.PhotoView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import ru.dramenia.app.model.navigation.AppRouter;
import ru.dramenia.app.model.system.ExternalBrowserFlow;
import ru.dramenia.app.model.system.ExternalDialerFlow;
import ru.dramenia.app.model.system.ExternalEmailFlow;
import ru.dramenia.app.presentation.auth.AuthStartParams;
import ru.dramenia.app.presentation.browser.BrowserStartParams;
import ru.dramenia.app.presentation.request.detail.RequestDetailStartParams;
import ru.dramenia.app.ui.browser.BrowserFragment;
import ru.dramenia.app.ui.global.widget.pullback.PullBackLayout;
import ru.dramenia.app.ui.home.HomeFragment;
import ru.dramenia.app.ui.request.detail.RequestDetailFragment;
import ru.dramenia.app.ui.viewer.ImageViewerActivity;
import toothpick.Toothpick;

/**
 * Web pages and external actions (job 46) and the image and video viewers (job 47): what the app
 * loads or which intent MainActivity's navigator starts, from MainActivity's start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class BrowserTest {
    private static final String PHONE = "79990000001";

    /**
     * Built fresh in start, which also launches the app and signs in before every test.
     */
    private AppDriver app;

    @Before
    public void start() {
        app = new AppDriver();
        app.launch();
        app.waitForScreen(HomeFragment.class);
        // Every test runs signed in; the header checks below need a token to exist.
        signIn();
    }

    @After
    public void close() {
        app.close();
    }

    /** Job 46: the in-app browser (token for the server's own pages only), custom tab, dial, e-mail, store. */
    @Test
    public void opensWebPagesAndExternalActions() {
        // Without these handlers the implicit intents below would have no activity to resolve to
        // on Robolectric's package manager.
        deviceHandles(Intent.ACTION_VIEW, "http", "https");
        deviceHandles(Intent.ACTION_DIAL, "tel");
        deviceHandles(Intent.ACTION_CHOOSER);
        ShadowWebView page = browse("/agreement");
        // For a page on the app's backend, the in-app browser passes the token as an Authorization
        // header.
        String token = page.getLastAdditionalHttpHeaders().get("Authorization");
        assertNotNull(token);
        // The loaded URL is the backend base URL plus the relative path, with no token added to
        // it.
        assertEquals("the token only in the header", app.backend.baseUrl() + "/agreement", page.getLastLoadedUrl());
        // Leaves the browser screen before the next page is opened.
        app.activity.onBackPressed();
        ShadowWebView other = browse("https://example.org/offer");
        assertEquals("https://example.org/offer", other.getLastLoadedUrl());
        // A page on another host gets no extra headers at all.
        assertTrue(other.getLastAdditionalHttpHeaders().isEmpty());

        // An ExternalBrowserFlow starts a custom tab: a VIEW intent that carries the custom tabs
        // session extra.
        Intent tab = started("external flow", new ExternalBrowserFlow(app.backend.baseUrl() + "/agreement", true, true));
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertTrue(tab.hasExtra(CustomTabsIntent.EXTRA_SESSION));
        // For the backend's own page, the same token goes both into a token query parameter and
        // into the Browser headers bundle.
        assertEquals(token, tab.getData().getQueryParameter("token"));
        assertEquals(token, tab.getBundleExtra(Browser.EXTRA_HEADERS).getString("Authorization"));
        Intent foreignTab = started("external flow", new ExternalBrowserFlow("https://example.org/offer", true, true));
        assertEquals("https://example.org/offer", foreignTab.getDataString());
        // A foreign URL is passed through unchanged and gets no headers bundle.
        assertNull(foreignTab.getBundleExtra(Browser.EXTRA_HEADERS));

        Intent dial = started("external flow", new ExternalDialerFlow("+74950000001"));
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+74950000001", dial.getDataString());
        Intent mail = started("external flow", new ExternalEmailFlow("hello@coffee.example"));
        // E-mail goes through a chooser that wraps a SENDTO intent; the address is the
        // scheme-specific part of its mailto URI.
        assertEquals(Intent.ACTION_CHOOSER, mail.getAction());
        Intent send = mail.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, send.getAction());
        assertEquals("mailto", send.getData().getScheme());
        assertEquals("hello@coffee.example", send.getData().getSchemeSpecificPart());
        // The store screen key takes a bare URL string as its data and starts a VIEW intent on it.
        Intent store = started("play market screen", "https://play.google.com/store/apps/details?id=com.dramenia.app13804");
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.dramenia.app13804", store.getDataString());
    }

    /** Job 47: a request's picture opens the full-screen viewer, its video the system player. */
    @Test
    public void viewsImageAndVideoAttachments() {
        deviceHandles(Intent.ACTION_VIEW, "http", "https");
        router().navigateTo("request detail screen", new RequestDetailStartParams(900L));
        RequestDetailFragment detail = app.waitForScreen(RequestDetailFragment.class);
        // Both checks sit in one wait, so neither click below runs on a missing view.
        app.waitFor("the attachments", () -> detail.getView().findViewById(R.id.detailAttachmentImage) != null
                && find(detail.getView(), "cracked-cup.mp4") != null);

        click(detail.getView().findViewById(R.id.detailAttachmentImage));
        // getNextStartedActivity takes the intent off the shadow's queue, so the video check
        // further down reads the next one.
        Intent viewer = shadowOf(app.activity).getNextStartedActivity();
        assertEquals(ImageViewerActivity.class.getName(), viewer.getComponent().getClassName());
        // Robolectric only records a started activity and does not run it, so the viewer is built
        // here from the captured intent.
        ActivityController<ImageViewerActivity> controller = Robolectric.buildActivity(ImageViewerActivity.class, viewer).setup();
        try {
            ImageViewerActivity activity = controller.get();
            // The share button being shown is taken as the sign that the picture has loaded.
            app.waitFor("the picture", () -> activity.findViewById(R.id.photoViewShare).isShown());
            assertTrue(activity.findViewById(R.id.pullBackLayout) instanceof PullBackLayout);
            assertNotNull(((PhotoView) activity.findViewById(R.id.photoView)).getDrawable());
        } finally {
            // Torn down in finally, so the second activity does not outlive a failing assertion.
            controller.pause().stop().destroy();
        }

        click(find(detail.getView(), "cracked-cup.mp4"));
        Intent video = shadowOf(app.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        // The system player is handed the file's absolute URL on the backend.
        assertEquals(app.backend.baseUrl() + "/files/952/cracked-cup.mp4", video.getDataString());
    }

    // ---- helpers

    private AppRouter router() {
        // Looked up again on each call from the scope opened by name.
        return Toothpick.openScope("launch_scope").getInstance(AppRouter.class);
    }

    /** Opens the in-app browser screen on url and returns its web view once a page was asked for. */
    private ShadowWebView browse(String url) {
        router().navigateTo("browser", new BrowserStartParams("Page", url, false));
        BrowserFragment screen = app.waitForScreen(BrowserFragment.class);
        ShadowWebView web = shadowOf((WebView) screen.getView().findViewById(R.id.webView));
        // A non-null last loaded URL means the WebView was asked to load something.
        app.waitFor("the page", () -> web.getLastLoadedUrl() != null);
        return web;
    }

    /** Installs an app on the device that handles the action (a browser, a dialer, the chooser). */
    private static void deviceHandles(String action, String... schemes) {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // Package and class names are built from the action, so each action gets its own handler
        // and a repeated call finds it already present.
        ComponentName handler = new ComponentName("device." + action, action);
        shadowOf(pm).addActivityIfNotPresent(handler);
        IntentFilter filter = new IntentFilter(action);
        // Implicit intents started as activities only match filters that have the DEFAULT
        // category.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // With no schemes the filter matches intents that carry no data, as the chooser intent
        // does.
        for (String scheme : schemes) filter.addDataScheme(scheme);
        shadowOf(pm).addIntentFilterForActivity(handler, filter);
    }

    /** The intent MainActivity starts for the screen key. */
    private Intent started(String key, Object data) {
        router().navigateTo(key, data);
        // An always-true wait stands between navigating and reading the started intent.
        app.waitFor("idle", () -> true);
        Intent intent = shadowOf(app.activity).getNextStartedActivity();
        // Fails with the screen key as the message when nothing was started.
        assertNotNull(key, intent);
        return intent;
    }

    /** Signs in through the authorize screen with the SMS code the stand-in made. */
    private void signIn() {
        router().navigateTo("authorize screen", new AuthStartParams(false));
        // app.signIn does the typing; this method only opens the screen first and waits for home
        // afterwards.
        app.signIn(PHONE);
        app.waitForScreen(HomeFragment.class);
    }

    /** Clicks view, or the nearest ancestor that takes clicks. */
    private void click(View view) {
        assertNotNull(view);
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        app.waitFor("idle", () -> true);
    }

    private static View find(View root, String text) {
        // contentEquals compares the String with the TextView's CharSequence, which may be styled
        // text rather than a String.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                // The search is depth-first, so the first match in layout order wins.
                if (found != null) return found;
            }
        }
        return null;
    }
}
