/*
 * Robolectric tests that drive the create and edit post form against a fresh stub backend supplied
 * by the rule, then check the rows that backend's store holds. Each test signs in and builds the
 * main activity with openFeed, then reaches the form through openNewPostForm or openEditForm.
 * Screens started for a result are built by hand from the captured intent, and their result is
 * passed back to the main activity with receiveResult. The form must have closed, or its work must
 * have reached the store, before the next step's assertions run, so the tests poll with waitUntil.
 */
package com.drarero.befree_social.view.fragments.new_post.post;

import static com.drarero.befree_social.testing.StubBackendRule.click;
import static com.drarero.befree_social.testing.StubBackendRule.row;
import static com.drarero.befree_social.testing.StubBackendRule.screenText;
import static com.drarero.befree_social.testing.StubBackendRule.text;
import static com.drarero.befree_social.testing.StubBackendRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.RecyclerView;

import com.canhub.cropper.CropImage;
import com.canhub.cropper.CropImageActivity;
import com.drarero.befree_social.R;
import com.drarero.befree_social.testing.StubBackendRule;
import com.drarero.befree_social.view.activity.choose_category.ChooseCategoriesActivity;
import com.drarero.befree_social.view.activity.main.MainActivity;
import com.drarero.befree_social.view.fragments.new_post.ChooseNewFragment;
import com.google.gson.JsonObject;
import com.nbsp.materialfilepicker.FilePickerActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import java.time.Duration;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class CreatePostFragmentTest {

    /**
     * Each test gets its own stub backend; tests read and seed its store directly through
     * backend.backend().getStore().
     */
    @Rule
    public StubBackendRule backend = new StubBackendRule();

    @Test
    public void newPostGoesToTheChosenGroupAndOnTopOfTheScrolledFeed() {
        MainActivity main = openFeed("petrov");
        RecyclerView feed = main.findViewById(R.id.feedRecycler);
        // Asking for row 19 and then waiting for 21 items makes the feed load past its first page,
        // so the later check that the new post sits at row 1 runs on a longer, scrolled list.
        row(feed, 19);
        waitUntil("page 1", () -> feed.getAdapter().getItemCount() == 21);
        CreatePostFragment form = openNewPostForm(main);
        View view = form.requireView();
        assertEquals("Новая запись", text(view, R.id.postModeTitle));
        assertEquals(View.GONE, view.findViewById(R.id.btnPinRecord).getVisibility());
        // Before any group is chosen, the form's access label is expected to read "Всем".
        assertTrue(screenText(main).contains("Всем"));

        ((EditText) view.findViewById(R.id.postTextInput)).setText("Собрание отдела в пятницу");
        click(view.findViewById(R.id.categoriesAddButton));
        // Robolectric only records the started activity, so the test builds
        // ChooseCategoriesActivity itself from the captured request intent.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        ChooseCategoriesActivity chooser = Robolectric.buildActivity(ChooseCategoriesActivity.class, request.intent).setup().get();
        RecyclerView departments = chooser.findViewById(R.id.departmentsRecyclerView);
        waitUntil("the departments", () -> departments.getAdapter().getItemCount() == 3);
        rowWith(departments, "Центральный офис").performClick();
        RecyclerView groups = chooser.findViewById(R.id.groupsRecyclerView);
        waitUntil("the groups", () -> groups.getAdapter().getItemCount() == 4);
        ((CheckBox) rowWith(groups, "Отдел персонала").findViewById(R.id.chooseCheckbox)).setChecked(true);
        // Tapping ready must finish the chooser; its result intent is then sent to the main
        // activity under the original request intent, so it reaches the form.
        click(chooser.findViewById(R.id.readyText));
        assertTrue(chooser.isFinishing());
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
        // Runs the UI work posted by the result handler before the screen text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screenText(main).contains("Отдел персонала"));

        click(view.findViewById(R.id.createPostButton));
        waitUntil("the closed form", () -> main.getSupportFragmentManager()
                .findFragmentByTag(CreatePostFragment.class.getSimpleName()) == null);
        // newest returns the posts row with the highest id, so it is the row this test created.
        JsonObject post = newest("posts");
        assertEquals("Собрание отдела в пятницу", post.get("msg").getAsString());
        assertEquals(2, post.get("authorId").getAsLong());
        // Only the first postAccess entry is checked; the chosen group is expected to be stored as
        // departmentId 23.
        assertEquals(23, post.getAsJsonArray("postAccess").get(0).getAsJsonObject().get("departmentId").getAsLong());
        waitUntil("the post in the feed", () -> "Собрание отдела в пятницу".equals(text(row(feed, 1), R.id.photoreportDescription)));
    }

    @Test
    public void croppedPhotoIsCompressedUploadedAndPublished() throws Exception {
        MainActivity main = openFeed("petrov");
        View view = openNewPostForm(main).requireView();
        click(view.findViewById(R.id.attachPhotoButton));
        ShadowActivity.IntentForResult cropper = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CropImageActivity.class.getName(), cropper.intent.getComponent().getClassName());

        // A real 640 by 480 JPEG is written so the form has an actual image to compress and
        // upload. Both rects cover the whole image, as a finished crop with no trimming would
        // report.
        File photo = new File(main.getCacheDir(), "photo.jpg");
        ImageIO.write(new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        Intent cropped = new Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, new CropImage.ActivityResult(
                Uri.fromFile(photo), Uri.fromFile(photo), null, new float[8], new Rect(0, 0, 640, 480), 0,
                new Rect(0, 0, 640, 480), 1));
        shadowOf(main).receiveResult(cropper.intent, Activity.RESULT_OK, cropped);
        RecyclerView photos = view.findViewById(R.id.postPhotos);
        waitUntil("the uploaded photo", () -> photos.getAdapter().getItemCount() == 1);
        // Once the photo shows in the list, the upload's progress view must already be hidden.
        assertEquals(View.GONE, view.findViewById(R.id.progress).getVisibility());
        JsonObject upload = newest("files");
        assertEquals(2, upload.get("ownerId").getAsLong());
        assertEquals("image/jpeg", upload.get("mimeType").getAsString());

        // With a photo attached, attaching a file is refused with the attachOverflow toast; the
        // file test checks the reverse case.
        click(view.findViewById(R.id.attachFileButton));
        assertEquals(main.getString(R.string.attachOverflow), ShadowToast.getTextOfLatestToast());

        click(view.findViewById(R.id.createPostButton));
        // A newest post id above 22 is taken as the sign that the form's post was stored.
        waitUntil("the post", () -> newest("posts").get("id").getAsLong() > 22);
        assertEquals(upload.get("id").getAsLong(), newest("posts").getAsJsonArray("imageIds").get(0).getAsLong());
    }

    @Test
    public void pickedFileIsUploadedAndPublishedWithoutPhotos() throws Exception {
        // The permission is granted before the tap, so the picker opens at once instead of a
        // permission request; the last test covers the request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = openFeed("petrov");
        View view = openNewPostForm(main).requireView();
        click(view.findViewById(R.id.attachFileButton));
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        FilePickerActivity picker = Robolectric.buildActivity(FilePickerActivity.class, request.intent).setup().get();
        Intent chooser = shadowOf(picker).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.getAction());

        File document = new File(main.getCacheDir(), "График смен.pdf");
        // Only the file's name is asserted later; its content is 2048 zero bytes.
        Files.write(document.toPath(), new byte[2048]);
        // The result passes through two hops: the content chooser answers the picker, the picker
        // finishes, and its result intent is handed to the main activity.
        shadowOf(picker).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(document)));
        assertTrue(picker.isFinishing());
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        waitUntil("the uploaded file", () -> "График смен.pdf".equals(text(view, R.id.fileNameText)));
        assertEquals(View.VISIBLE, view.findViewById(R.id.fileNameText).getVisibility());

        click(view.findViewById(R.id.attachPhotoButton));
        assertEquals(main.getString(R.string.attachOverflow), ShadowToast.getTextOfLatestToast());

        click(view.findViewById(R.id.createPostButton));
        waitUntil("the post", () -> newest("posts").get("id").getAsLong() > 22);
        // The post's fileId is resolved against the files table to confirm it points at the
        // uploaded document.
        JsonObject file = backend.backend().getStore().get("files", newest("posts").get("fileId").getAsLong());
        assertEquals("График смен.pdf", file.get("name").getAsString());
        assertEquals(0, newest("posts").getAsJsonArray("imageIds").size());
    }

    @Test
    public void filePickerOpensOnceReadingFilesIsAllowed() {
        MainActivity main = openFeed("petrov");
        View view = openNewPostForm(main).requireView();
        click(view.findViewById(R.id.attachFileButton));
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, asked.requestedPermissions[0]);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The granted result has to be forwarded to the activity by hand, and the looper idled,
        // before the form starts the picker.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(new ComponentName(main, FilePickerActivity.class), picker.intent.getComponent());
    }

    @Test
    public void editingSavesTheTextAndKeepsTheImagesOrTheRepost() {
        // A repost of post 22 is inserted before the feed opens, so it is part of the first load.
        JsonObject repost = new JsonObject();
        repost.addProperty("authorId", 1);
        repost.addProperty("departmentId", 30);
        repost.addProperty("msg", "Отличный пример");
        repost.addProperty("repostId", 22);
        repost.addProperty("created", backend.backend().getStore().now());
        long repostId = backend.backend().getStore().insert("posts", repost);
        MainActivity main = openFeed("ivanova");
        RecyclerView feed = main.findViewById(R.id.feedRecycler);

        // Passing false selects the original post rather than a repost that shows the same text.
        View form = openEditForm(main, row(feed, position(feed, "Команда ТЦ «Речной» перевыполнила", false)));
        assertEquals("Редактирование", text(form, R.id.postModeTitle));
        assertEquals("Сохранить", text(form, R.id.createPostButton));
        // The edit form starts with the post's one existing photo.
        assertEquals(1, ((RecyclerView) form.findViewById(R.id.postPhotos)).getAdapter().getItemCount());
        ((EditText) form.findViewById(R.id.postTextInput)).setText("План февраля перевыполнен на 12%");
        click(form.findViewById(R.id.createPostButton));
        waitUntil("the edited post", () -> "План февраля перевыполнен на 12%".equals(
                backend.backend().getStore().get("posts", 5).get("msg").getAsString()));
        // Saving a text change must leave the stored image id of post 5 unchanged.
        assertEquals(203, backend.backend().getStore().get("posts", 5).getAsJsonArray("imageIds").get(0).getAsLong());
        // The first edit form must be gone before the second opens, because openEditForm finds the
        // form by its tag and would otherwise return the old one.
        waitUntil("the closed form", () -> main.getSupportFragmentManager()
                .findFragmentByTag(CreatePostFragment.class.getSimpleName()) == null);

        form = openEditForm(main, row(feed, position(feed, "Санкт-Петербург: ищем", true)));
        // Editing a repost hides photo attaching, and the form shows the repost's own message, not
        // the reposted text.
        assertEquals(View.GONE, form.findViewById(R.id.attachPhotoButton).getVisibility());
        assertEquals("Отличный пример", text(form, R.id.postTextInput));
        ((EditText) form.findViewById(R.id.postTextInput)).setText("Отличный пример для всех");
        click(form.findViewById(R.id.createPostButton));
        waitUntil("the edited repost", () -> "Отличный пример для всех".equals(
                backend.backend().getStore().get("posts", repostId).get("msg").getAsString()));
        // Saving must keep the link to the reposted post 22.
        assertEquals(22, backend.backend().getStore().get("posts", repostId).get("repostId").getAsLong());
    }

    private MainActivity openFeed(String login) {
        // Signs in before the activity is built, so the main screen starts with that user's
        // session.
        backend.signIn(login);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The recycler or its adapter may not exist yet during setup, so each is null-checked
        // before the count.
        waitUntil("the feed", () -> {
            RecyclerView list = main.findViewById(R.id.feedRecycler);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
        });
        return main;
    }

    /**
     * The feed's new post button, then the chooser's post button.
     */
    private static CreatePostFragment openNewPostForm(MainActivity main) {
        click(main.findViewById(R.id.new_post_button));
        ChooseNewFragment chooser = (ChooseNewFragment) main.getSupportFragmentManager()
                .findFragmentByTag(ChooseNewFragment.class.getSimpleName());
        click(chooser.requireView().findViewById(R.id.createPostButton));
        // Returns null if no fragment with this tag was added.
        return (CreatePostFragment) main.getSupportFragmentManager()
                .findFragmentByTag(CreatePostFragment.class.getSimpleName());
    }

    private static View openEditForm(MainActivity main, View row) {
        // The row's menu button opens a popup. The test takes the latest popup from Robolectric
        // and calls its listener with the edit item, then idles the looper so the form's fragment
        // transaction commits.
        row.findViewById(R.id.menuButton).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.edit));
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentByTag(CreatePostFragment.class.getSimpleName()).requireView();
    }

    /**
     * The first feed row showing the text, among reposts or among other posts.
     */
    private static int position(RecyclerView list, String textStart, boolean repost) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            // A repost row can show the reposted post's text, so the visibility of repostUserName
            // is what separates a repost from its original. The match is a prefix match on the
            // description.
            if (text(row, R.id.photoreportDescription).startsWith(textStart)
                    && (row.findViewById(R.id.repostUserName).getVisibility() == View.VISIBLE) == repost) {
                return i;
            }
        }
        // If no row matches, the test fails with an error naming the missing text.
        throw new AssertionError("No row " + textStart);
    }

    private static View rowWith(RecyclerView list, String name) {
        // Idles the main looper for 50 ms so pending loads and layout can settle. Only children
        // that are currently laid out are searched, and names must match exactly.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(text(row, R.id.photoreportName))) return row;
        }
        throw new AssertionError("No row " + name);
    }

    private JsonObject newest(String table) {
        JsonObject newest = null;
        for (JsonObject row : backend.backend().getStore().all(table)) {
            // A linear scan keeps the row with the largest id; an empty table yields null.
            if (newest == null || row.get("id").getAsLong() > newest.get("id").getAsLong()) newest = row;
        }
        return newest;
    }
}
