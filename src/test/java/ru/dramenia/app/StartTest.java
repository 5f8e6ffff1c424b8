package ru.dramenia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.util.SparseArray;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ru.dramenia.app.model.data.net.interceptor.ConfigServerInterceptor;
import ru.dramenia.app.model.navigation.AppRouter;
import ru.dramenia.app.ui.DemoFragment;
import ru.dramenia.app.ui.blocking.BlockingFragment;
import ru.dramenia.app.ui.home.HomeFragment;
import ru.dramenia.app.ui.launch.LaunchFragment;
import ru.dramenia.app.ui.scanner.ScannerFragment;
import toothpick.Toothpick;

/**
 * Start of the app: server and Init, update and age gates, no server, the app switcher and the QR
 * scanner that feeds it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private AppDriver app;

    @Before
    public void setUp() {
        // Only the driver is made here, because each test changes the backend before it calls
        // launch itself.
        app = new AppDriver();
    }

    @After
    public void tearDown() {
        app.close();
    }

    /** Job 1: the app asks the config host for its server, loads Init and fills the home screen from it. */
    @Test
    public void startFillsHomeScreenFromInit() {
        // This is set before launch because Init is loaded during start, and the home screen is
        // expected to show the value.
        app.backend.setStringConfig("tab_company_list", "Places near you");
        app.launch();
        HomeFragment home = app.waitForScreen(HomeFragment.class);
        // The company list fills in after the screen appears, so the assertions wait for one
        // company name first.
        app.waitFor("the companies", () -> texts(home).contains("Coffee Point"));

        assertTrue(texts(home).containsAll(Arrays.asList("Places near you", "Beauty Studio Lotos", "Companies", "News", "Chats", "Menu")));
        // Exactly one config-host request is expected, made with this build's bundle id. bundleIds
        // keeps every request in order, a null bundle included.
        assertEquals(Arrays.asList("com.dramenia.app13804"), app.backend.bundleIds());
    }

    /** Job 2: a minimal version above this build's 307003 blocks the app; its button opens the store. */
    @Test
    public void forcedUpdateBlocksTheApp() {
        // This is one above this build's version code and reaches the app as Init's AppMinAndroid.
        app.backend.setMinVersion(307004);
        app.launch();
        BlockingFragment blocking = app.waitForScreen(BlockingFragment.class);
        assertTrue(texts(blocking).contains("This version is out of date"));

        String storePage = "https://play.google.com/store/apps/details?id=" + BuildConfig.APPLICATION_ID;
        // Under Robolectric no app handles the store page, so the shadow package manager is given
        // one activity for exactly this VIEW intent before the button is pressed.
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "com.android.vending";
        store.activityInfo.name = "com.android.vending.AssetBrowserActivity";
        shadowOf(app.activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(storePage)), store);

        blocking.requireView().findViewById(R.id.blockingButton).performClick();
        // Peeking leaves the intent in place, and getNextStartedActivity below then takes it.
        app.waitFor("the store", () -> shadowOf(app.activity).peekNextStartedActivity() != null);
        Intent opened = shadowOf(app.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(storePage, opened.getDataString());
    }

    /** Job 2: a newer current version only recommends the update; "No" goes on to the home screen. */
    @Test
    public void recommendedUpdateAsksAndGoesOn() {
        // Only AppCurrentAndroid rises. The minimum keeps the backend's default, so the app must
        // not block.
        app.backend.setCurrentVersion(307010);
        app.launch();
        app.waitFor("the update dialog", () -> dialogTexts().contains("A new version is available"));
        // The negative button is No.
        click(DialogInterface.BUTTON_NEGATIVE);

        app.waitForScreen(HomeFragment.class);
    }

    /** Job 3: an adults-only app asks for the age first; confirming opens the home screen. */
    @Test
    public void confirmAgeOpensHomeScreen() {
        // AppConfig values are strings, and this pair reaches the app in Init at launch.
        app.backend.setAppConfig("mobileAppConfig_needConfirmAge", "true");
        app.launch();
        BlockingFragment blocking = app.waitForScreen(BlockingFragment.class);
        assertTrue(texts(blocking).contains("Are you 18 or older?"));

        blocking.requireView().findViewById(R.id.confirm_On).performClick();
        app.waitForScreen(HomeFragment.class);
    }

    /** A server that does not answer: the retry dialog; once it answers again, Retry starts the app. */
    @Test
    public void noServerOffersRetry() throws Exception {
        // The system property read by ConfigServerInterceptor is set to a loopback port that was
        // free a moment ago and has no listener, so calls to it fail.
        System.setProperty(ConfigServerInterceptor.PROPERTY, "http://127.0.0.1:" + freePort());
        app.launch();
        app.waitFor("the retry dialog", () -> dialogTexts().contains(
                "No connection to the server. Check your internet connection and try again."));
        // The app stays on its launch screen behind the dialog.
        assertTrue(app.currentFragment() instanceof LaunchFragment);

        // The property must point back at the backend before Retry is pressed, or the retry would
        // hit the dead port again.
        System.setProperty(ConfigServerInterceptor.PROPERTY, app.backend.baseUrl());
        click(DialogInterface.BUTTON_POSITIVE);
        app.waitForScreen(HomeFragment.class);
    }

    /**
     * Job 4: the demo screen lists the default apps, adds one by its code, refuses an unknown code,
     * and opening an app starts the app again with its bundle id.
     */
    @Test
    public void demoScreenAddsAndOpensApps() {
        DemoFragment demo = openDemoScreen();
        // The backend's GetDefaultApp lists only its apps marked Default.
        app.waitFor("the default apps", () -> texts(demo).containsAll(Arrays.asList("Coffee Point", "Beauty Studio Lotos")));

        // The backend matches codes case-insensitively. An unknown code gets a refusal in the JSON
        // envelope, which the screen shows as text.
        addAppByCode(demo, "pulse");
        app.waitFor("the added app", () -> texts(demo).contains("Fitness Club Pulse"));
        addAppByCode(demo, "nosuchapp");
        app.waitFor("the refusal", () -> texts(demo).contains("Could not add the app. Check the code and try again."));

        // A long click, not a plain click, brings up the open dialog.
        appTile(demo, "Beauty Studio Lotos").performLongClick();
        app.waitFor("the open dialog", () -> dialogTexts().contains("Open this app?"));
        click(DialogInterface.BUTTON_POSITIVE);
        // Opening the app makes a second server-URL request, so the list grows to two.
        app.waitFor("the start again", () -> app.backend.bundleIds().size() == 2);
        app.waitForScreen(HomeFragment.class);
        // Index 1 is that second request, made with the opened app's bundle id.
        assertEquals("com.dramenia.app20001", app.backend.bundleIds().get(1));
    }

    /**
     * Job 5: the QR icon of the demo screen opens the scanner, which asks for the camera; a code
     * the detector hands on opens the demo screen, which adds that app.
     */
    @Test
    public void scannedCodeAddsTheApp() throws Exception {
        DemoFragment demo = openDemoScreen();
        // Child 0 of the app bar's actions is the add button that addAppByCode uses, and child 1
        // is the QR icon; the test depends on this order.
        ViewGroup actions = demo.requireView().findViewById(R.id.appBarActionsContainer);
        actions.getChildAt(1).performClick();
        ScannerFragment scanner = app.waitForScreen(ScannerFragment.class);

        SurfaceView surface = scanner.requireView().findViewById(R.id.scannerView);
        // Robolectric never creates the surface itself, so every callback the scanner registered
        // is told the surface was created. This is what leads to the camera request checked next.
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
        assertTrue(Arrays.asList(shadowOf(app.activity).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.CAMERA));

        // Hands the code to the scanner as if its detector had found it. The scanner is then
        // expected to go back to the demo screen with that app added.
        detected(scanner, "pulse");
        DemoFragment added = app.waitForScreen(DemoFragment.class);
        app.waitFor("the scanned app", () -> texts(added).contains("Fitness Club Pulse"));
    }

    // ---- helpers

    private DemoFragment openDemoScreen() {
        app.launch();
        app.waitForScreen(HomeFragment.class);
        Toothpick.openScope("launch_scope").getInstance(AppRouter.class).navigateTo("demo screen");
        return app.waitForScreen(DemoFragment.class);
    }

    /** The "+" of the app bar, the code typed into its dialog, then "Add". */
    private void addAppByCode(DemoFragment demo, String code) {
        ViewGroup actions = demo.requireView().findViewById(R.id.appBarActionsContainer);
        actions.getChildAt(0).performClick();
        // The latest dialog is the one the + button just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editTextKey)).setText(code);
        // The positive button is Add.
        click(DialogInterface.BUTTON_POSITIVE);
    }

    private View appTile(DemoFragment demo, String name) {
        // Only tiles the RecyclerView has laid out are its children, so an app scrolled out of
        // view is not found, and the test fails showing the texts it saw.
        RecyclerView list = demo.requireView().findViewById(R.id.recyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            View tile = list.getChildAt(i);
            if (name.contentEquals(((TextView) tile.findViewById(R.id.nameApp)).getText())) return tile;
        }
        throw new AssertionError("no app " + name + " in " + texts(demo));
    }

    /** Hands a frame's single QR code to the processor that the scanner set on its detector. */
    @SuppressWarnings("unchecked")
    private void detected(ScannerFragment scanner, String value) throws Exception {
        Field field = null;
        // Takes Detector's field of type Processor, the last one if there are several. If there is
        // none, field stays null and setAccessible throws.
        for (Field f : Detector.class.getDeclaredFields()) if (f.getType() == Detector.Processor.class) field = f;
        field.setAccessible(true);
        // Reads the processor from the scanner's own detector, so the detection goes through the
        // scanner's real handling.
        Detector.Processor<Barcode> processor = (Detector.Processor<Barcode>) field.get(scanner.barcodeDetector);
        Barcode barcode = new Barcode();
        barcode.rawValue = value;
        barcode.displayValue = value;
        // The raw and display values are the same code, in QR format.
        barcode.format = Barcode.QR_CODE;
        SparseArray<Barcode> items = new SparseArray<>();
        items.put(0, barcode);
        // Key 0 holds the only barcode; there is no frame metadata, and the detector is reported
        // as operational.
        processor.receiveDetections(new Detector.Detections<>(items, null, true));
    }

    private static List<String> texts(Fragment screen) {
        return AppDriver.visibleTexts(screen.requireView());
    }

    /**
     * Returns an empty list when there is no dialog or it is hidden, so waitFor conditions can
     * poll before the dialog appears.
     */
    private static List<String> dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing()
                ? Arrays.<String>asList() : AppDriver.visibleTexts(dialog.getWindow().getDecorView());
    }

    /**
     * Presses a button of the latest dialog, which must be an AlertDialog, then waits with a
     * condition that holds at once.
     */
    private void click(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        app.waitFor("the click", () -> true);
    }

    /**
     * Port 0 lets the system pick a free port. The socket closes on return, leaving that port
     * unused.
     */
    private static int freePort() throws Exception {
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }
}
