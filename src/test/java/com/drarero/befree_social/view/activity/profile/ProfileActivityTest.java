/*
 * Opens the profile screen for another user and for the signed-in user, and checks the text each
 * one shows. It also checks the taps on that screen: the phone number opens a dial dialog, the
 * avatar opens a dialog, and the message button on a profile reached from a chat closes the
 * screen. Each test signs in as "petrov" and opens profiles through the `open` helper.
 */
package com.drarero.befree_social.view.activity.profile;

import static com.drarero.befree_social.testing.StubBackendRule.screenText;
import static com.drarero.befree_social.testing.StubBackendRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.drarero.befree_social.R;
import com.drarero.befree_social.entities.pojo.User;
import com.drarero.befree_social.testing.StubBackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {

    @Rule
    public StubBackendRule backend = new StubBackendRule();

    @Test
    public void showsAnotherUsersProfileDialsThePhoneAndShowsTheAvatar() {
        backend.signIn("petrov");
        // User 4 is someone other than the signed-in user, so the full text below includes the
        // "Написать сообщение" button.
        ProfileActivity profile = open(ProfileActivity.newInstance(StubBackendRule.context()), 4L);
        // The comparison is exact, so a change to any label, field or field order on the profile
        // fails here.
        assertEquals("Алексей Кузнецов\nМосква и область\nНаписать сообщение\nФИО\nКузнецов Алексей Игоревич\n"
                + "Должность\nРегиональный менеджер\nРегион\nМосква и область\nТелефон\n+7 916 111-22-04\n"
                + "Почта\na.kuznetsov@shop.example\nО себе\nРегиональный менеджер, Москва и область.\n", screenText(profile));

        profile.findViewById(R.id.phoneText).performClick();
        // Tapping the phone asks for confirmation first; the dialog title must be the number
        // itself.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("+7 916 111-22-04", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work queued by the button click, so the started activity
        // can be read on the next line.
        shadowOf(Looper.getMainLooper()).idle();
        Intent dial = shadowOf(profile).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial URI is "tel:" plus the number exactly as shown, spaces and hyphens included.
        assertEquals("tel:+7 916 111-22-04", dial.getData().toString());

        profile.findViewById(R.id.userAvatar).performClick();
        // The avatar tap shows a dialog; the test only checks that it is showing.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void ownProfileHasNoMessageButtonAndFromTheChatTheButtonGoesBack() {
        backend.signIn("petrov");
        // User 2 is petrov's own profile, whose text starts with the shop and has no message
        // button between the shop and "ФИО".
        ProfileActivity own = open(ProfileActivity.newInstance(StubBackendRule.context()), 2L);
        // The screen text is passed as the failure message, so a mismatch prints the whole screen.
        assertTrue(screenText(own), screenText(own).startsWith("Дмитрий Петров\nТЦ «Речной»\nФИО\n"));
        assertTrue(screenText(own), screenText(own).contains("Магазин\nТЦ «Речной»\nТелефон\n+7 916 111-22-02\nГород\nМосква\n"));

        // The `true` argument marks a profile opened from a chat. There the message button closes
        // the screen and returns to the chat instead of opening a new one.
        ProfileActivity fromChat = open(ProfileActivity.newInstance(StubBackendRule.context(), true), 1L);
        fromChat.findViewById(R.id.sendMessageView).performClick();
        assertTrue(fromChat.isFinishing());
    }

    /**
     * Passes a `User` that carries only an id; the screen loads the rest itself. The helper
     * returns once the name view is non-empty, which is taken as the sign that the profile has
     * loaded.
     */
    private static ProfileActivity open(Intent intent, long userId) {
        intent.putExtra(ProfileActivity.USER_PROFILE_KEY, new User(userId));
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
        waitUntil("the profile", () -> ((TextView) profile.findViewById(R.id.userName)).length() > 0);
        return profile;
    }
}
