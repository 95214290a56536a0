/*
 * Opens the personal cabinet from the navigation header and covers its two editable parts, the
 * about text and the avatar. It checks saving, cancelling and a refused save of the about text
 * against the stub store. It also checks the avatar flow: tapping the avatar starts the image
 * cropper, and the cropper's result is fed back with `receiveResult`. Each outcome is checked:
 * success, cancel, cropper error and server refusal. "petrov" starts with avatar file 114 and a
 * stored description, and the assertions rely on both.
 */
package com.drarero.befree_social.view.fragments.cabinet;

import static com.drarero.befree_social.testing.StubBackendRule.screenText;
import static com.drarero.befree_social.testing.StubBackendRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.canhub.cropper.CropImage;
import com.canhub.cropper.CropImageActivity;
import com.drarero.befree_social.R;
import com.drarero.befree_social.testing.StubBackendRule;
import com.drarero.befree_social.view.activity.main.MainActivity;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class CabinetFragmentTest {

    @Rule
    public StubBackendRule backend = new StubBackendRule();

    @Test
    public void showsTheOwnProfileAndSavesTheAboutText() {
        // The exact text runs from the name through "О себе" and the saved description, so any
        // layout or field change fails here.
        MainActivity main = openCabinet("ivanova");
        assertEquals("Анна Иванова\nТЦ «Речной»\nФИО\nИванова Анна Сергеевна\nДолжность\nДиректор магазина\n"
                + "Магазин\nТЦ «Речной»\nТелефон\n+7 916 111-22-01\nГород\nМосква\nО себе\n"
                + "Директор магазина в ТЦ «Речной». Отвечаю за команду и выполнение плана.\n", screenText(main));

        EditText about = main.findViewById(R.id.aboutText);
        // The save button shows only while the about field has focus.
        about.requestFocus();
        assertTrue(main.findViewById(R.id.saveAboutButton).isShown());
        about.setText("Пишите по вопросам графика смен.");
        main.findViewById(R.id.saveAboutButton).performClick();
        // The test waits on the store rather than the screen, so it passes only once the server
        // has accepted the new text.
        waitUntil("the saved text", () -> "Пишите по вопросам графика смен.".equals(user().get("description").getAsString()));
        // The save button is hidden once the save has gone through.
        assertFalse(main.findViewById(R.id.saveAboutButton).isShown());
    }

    @Test
    public void cancelPutsBackTheSavedTextAndARefusedSaveSaysSo() {
        MainActivity main = openCabinet("petrov");
        EditText about = main.findViewById(R.id.aboutText);
        about.requestFocus();
        about.setText("Черновик");
        // Cancel restores petrov's stored description over the draft "Черновик".
        main.findViewById(R.id.cancelAboutButton).performClick();
        waitUntil("the saved text", () -> about.getText().toString().equals("Продавец-консультант, помогаю покупателям с выбором."));

        // An expired token makes the server refuse the save. The refusal is shown as a generic
        // error toast, and the stored description stays unchanged.
        StubBackendRule.preferences().saveToken("expired");
        about.setText("Черновик");
        main.findViewById(R.id.saveAboutButton).performClick();
        waitUntil("the error", () -> "Произошла ошибка".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Продавец-консультант, помогаю покупателям с выбором.", user().get("description").getAsString());
    }

    @Test
    public void aCroppedPictureBecomesTheAvatar() throws IOException {
        MainActivity main = openCabinet("petrov");
        Intent crop = tapAvatar(main);
        // Delivers a successful crop result for the tap's own intent, just as if the cropper had
        // returned it.
        shadowOf(main).receiveResult(crop, Activity.RESULT_OK, cropped(picture()));

        // The test waits until the avatar id in the store differs from petrov's starting file 114.
        waitUntil("the new avatar", () -> user().get("avatarFileId").getAsLong() != 114L);
        JsonObject avatar = backend.backend().getStore().get("files", user().get("avatarFileId").getAsLong());
        // The new file belongs to user 2, petrov, and keeps the JPEG type written by `picture`.
        assertEquals(2L, avatar.get("ownerId").getAsLong());
        assertEquals("image/jpeg", avatar.get("mimeType").getAsString());
        waitUntil("the spinner to go", () -> main.findViewById(R.id.progress).getVisibility() == View.GONE);
    }

    @Test
    public void aCancelledCropUploadsNothingAndFailuresSaySo() throws IOException {
        MainActivity main = openCabinet("petrov");
        // A cancelled crop uploads nothing and shows no toast.
        shadowOf(main).receiveResult(tapAvatar(main), Activity.RESULT_CANCELED, null);
        assertNull(ShadowToast.getTextOfLatestToast());

        // Builds an error result carrying an `IOException` and no image URIs, as the cropper would
        // return it on failure.
        Intent failed = new Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, new CropImage.ActivityResult(
                null, null, new IOException("Нет места"), new float[0], null, 0, null, 1));
        shadowOf(main).receiveResult(tapAvatar(main), CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, failed);
        assertEquals("Не удалось загрузить аватар", ShadowToast.getTextOfLatestToast());
        // The toast is reset so that the wait below cannot be satisfied by the toast left over
        // from the cropper error.
        ShadowToast.reset();

        // The server refuses the upload of a blocked user.
        user().addProperty("isActive", false);
        shadowOf(main).receiveResult(tapAvatar(main), Activity.RESULT_OK, cropped(picture()));
        // The spinner is visible straight after the result arrives, while the upload is still
        // running. It is hidden again once the upload has failed.
        assertEquals(View.VISIBLE, main.findViewById(R.id.progress).getVisibility());
        waitUntil("the failure", () -> "Не удалось загрузить аватар".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, main.findViewById(R.id.progress).getVisibility());
        // A failed upload leaves the stored avatar at file 114.
        assertEquals(114L, user().get("avatarFileId").getAsLong());
    }

    /**
     * Signs in, starts `MainActivity` and taps the navigation header, which opens the cabinet. The
     * helper checks `fioText` for null first because the fragment is added after the tap, and it
     * waits until that view has text.
     */
    private MainActivity openCabinet(String login) {
        backend.signIn(login);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavigationView navigation = main.findViewById(R.id.nav_view);
        navigation.getHeaderView(0).performClick();
        waitUntil("the profile", () -> main.findViewById(R.id.fioText) != null
                && ((TextView) main.findViewById(R.id.fioText)).length() > 0);
        return main;
    }

    /**
     * Tapping the avatar must start the cropper; the helper returns that intent so the test can
     * answer it through `receiveResult`.
     */
    private static Intent tapAvatar(MainActivity main) {
        main.findViewById(R.id.userAvatar).performClick();
        Intent crop = shadowOf(main).getNextStartedActivity();
        assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());
        return crop;
    }

    /**
     * What the cropper hands back for a picture it cropped and saved.
     */
    private static Intent cropped(File picture) {
        Uri uri = Uri.fromFile(picture);
        return new Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, new CropImage.ActivityResult(
                uri, uri, null, new float[8], new Rect(0, 0, 300, 300), 0, new Rect(0, 0, 300, 300), 1));
    }

    /**
     * The JPEG file the cropper saved.
     */
    private static File picture() throws IOException {
        // Writes a 300×300 all-black RGB image as a JPEG into the app's cache directory.
        File file = new File(StubBackendRule.context().getCacheDir(), "cropped.jpg");
        ImageIO.write(new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB), "jpg", file);
        return file;
    }

    /**
     * Returns the stored record of the user whose id is in the app's preferences, the one who
     * signed in.
     */
    private JsonObject user() {
        return backend.backend().getStore().get("users", StubBackendRule.preferences().getUserId());
    }
}
