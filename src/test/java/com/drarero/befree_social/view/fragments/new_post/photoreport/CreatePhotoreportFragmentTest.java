/*
 * Tests the photo report editor against the stub backend, both when a report is created from the
 * main screen and when an existing report is edited. The category list has the report header
 * (comment and date) at position 0 and one category per later position. Each category holds a grid
 * of photos whose last cell adds a photo. The helpers at the bottom share this layout. openCreate
 * and openReport bring up the editor, pick feeds a generated picture through the picker's result
 * and waits for the upload, and press taps a dialog button and drains the main looper.
 * fragmentView, categories, photos and cell locate views by position and return null once the
 * editor is gone.
 */
package com.drarero.befree_social.view.fragments.new_post.photoreport;

import static com.drarero.befree_social.testing.StubBackendRule.text;
import static com.drarero.befree_social.testing.StubBackendRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.drarero.befree_social.R;
import com.drarero.befree_social.entities.pojo.PhotoReport;
import com.drarero.befree_social.testing.StubBackendRule;
import com.drarero.befree_social.view.activity.main.MainActivity;
import com.drarero.befree_social.view.activity.photoreport.PhotoreportActivity;
import com.esafirm.imagepicker.model.Image;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class CreatePhotoreportFragmentTest {

    @Rule
    public StubBackendRule backend = new StubBackendRule();

    @Test
    public void newReportTakesPickedPhotosAndADateAndIsSent() {
        MainActivity main = openCreate();
        // Position 1 is the first category, so the photo picked below lands in "Витрина".
        assertEquals("Витрина", text(categories(main).findViewHolderForAdapterPosition(1).itemView, R.id.itemHeaderText));
        pick(main, 1, "shelf.png");
        View header = categories(main).findViewHolderForAdapterPosition(0).itemView;
        ((EditText) header.findViewById(R.id.commentText)).setText("Новая витрина");
        LocalDate yesterday = LocalDate.now().minusDays(1);
        header.findViewById(R.id.dateText).performClick();
        DatePickerDialog calendar = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero while LocalDate months count from one, so a yesterday
        // in March (3) is set as 2.
        calendar.updateDate(yesterday.getYear(), yesterday.getMonthValue() - 1, yesterday.getDayOfMonth());
        press(calendar, DatePickerDialog.BUTTON_POSITIVE);
        // A date of yesterday is shown as "За вчера" followed by the date in dd.MM.yyyy format.
        assertEquals("За вчера (" + yesterday.format(DateTimeFormatter.ofPattern("dd.MM.yyyy")) + ")", text(header, R.id.dateText));

        fragmentView(main).findViewById(R.id.createPostButton).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // The warning lists the four categories that got no photo, one per line; the positive
        // button sends the report anyway.
        assertEquals("Не заполнены категории:\nТорговый зал\nПримерочные\nКассовая зона\nСклад", shadowOf(ask).getMessage().toString());
        press(ask, AlertDialog.BUTTON_POSITIVE);
        waitUntil("the sent report", () -> "Фотоотчет успешно загружен".equals(ShadowToast.getTextOfLatestToast()));

        // The stub store starts with seven reports, so the one just sent is stored under id 8.
        JsonObject sent = backend.backend().getStore().get("photoReports", 8);
        assertEquals(30, sent.get("shopId").getAsLong());
        // The date goes out in ISO form (yyyy-MM-dd), which is what LocalDate.toString gives.
        assertEquals(yesterday.toString(), sent.get("date").getAsString());
        assertEquals("Новая витрина", sent.get("description").getAsString());
        JsonArray images = sent.getAsJsonArray("imageIds");
        assertEquals(1, images.size());
        // The single uploaded file carries the category it was picked in.
        assertEquals("SHOWCASE", backend.backend().getStore().get("files", images.get(0).getAsLong()).get("imageCategory").getAsString());
        // After the send, the report list reloads and shows eight entries.
        waitUntil("the list with the new report", () -> main.<RecyclerView>findViewById(R.id.photoreportsRecycler).getAdapter().getItemCount() == 8);
    }

    @Test
    public void emptyReportIsRefusedAndLeavingAsksOnlyOncePhotosAreIn() {
        MainActivity main = openCreate();
        // With no photo at all, the create button is refused with a dialog titled "В фотоотчете
        // нет фотографий" instead of the missing-categories warning.
        fragmentView(main).findViewById(R.id.createPostButton).performClick();
        assertEquals("В фотоотчете нет фотографий", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        pick(main, 2, "floor.png");
        fragmentView(main).findViewById(R.id.backButton).performClick();
        AlertDialog leave = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Отменить создание фотоотчета?", shadowOf(leave).getTitle().toString());
        // Once a photo is in, going back asks first, and the negative answer keeps the editor
        // open.
        press(leave, AlertDialog.BUTTON_NEGATIVE);
        assertTrue(fragmentView(main).isShown());

        // Cell 0 of category 2 is the photo just picked. Deleting it after the confirmation leaves
        // one item, the add-photo cell.
        cell(main, 2, 0).findViewById(R.id.deleteButton).performClick();
        press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        waitUntil("the photo removed", () -> photos(main, 2).getAdapter().getItemCount() == 1);
        // With no photos left, going back closes the editor without asking. The store still holds
        // seven reports, so nothing was sent.
        fragmentView(main).findViewById(R.id.backButton).performClick();
        waitUntil("the chooser back", () -> fragmentView(main) == null);
        assertEquals(7, backend.backend().getStore().all("photoReports").size());
    }

    @Test
    public void editedReportIsSavedWithoutTheRemovedPhoto() {
        // Report 1 is edited as user "ivanova". The first entry of the menu behind the filter icon
        // opens it in the editor.
        backend.signIn("ivanova");
        PhotoreportActivity report = openReport(1L);
        report.findViewById(R.id.filterIcon).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // Six items are the header plus five categories; the second wait lets enough category rows
        // be laid out to reach position 2.
        waitUntil("the editor", () -> categories(report) != null && categories(report).getAdapter().getItemCount() == 6);
        waitUntil("the edited photos", () -> categories(report).getChildCount() >= 3);
        View header = categories(report).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("За 04.03.2024", text(header, R.id.dateText));
        assertEquals("Витрина и торговый зал после смены экспозиции.", text(header, R.id.commentText));
        // Category 2 holds three items: the report's photos in it plus the add-photo cell.
        assertEquals(3, photos(report, 2).getAdapter().getItemCount());

        // Deletes the second photo of category 2 and changes the comment; the date is left as it
        // was.
        cell(report, 2, 1).findViewById(R.id.deleteButton).performClick();
        press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        ((EditText) header.findViewById(R.id.commentText)).setText("Витрина после смены экспозиции.");
        fragmentView(report).findViewById(R.id.createPostButton).performClick();
        press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        // The editor must be gone and the report screen's first row must show the new description.
        // Both show the edit was saved and shown again.
        waitUntil("the saved report", () -> fragmentView(report) == null
                && "Витрина после смены экспозиции.".equals(text(report.<RecyclerView>findViewById(R.id.photoreportRecycler).getChildAt(0), R.id.photoreportDescription)));

        JsonObject saved = backend.backend().getStore().get("photoReports", 1);
        // Only the remaining photo ids are stored, and the date comes back in ISO form, unchanged
        // from 04.03.2024.
        assertEquals("[400,401]", saved.get("imageIds").toString());
        assertEquals("2024-03-04", saved.get("date").getAsString());
    }

    @Test
    public void rotatedPhotoIsTurnedOnTheServerBeforeSaving() {
        backend.signIn("ivanova");
        PhotoreportActivity report = openReport(1L);
        report.findViewById(R.id.filterIcon).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        waitUntil("the editor", () -> categories(report) != null && categories(report).getChildCount() >= 2);
        // The first photo of category 1 is the stored file 400, whose angle is checked below.
        View photo = cell(report, 1, 0);

        photo.findViewById(R.id.rotateButton).performClick();
        // Rotating only turns the image view by 90 degrees; nothing reaches the server yet.
        assertEquals(90f, photo.findViewById(R.id.photoImage).getRotation(), 0);
        fragmentView(report).findViewById(R.id.createPostButton).performClick();
        // While a rotation has not been applied, creating is refused with a request to save the
        // rotations.
        assertEquals("Сохраните повороты ваших фото.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        // Applying sends the turn, and the stub store records angle 90 on file 400.
        photo.findViewById(R.id.applyButton).performClick();
        waitUntil("the turned photo", () -> backend.backend().getStore().get("files", 400).has("angle"));
        assertEquals(90, backend.backend().getStore().get("files", 400).get("angle").getAsInt());
        // The cell's progress view hides once the server's answer has been handled.
        waitUntil("the answer", () -> cell(report, 1, 0).findViewById(R.id.progress).getVisibility() == View.GONE);
        fragmentView(report).findViewById(R.id.createPostButton).performClick();
        // With the rotation saved, creating goes on to the usual question about unfilled
        // categories.
        assertEquals("Не все категории заполнены! Создать фотоотчет?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void addPhotoCellStillPicksAfterAPhotoIsIn() {
        MainActivity main = openCreate();
        pick(main, 1, "shelf.png");
        pick(main, 1, "shelf2.png");
        // Two pictures plus the add-photo cell give three items. This shows the add cell still
        // works after a photo is in, because each pick taps the last cell.
        assertEquals(3, photos(main, 1).getAdapter().getItemCount());
    }

    /**
     * Signs in as "petrov", opens the photo reports section, then the new-post button and the
     * photo report choice. It returns once the editor shows all six items.
     */
    private MainActivity openCreate() {
        backend.signIn("petrov");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavigationView navigation = main.findViewById(R.id.nav_view);
        main.onNavigationItemSelected(navigation.getMenu().findItem(R.id.nav_photoreports));
        waitUntil("the report list", () -> main.findViewById(R.id.new_post_button) != null);
        main.findViewById(R.id.new_post_button).performClick();
        waitUntil("the chooser", () -> main.findViewById(R.id.createPhotoreportButton) != null);
        main.findViewById(R.id.createPhotoreportButton).performClick();
        waitUntil("the categories", () -> categories(main) != null && categories(main).getAdapter().getItemCount() == 6);
        return main;
    }

    /**
     * Opens a report as its list does; its photos stay loading (their hosts are fixed in the app
     * and don't answer here).
     */
    private static PhotoreportActivity openReport(long id) {
        // The intent comes from the activity's own newInstance, the same way the report list opens
        // it.
        ActivityController<PhotoreportActivity> controller = Robolectric.buildActivity(PhotoreportActivity.class,
                PhotoreportActivity.newInstance(StubBackendRule.context(), new PhotoReport(id)));
        // Glide is bound to the activity once it is created and started, so the request manager
        // below is the one its photos load through.
        RequestManager photos = Glide.with(controller.create().start().get());
        shadowOf(Looper.getMainLooper()).idle();
        // Requests are paused before postCreate and resume, so the photo loads started afterwards
        // are held too.
        photos.pauseAllRequests();
        PhotoreportActivity report = controller.postCreate(null).resume().visible().get();
        // More than one child means the report's rows below the first have been laid out.
        waitUntil("the report", () -> report.<RecyclerView>findViewById(R.id.photoreportRecycler).getChildCount() > 1);
        return report;
    }

    /**
     * Taps the add-photo cell of a category and gives the picker's answer as the activity result
     * API delivers it, then waits for the upload to answer.
     */
    private static void pick(MainActivity main, int category, String name) {
        // The count includes the add-photo cell, so position before - 1 is that cell.
        int before = photos(main, category).getAdapter().getItemCount();
        cell(main, category, before - 1).findViewById(R.id.photoreportItem).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        ArrayList<Image> picked = new ArrayList<>();
        picked.add(new Image(picture(name)));
        // The picker's answer is given as a list of images under the "images" extra with
        // RESULT_OK, as if the user had chosen one file.
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("images", picked));
        // The grid must grow by one. The cell at the add cell's old position must then exist with
        // its progress view gone, meaning the upload has answered.
        waitUntil("the upload", () -> photos(main, category).getAdapter().getItemCount() == before + 1
                && cell(main, category, before - 1) != null
                && cell(main, category, before - 1).findViewById(R.id.progress).getVisibility() == View.GONE);
    }

    /**
     * Taps a dialog button; the dialog hands the tap on through the main looper.
     */
    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Drains the main looper so whatever the tap triggers has run before the caller checks the
        // result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Writes a blank 64 by 48 RGB picture as PNG into the app cache under the given name and
     * returns its path. A write failure is rethrown unchecked so callers need no try block.
     */
    private static String picture(String name) {
        File file = new File(StubBackendRule.context().getCacheDir(), name);
        try {
            ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", file);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return file.getPath();
    }

    private static View fragmentView(FragmentActivity activity) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(CreatePhotoreportFragment.class.getSimpleName());
        // Returns null when no editor fragment is added under its tag; the tests use this to see
        // that the editor closed.
        return fragment == null ? null : fragment.getView();
    }

    private static RecyclerView categories(FragmentActivity activity) {
        View view = fragmentView(activity);
        // Passes null on when the editor is gone, so wait conditions can test for null before
        // using the list.
        return view == null ? null : view.findViewById(R.id.photoreportRecyclerView);
    }

    /**
     * The photo grid of the category at the given list position.
     */
    private static RecyclerView photos(FragmentActivity activity, int category) {
        // Throws when the category row is not laid out, because the view holder lookup then
        // returns null.
        return categories(activity).findViewHolderForAdapterPosition(category).itemView.findViewById(R.id.categoryRecyclerView);
    }

    private static View cell(FragmentActivity activity, int category, int position) {
        RecyclerView.ViewHolder cell = photos(activity, category).findViewHolderForAdapterPosition(position);
        // Returns null when the cell at that position has not been laid out yet, so waits can poll
        // until it exists.
        return cell == null ? null : cell.itemView;
    }
}
