/*
 * Drives the chat screens end to end through AppDriver, which launches the app and exposes
 * app.backend. The backend's conversations and messages are read back as JSON to check what the
 * app sent. Unlike the catalog tests, each test launches the app itself, so a test can change the
 * app config first or stay signed out. The push test starts a second MainActivity from a launch
 * intent and points app.activity at it, and tearDown closes that activity before the driver. The
 * conversation with the coffee company is looked up by name, and if it is missing the test fails.
 */
package ru.dramenia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import ru.dramenia.app.model.fcm.FirebaseService;
import ru.dramenia.app.model.navigation.AppRouter;
import ru.dramenia.app.presentation.chat.detail.ChatStartParams;
import ru.dramenia.app.presentation.chat.list.ChatsListStartParams;
import ru.dramenia.app.ui.auth.AuthFragment;
import ru.dramenia.app.ui.chat.create.ChatCreateDialogFragment;
import ru.dramenia.app.ui.chat.create.ChatCreateFragment;
import ru.dramenia.app.ui.chat.detail.ChatFragment;
import ru.dramenia.app.ui.chat.list.ChatsListFragment;
import ru.dramenia.app.ui.global.widget.seekbar.BubbleSeekBar;
import ru.dramenia.app.ui.home.HomeFragment;
import ru.dramenia.app.ui.main.MainActivity;
import toothpick.Toothpick;

