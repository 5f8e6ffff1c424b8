/*
 * Tests the sign-in screen end to end against BackendStub. It covers signing in with a new number,
 * the question a signed-out user gets, typing after a configured phone prefix, a refused code and
 * the agreement link. Tests that need the authorize screen at start set the backend's app config
 * before launch(); the others reach that screen through the app's own flow. The find helper walks
 * only visible views, and clicks go to the nearest clickable ancestor of a text.
 */
package ru.dramenia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ru.dramenia.app.ui.auth.AuthFragment;
import ru.dramenia.app.ui.home.HomeFragment;
import ru.dramenia.app.ui.policy.PolicyFragment;
import ru.dramenia.app.ui.profile.edit.ProfileEditFragment;

/** Sign-in by phone and SMS code (job 6) and the user agreement (job 7). */
@RunWith(RobolectricTestRunner.class)
public class AuthTest {
    private static final String IVAN = "79990000001";

    private final AppDriver app = new AppDriver();

    @After
    public void tearDown() {
        app.close();
    }

    /** A new number signs in and is sent to fill in the profile first. */
    @Test
    public void signInByPhoneAndSmsCode() {
        String phone = "79995550011";
        // Set before launch(), so the app starts on the authorize screen.
        app.backend.setAppConfig("mobileAppConfig_needAuthorize", "true");
        app.launch();
        app.signIn(phone);
        ProfileEditFragment edit = app.waitForScreen(ProfileEditFragment.class);
        assertTrue(AppDriver.visibleTexts(edit.requireView()).contains("Edit profile"));
        // After sign-in, the backend holds a user for the new number.
        assertNotNull(app.backend.user(phone));
    }

    /**
     * A signed-out user taps a menu row that needs an account and agrees to sign in; sign-in is
     * optional here (needAuthorize false) but the profile must be filled (needFillProfile true), so
     * a new number is sent to fill in the profile.
     */
    @Test
    public void signedOutUserIsAskedToSignIn() {
        app.launch();
        app.waitForScreen(HomeFragment.class);
        clickText(app.activity.getWindow().getDecorView(), "Menu");
        // The menu rows appear after the tap, so the next click waits for them.
        app.waitFor("the menu rows", () -> textShown(app.activity.getWindow().getDecorView(), "Bonus card"));
        clickText(app.activity.getWindow().getDecorView(), "Bonus card");
        app.waitFor("the sign-in question", () -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(AppDriver.visibleTexts(dialog.getWindow().getDecorView()).contains("Please sign in to continue. Sign in now?"));
        // Agreeing leads to the authorize screen that signIn waits for.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.signIn("79995550012");
        app.waitForScreen(ProfileEditFragment.class);
    }

    /** With the app's phone prefix set to 375, a number typed after it is the one sent for a code. */
    @Test
    public void phoneAfterAnotherCountrysPrefix() {
        app.backend.setAppConfig("mobileAppConfig_needAuthorize", "true");
        app.backend.setAppConfig("mobileAppConfig_defaultPhonePrefix", "375");
        app.launch();
        View root = app.waitForScreen(AuthFragment.class).requireView();
        TextView input = root.findViewById(R.id.authPhoneInput);
        // Types one digit at a time, as a keyboard would, so the field handles each change. The
        // prefix the assertion expects comes from the app, not from the typed text.
        for (char digit : "291234567".toCharArray()) input.append(String.valueOf(digit));
        assertEquals("+375 291234567", input.getText().toString());
        root.findViewById(R.id.authSendCode).performClick();
        // A number not starting with 9 is confirmed first.
        app.waitFor("the number to confirm", () -> ShadowDialog.getLatestDialog() != null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The code is requested for the prefix and number as one run of digits, with no plus sign
        // or space.
        app.waitFor("the SMS code", () -> app.backend.lastCode("375291234567") != null);
    }

    /** The mistake: a wrong SMS code is refused and the server's message shows on the code field. */
    @Test
    public void wrongSmsCodeIsRefused() {
        app.backend.setAppConfig("mobileAppConfig_needAuthorize", "true");
        app.launch();
        View root = app.waitForScreen(AuthFragment.class).requireView();
        ((TextView) root.findViewById(R.id.authPhoneInput)).setText(IVAN);
        root.findViewById(R.id.authSendCode).performClick();
        // The disabled phone layout marks the switch to the code step.
        app.waitFor("the code field", () -> !root.findViewById(R.id.authPhoneInputLayout).isEnabled());
        String code = app.backend.lastCode(IVAN);
        // Shifts the first digit by one, wrapping 9 to 0, so the result always differs from the
        // code: "4821" becomes "5821", and "9821" becomes "0821".
        String wrong = (char) ('0' + (code.charAt(0) - '0' + 1) % 10) + code.substring(1);
        ((TextView) root.findViewById(R.id.authCodeInput)).setText(wrong);
        root.findViewById(R.id.authSendCode).performClick();
        TextInputLayout codeLayout = root.findViewById(R.id.authCodeInputLayout);
        app.waitFor("the refusal", () -> codeLayout.getError() != null);
        assertEquals("Wrong code", codeLayout.getError().toString());
        // After the refusal the user stays on the sign-in screen.
        assertTrue(app.currentFragment() instanceof AuthFragment);
    }

    /** The agreement link under the sign-in form opens the agreement page in the web view. */
    @Test
    public void readUserAgreement() {
        app.backend.setAppConfig("mobileAppConfig_needAuthorize", "true");
        app.launch();
        TextView agreement = app.waitForScreen(AuthFragment.class).requireView().findViewById(R.id.authPrivacyPolicy);
        Spanned text = (Spanned) agreement.getText();
        // Calls the first clickable span's onClick with the text view, which is what a tap on the
        // link runs.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(agreement);
        WebView webView = app.waitForScreen(PolicyFragment.class).requireView().findViewById(R.id.webView);
        // Waits until the web view has been asked to load a page.
        app.waitFor("the agreement page", () -> shadowOf(webView).getLastLoadedUrl() != null);
        assertEquals(app.backend.baseUrl() + "/agreement", shadowOf(webView).getLastLoadedUrl());
    }

    private static boolean textShown(View root, String text) {
        return AppDriver.visibleTexts(root).contains(text);
    }

    /** Clicks the nearest clickable view around the shown text. */
    private static void clickText(View root, String text) {
        View view = find(root, text);
        assertNotNull("no view shows " + text, view);
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
    }

    private static View find(View view, String text) {
        // Hidden views and everything under them are never matched.
        if (view.getVisibility() != View.VISIBLE) return null;
        // contentEquals compares characters only, so styled text matches too; the first match in
        // depth-first order is returned.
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
