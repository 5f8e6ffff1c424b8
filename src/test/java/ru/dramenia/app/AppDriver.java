/*
 * Runs the app under Robolectric against a BackendStub and drives it through its views, for the
 * tests and for AppStart. Construction starts the backend, publishes its base URL under
 * ConfigServerInterceptor.PROPERTY and creates the manifest's content providers, and only after
 * that may launch() build MainActivity. All waiting goes through waitFor, which runs the main
 * looper between checks so that results posted by background calls get applied. Screens are read
 * as the fragment in mainContainer, and rows and texts are read by walking the visible view tree;
 * close() must end every driver.
 */
package ru.dramenia.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;


import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import ru.dramenia.app.model.data.net.interceptor.ConfigServerInterceptor;
import ru.dramenia.app.ui.auth.AuthFragment;
import ru.dramenia.app.ui.main.MainActivity;
import stub.backend.BackendStub;
import toothpick.Toothpick;

/**
 * Starts the backend stand-in and the app from its launcher intent, and drives it as a user would:
 * waits for screens, reads what they show. Tests and the start command share it.
 */
public class AppDriver {
    /**
     * Started when the field is initialised, so each driver owns a running backend from
     * construction until close() stops it.
     */
    public final BackendStub backend = BackendStub.start();
    private ActivityController<MainActivity> controller;
    public MainActivity activity;

    public AppDriver() {
        // Set before installProviders() and launch(), so any code they start that reads this
        // property gets the backend's address.
        System.setProperty(ConfigServerInterceptor.PROPERTY, backend.baseUrl());
        installProviders();
    }

    /**
     * Creates the content providers that the manifest declares (Firebase's init provider among
     * them), as Android does when the app's process starts; Robolectric leaves this out.
     */
    @SuppressWarnings("unchecked")
    private static void installProviders() {
        Context context = RuntimeEnvironment.getApplication();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS);
            for (ProviderInfo provider : info.providers) {
                // Each class is loaded by the name the manifest gives and created with its
                // ProviderInfo, so the provider gets the authority and settings declared there.
                Robolectric.buildContentProvider((Class<ContentProvider>) Class.forName(provider.name)).create(provider);
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** MainActivity from the launcher intent that the manifest declares. */
    public MainActivity launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // setup() takes the activity through create, start and resume until it is visible, then
        // returns.
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        activity = controller.get();
        return activity;
    }

    /** Lets the main looper and the app's background calls run until the condition holds. */
    public void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (true) {
            // Idling first runs whatever background threads have posted to the main looper, so the
            // condition sees their results.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            // After the deadline the condition still gets one last check before this fails with
            // the given name.
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until the app has had no server call running for ten polls in a row. */
    public void waitForQuiet() {
        // Reads the OkHttpClient bound in the "launch_scope" scope; its dispatcher reports how
        // many calls it is running.
        OkHttpClient http = Toothpick.openScope("launch_scope").getInstance(OkHttpClient.class);
        // A one-element array serves as the counter, because the lambda can only capture
        // effectively final locals.
        int[] quiet = {0};
        // Each poll adds one while the dispatcher runs no calls and resets the count to 0
        // otherwise. For example, idle, idle, busy, then ten idle polls passes only on the last of
        // those ten, which is about ten 20 ms pauses with nothing in flight.
        waitFor("no running calls", () -> (quiet[0] = http.dispatcher().runningCallsCount() == 0 ? quiet[0] + 1 : 0) >= 10);
    }

    public Fragment currentFragment() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.mainContainer);
    }

    public <T extends Fragment> T waitForScreen(Class<T> type) {
        // Also waits for the view, so callers can look up views on the returned screen at once.
        waitFor(type.getSimpleName(), () -> type.isInstance(currentFragment()) && currentFragment().getView() != null);
        return type.cast(currentFragment());
    }

    /**
     * Signs in on the authorize screen as a user does: types the phone, asks for the SMS code,
     * types the code the stand-in sent and waits until the app leaves the screen. Open the screen
     * first (e.g. Init mobileAppConfig_needAuthorize=true before launch()).
     */
    public void signIn(String phone) {
        View root = waitForScreen(AuthFragment.class).requireView();
        ((TextView) root.findViewById(R.id.authPhoneInput)).setText(phone);
        root.findViewById(R.id.authSendCode).performClick();
        // The phone field's layout turning disabled is taken as the form having moved to the code
        // step.
        waitFor("the code field", () -> !root.findViewById(R.id.authPhoneInputLayout).isEnabled());
        ((TextView) root.findViewById(R.id.authCodeInput)).setText(backend.lastCode(phone));
        root.findViewById(R.id.authSendCode).performClick();
        // Done when any other screen with a view has replaced AuthFragment; which screen follows
        // is left to the caller.
        waitFor("the end of sign-in", () -> !(currentFragment() instanceof AuthFragment) && currentFragment().getView() != null);
    }

    /** The list row of the screen that shows the text, once it shows. */
    public View row(Fragment screen, String text) {
        waitFor("a row with " + text, () -> rowOrNull(screen, text) != null);
        return rowOrNull(screen, text);
    }

    /** The shown row of one of the screen's lists that shows the text, or null. */
    public static View rowOrNull(Fragment screen, String text) {
        // Only children a list has attached are searched, so rows scrolled out of view are never
        // found.
        for (RecyclerView list : lists(screen.requireView())) {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (visibleTexts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
            }
        }
        return null;
    }

    private static List<RecyclerView> lists(View view) {
        List<RecyclerView> found = new ArrayList<>();
        // A hidden view, whether invisible or gone, hides its whole subtree, including any lists
        // inside it.
        if (view.getVisibility() != View.VISIBLE) return found;
        if (view instanceof RecyclerView) found.add((RecyclerView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) found.addAll(lists(((ViewGroup) view).getChildAt(i)));
        }
        return found;
    }

    /** The texts of the shown text views under root, in layout order. */
    public static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        // Empty texts are skipped, so blank fields add no entries.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }

    /**
     * Ends the activity and the app's scopes, then the backend. The local store stays open (each
     * test has its own files folder): background calls of the app may still be reading it, and
     * closing it under them crashes ObjectBox's native code.
     */
    public void close() {
        // Pause, stop, destroy is the order needed from the resumed state that setup() left the
        // activity in.
        if (controller != null) controller.pause().stop().destroy();
        // Drops every Toothpick scope, so the next driver's app builds its own.
        Toothpick.reset();
        backend.stop();
    }
}