/** Chats with companies: the list, a new chat, the conversation, a chat from a push (jobs 26, 27, 28, 9). */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    /**
     * The test user's phone; app.backend keeps the sign-in codes and the conversations by it.
     */
    private static final String PHONE = "79990000001";
    /**
     * One driver per test, since JUnit creates a new instance of the class for each test.
     */
    private final AppDriver app = new AppDriver();
    /**
     * Set only by pushOpensChat and null in the other tests.
     */
    private ActivityController<MainActivity> fromPush;

    @After
    public void tearDown() {
        // The activity started from the push is taken through pause, stop and destroy before the
        // driver closes the rest.
        if (fromPush != null) fromPush.pause().stop().destroy();
        app.close();
    }

    @Test
    public void muteAndDeleteChatInList() {
        app.launch();
        signIn();
        open("chat list screen", new ChatsListStartParams(false));
        ChatsListFragment list = app.waitForScreen(ChatsListFragment.class);
        View chat = app.row(list, "Coffee Point");
        assertTrue(AppDriver.visibleTexts(chat).contains("Please rate our conversation"));

        chat.findViewById(R.id.chatMute).performClick();
        // NotificationEnabled turns false in app.backend once the mute request has been handled.
        app.waitFor("the chat muted", () -> !conversation().get("NotificationEnabled").getAsBoolean());
        // The mute reloads the list; a reload still running when the chat is deleted would bring it back.
        app.waitForQuiet();

        app.row(list, "Coffee Point").findViewById(R.id.chatDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The row must disappear from the list, and app.backend must hold no conversations at all
        // for the phone.
        app.waitFor("the chat gone", () -> AppDriver.rowOrNull(list, "Coffee Point") == null);
        assertEquals(0, app.backend.conversations(PHONE).size());
    }

    /** Where users may not start chats, a user not signed in still gets the button that signs in. */
    @Test
    public void signInFromChatListWhereChatsCannotBeStarted() {
        // Set before launch, so the app starts with chat creation turned off.
        app.backend.setAppConfig("mobileAppConfig_conversationCreateAvailable", "false");
        app.launch();
        // There is no sign-in here, so the chat list is opened while signed out.
        app.waitForScreen(HomeFragment.class);
        open("chat list screen", new ChatsListStartParams(false));
        View signIn = app.waitForScreen(ChatsListFragment.class).requireView().findViewById(R.id.emptyAction);
        // The empty view's action button must read exactly Sign in; contentEquals compares the
        // CharSequence without turning it into a String.
        app.waitFor("the sign-in button", () -> signIn.isShown() && "Sign in".contentEquals(((TextView) signIn).getText()));
        signIn.performClick();
        app.waitForScreen(AuthFragment.class);
    }

    @Test
    public void startChatWithTwoCompanies() {
        app.launch();
        signIn();
        open("chat create screen", null);
        ChatCreateFragment create = app.waitForScreen(ChatCreateFragment.class);
        // Picks two companies, then asks for a chat with both.
        app.row(create, "Coffee Point").performClick();
        app.row(create, "Beauty Studio Lotos").performClick();
        create.requireView().findViewById(R.id.chatCreateButton).performClick();

        // The create button opens a dialog for the chat's name, and its apply button creates the
        // chat.
        ChatCreateDialogFragment dialog = app.waitForScreen(ChatCreateDialogFragment.class);
        ((EditText) dialog.requireView().findViewById(R.id.chatCreateInput)).setText("Weekend plans");
        dialog.requireView().findViewById(R.id.chatCreateApply).performClick();

        ChatFragment chat = app.waitForScreen(ChatFragment.class);
        app.waitFor("the chat's name", () -> AppDriver.visibleTexts(chat.requireView()).contains("Weekend plans"));
        JsonObject created = null;
        // Finds the new conversation in app.backend by name; if several share the name, the last
        // one wins.
        for (JsonElement c : app.backend.conversations(PHONE)) {
            if ("Weekend plans".equals(c.getAsJsonObject().get("Name").getAsString())) created = c.getAsJsonObject();
        }
        // Two logos are expected, one for each company chosen.
        assertEquals(2, created.getAsJsonArray("LogotypeCompanies").size());
    }

    @Test
    public void readSendAndRateInChat() {
        app.launch();
        signIn();
        // Reads the id of the existing conversation with the company from app.backend.
        long id = conversation().get("Id").getAsLong();
        open("chat screen", new ChatStartParams(id, false));
        ChatFragment chat = app.waitForScreen(ChatFragment.class);
        app.waitFor("the messages", () -> AppDriver.visibleTexts(chat.requireView()).contains("Yes, for any coffee."));
        // Opening the chat marks its messages read, which brings the unread count in app.backend
        // down to 0.
        app.waitFor("the read marks", () -> conversation().get("CountNewMessages").getAsInt() == 0);

        // The company answers: the hub brings the message to the open chat, which marks it read.
        app.backend.postCompanyMessage(id, "We are open from nine.");
        app.row(chat, "We are open from nine.");
        // The count returns to 0 only if the open chat also marks the live message read.
        app.waitFor("the live message read", () -> conversation().get("CountNewMessages").getAsInt() == 0);

        EditText input = chat.requireView().findViewById(R.id.messageInput);
        input.setText("Are you open on Sunday?");
        chat.requireView().findViewById(R.id.sendButton).performClick();
        app.row(chat, "Are you open on Sunday?");
        // After a send the input is cleared, and the message must have reached app.backend.
        app.waitFor("the cleared input", () -> input.getText().length() == 0);
        assertTrue(texts(app.backend.messages(id)).contains("Are you open on Sunday?"));

        View request = app.row(chat, "Please rate our conversation");
        ((BubbleSeekBar) request.findViewById(R.id.chatRateSeekBar)).setProgress(8);
        request.findViewById(R.id.chatRateSend).performClick();
        app.waitFor("the rating", () -> AppDriver.visibleTexts(chat.requireView()).contains("Rated 8/10"));
        assertTrue(texts(app.backend.messages(id)).contains("Rated 8/10"));
    }

    @Test
    public void emptyMessageIsNotSent() {
        app.launch();
        signIn();
        long id = conversation().get("Id").getAsLong();
        open("chat screen", new ChatStartParams(id, false));
        ChatFragment chat = app.waitForScreen(ChatFragment.class);
        app.waitFor("the messages", () -> AppDriver.visibleTexts(chat.requireView()).contains("Yes, for any coffee."));
        // The message count before the attempt, kept for comparison afterwards.
        int before = app.backend.messages(id).size();

        ((EditText) chat.requireView().findViewById(R.id.messageInput)).setText("   ");
        chat.requireView().findViewById(R.id.sendButton).performClick();
        app.waitFor("idle", () -> true);
        // A text of only spaces is neither sent nor cleared from the input.
        assertEquals(before, app.backend.messages(id).size());
        assertEquals("   ", ((EditText) chat.requireView().findViewById(R.id.messageInput)).getText().toString());
    }

    @Test
    public void pushOpensChat() {
        app.launch();
        signIn();
        long id = conversation().get("Id").getAsLong();

        // The push arrives: the service posts it on the app's channel.
        Bundle push = new Bundle();
        // Fields of a notification message as the service receives it; the title and body become
        // the notification's content.
        push.putString("gcm.n.e", "1");
        push.putString("gcm.notification.title", "Coffee Point");
        push.putString("gcm.notification.body", "Your order is ready");
        // Robolectric builds and creates the service, and the message is then handed to it
        // directly.
        Robolectric.buildService(FirebaseService.class).create().get().onMessageReceived(new RemoteMessage(push));
        Context context = RuntimeEnvironment.getApplication();
        // The first notification recorded by the shadow NotificationManager; its text and channel
        // are checked below.
        Notification posted = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals("Your order is ready", posted.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("com.dramenia.app13804.DEFAULT", posted.getChannelId());

        // A tapped notification starts MainActivity again with the conversation's id.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // conversationId carries the chat's id as a String extra on the package's launch intent.
        intent.putExtra("conversationId", String.valueOf(id));
        // setup takes the new activity through create, start and resume.
        fromPush = Robolectric.buildActivity(MainActivity.class, intent).setup();
        // Later waits look up screens in this activity instead of the one launched first.
        app.activity = fromPush.get();

        ChatFragment chat = app.waitForScreen(ChatFragment.class);
        app.waitFor("the chat's messages", () -> AppDriver.visibleTexts(chat.requireView()).contains("Yes, for any coffee."));
        // The company name is among the texts the chat shows.
        assertTrue(AppDriver.visibleTexts(chat.requireView()).contains("Coffee Point"));
    }

    // ---- helpers

    /** Signs in as Ivan through the authorize screen: phone, then the code the stand-in sent. */
    private void signIn() {
        // The tests call launch without waiting, so sign-in begins by waiting for the home screen.
        app.waitForScreen(HomeFragment.class);
        open("authorize screen", null);
        AuthFragment auth = app.waitForScreen(AuthFragment.class);
        ((EditText) auth.requireView().findViewById(R.id.authPhoneInput)).setText(PHONE);
        // The same button is used twice: first to send the code, then to submit it once the code
        // field is shown.
        auth.requireView().findViewById(R.id.authSendCode).performClick();
        app.waitFor("the SMS code", () -> app.backend.lastCode(PHONE) != null);
        app.waitFor("the code field", () -> auth.requireView().findViewById(R.id.authCodeInput).isShown());
        ((EditText) auth.requireView().findViewById(R.id.authCodeInput)).setText(app.backend.lastCode(PHONE));
        auth.requireView().findViewById(R.id.authSendCode).performClick();
        // Done only when the home screen is current and its view exists, so the next step can use
        // it straight away.
        app.waitFor("the home screen after sign-in", () -> app.currentFragment() instanceof HomeFragment
                && app.currentFragment().getView() != null);
    }

    private void open(String screen, Object data) {
        // Uses the AppRouter from the launch_scope scope, with a string screen key and optional
        // data.
        Toothpick.openScope("launch_scope").getInstance(AppRouter.class).navigateTo(screen, data);
    }

    /** Ivan's chat with Coffee Point as the stand-in holds it. */
    private JsonObject conversation() {
        for (JsonElement c : app.backend.conversations(PHONE)) {
            // Returns the first conversation whose name is the company's.
            if ("Coffee Point".equals(c.getAsJsonObject().get("Name").getAsString())) return c.getAsJsonObject();
        }
        // Thrown rather than returning null, so a test fails here with a message instead of later
        // on a null.
        throw new AssertionError("no chat with Coffee Point");
    }

    private static List<String> texts(JsonArray messages) {
        List<String> texts = new ArrayList<>();
        for (JsonElement m : messages) {
            JsonElement text = m.getAsJsonObject().get("Text");
            // Messages without a Text field, or with a JSON null there, are skipped, so the list
            // holds only real texts.
            if (text != null && !text.isJsonNull()) texts.add(text.getAsString());
        }
        return texts;
    }
}
