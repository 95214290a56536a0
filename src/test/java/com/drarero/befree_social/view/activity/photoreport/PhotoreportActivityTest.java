/*
 * Tests the photo report screen against the stub backend: its header and category rows, likes on
 * the report and on one photo, the comments and repost paths, and which menu items each login
 * sees, including deletion. open() builds the activity with Glide's requests paused. list(),
 * header() and photos() walk the RecyclerView, where child 0 is the header and each later child is
 * a category with its own nested photo list. liked() looks up likes by user id 2 in the stub
 * store.
 */
package com.drarero.befree_social.view.activity.photoreport;

import static com.drarero.befree_social.testing.StubBackendRule.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.drarero.befree_social.R;
import com.drarero.befree_social.entities.pojo.PhotoReport;
import com.drarero.befree_social.entities.pojo.PhotoreportItemImage;
import com.drarero.befree_social.testing.StubBackendRule;
import com.drarero.befree_social.view.activity.post.PostActivity;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PhotoreportActivityTest {

    @Rule
    public StubBackendRule backend = new StubBackendRule();

    @Test
    public void reportShowsItsPhotosByCategoryAndTakesLikes() {
        backend.signIn("petrov");
        PhotoreportActivity screen = open(new PhotoReport(1L));
        // Three children are the header and two categories.
        waitUntil("the report", () -> list(screen).getChildCount() == 3);
        assertEquals("ТЦ «Речной»", text(screen, R.id.title));
        assertEquals("Анна Иванова", text(header(screen), R.id.userName));
        assertEquals("Витрина и торговый зал после смены экспозиции.", text(header(screen), R.id.photoreportDescription));
        // Children are read by index, so these checks depend on every row being on screen.
        assertEquals("Витрина", text(list(screen).getChildAt(1), R.id.itemHeaderText));
        assertEquals(1, photos(screen, 1).getAdapter().getItemCount());
        assertEquals("Торговый зал", text(list(screen).getChildAt(2), R.id.itemHeaderText));
        assertEquals(2, photos(screen, 2).getAdapter().getItemCount());

        header(screen).findViewById(R.id.likeButton).performClick();
        // The counter goes from 2 to 3, and the store then holds the like.
        waitUntil("the report's like", () -> "3".equals(text(header(screen), R.id.likeCounter)));
        assertTrue(liked("PHOTO_REPORT", 1));
        header(screen).findViewById(R.id.likeButton).performClick();
        waitUntil("the report's unlike", () -> "2".equals(text(header(screen), R.id.likeCounter)));
        assertFalse(liked("PHOTO_REPORT", 1));

        // Tapping the first photo of category 1 opens the image viewer as a dialog.
        photos(screen, 1).getChildAt(0).findViewById(R.id.photoImage).performClick();
        Dialog viewer = ShadowDialog.getLatestDialog();
        assertEquals("1 из 1", text(viewer.findViewById(R.id.imageNumText)));
        viewer.findViewById(R.id.likeButton).performClick();
        // The viewer's counter changes at once and is asserted without waiting, while the stored
        // like is polled for.
        assertEquals("2", text(viewer.findViewById(R.id.likeCounter)));
        waitUntil("the photo's like", () -> liked("PHOTO_REPORT_IMAGE", 400));
        viewer.findViewById(R.id.likeButton).performClick();
        waitUntil("the photo's unlike", () -> !liked("PHOTO_REPORT_IMAGE", 400));
        // The comments button dismisses the viewer and starts PostActivity with the image under
        // "IMAGE_ID".
        viewer.findViewById(R.id.commentsButton).performClick();
        assertFalse(viewer.isShowing());
        Intent photoComments = shadowOf(screen).getNextStartedActivity();
        assertEquals(PostActivity.class.getName(), photoComments.getComponent().getClassName());
        assertEquals(400L, (long) photoComments.<PhotoreportItemImage>getParcelableExtra("IMAGE_ID").getImageId());

        // The header's comments button starts PostActivity with the whole report under "post".
        header(screen).findViewById(R.id.commentsButton).performClick();
        Intent comments = shadowOf(screen).getNextStartedActivity();
        assertEquals(PostActivity.class.getName(), comments.getComponent().getClassName());
        assertEquals(1L, (long) comments.<PhotoReport>getParcelableExtra("post").getId());
    }

    @Test
    public void menuFollowsTheRoleAndADeletedReportIsGone() {
        backend.signIn("petrov");
        PhotoreportActivity other = open(new PhotoReport(1L));
        waitUntil("someone else's report", () -> list(other).getChildCount() == 3);
        // For this login, someone else's report hides the menu icon.
        assertEquals(View.GONE, other.findViewById(R.id.filterIcon).getVisibility());

        PhotoreportActivity own = open(new PhotoReport(7L));
        // Report 7 has two children: the header and one category.
        waitUntil("an own report", () -> list(own).getChildCount() == 2);
        own.findViewById(R.id.filterIcon).performClick();
        // The owner's menu offers edit and delete.
        assertArrayEquals(new CharSequence[]{"Редактировать", "Удалить"}, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems());

        // A different login opens the same report and sees only the delete item.
        backend.signIn("novikova");
        PhotoreportActivity moderated = open(new PhotoReport(1L));
        waitUntil("a report to moderate", () -> list(moderated).getChildCount() == 3);
        moderated.findViewById(R.id.filterIcon).performClick();
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        assertArrayEquals(new CharSequence[]{"Удалить"}, shadowOf(menu).getItems());
        shadowOf(menu).clickOnItem(0);
        // Deleting finishes the activity. The store keeps the row and sets isRemoved on it.
        waitUntil("the deletion", moderated::isFinishing);
        assertTrue(backend.backend().getStore().get("photoReports", 1).get("isRemoved").getAsBoolean());

        PhotoreportActivity removed = open(new PhotoReport(1L));
        // Reopening the removed report shows the error toast, and the progress bar stays visible
        // because nothing loaded.
        waitUntil("the error", () -> "Произошла ошибка".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, removed.findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void repostSendsAPostWithTheReport() {
        backend.signIn("petrov");
        PhotoreportActivity screen = open(new PhotoReport(1L));
        waitUntil("the report", () -> list(screen).getChildCount() == 3);
        header(screen).findViewById(R.id.repostButton).performClick();
        // Repost opens an editor inside the same activity and hides the toolbar.
        waitUntil("the post editor", () -> screen.findViewById(R.id.postTextInput) != null);
        assertEquals(View.GONE, screen.findViewById(R.id.toolbar).getVisibility());

        ((EditText) screen.findViewById(R.id.postTextInput)).setText("Посмотрите нашу витрину");
        screen.findViewById(R.id.createPostButton).performClick();
        // Sending removes the editor view and brings the toolbar back.
        waitUntil("the post sent", () -> screen.findViewById(R.id.postTextInput) == null);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.toolbar).getVisibility());
        List<JsonObject> posts = backend.backend().getStore().all("posts");
        // The last row returned by the store is taken as the post just sent.
        JsonObject sent = posts.get(posts.size() - 1);
        assertEquals("Посмотрите нашу витрину", sent.get("msg").getAsString());
        assertEquals(1, sent.get("photoReportId").getAsLong());
    }

    /**
     * Opens the report screen as its callers do. Its photos come from hosts fixed in the app that
     * don't answer here, so they are kept loading, as a user finds them right after opening it.
     */
    private static PhotoreportActivity open(PhotoReport report) {
        ActivityController<PhotoreportActivity> controller = Robolectric.buildActivity(PhotoreportActivity.class,
                PhotoreportActivity.newInstance(StubBackendRule.context(), report));
        // Glide.with on the started activity gives the request manager bound to it.
        RequestManager photos = Glide.with(controller.create().start().get());
        // Runs the work posted during create and start, then pauses photo requests before the
        // screen resumes and starts loading.
        shadowOf(Looper.getMainLooper()).idle();
        photos.pauseAllRequests();
        // Completes the lifecycle so the activity is resumed and visible, as it is when the user
        // reaches it.
        return controller.postCreate(null).resume().visible().get();
    }

    /**
     * Only likes by user id 2 count, which is the account the tests sign in as before liking.
     */
    private boolean liked(String type, long id) {
        for (JsonObject like : backend.backend().getStore().all("likes")) {
            if (type.equals(like.get("targetType").getAsString()) && like.get("targetId").getAsLong() == id
                    && like.get("userId").getAsLong() == 2) {
                return true;
            }
        }
        return false;
    }

    private static RecyclerView list(PhotoreportActivity screen) {
        return screen.findViewById(R.id.photoreportRecycler);
    }

    private static View header(PhotoreportActivity screen) {
        // Reads child 0, not adapter position 0, so the header must be the first row on screen.
        return list(screen).getChildAt(0);
    }

    private static RecyclerView photos(PhotoreportActivity screen, int category) {
        return list(screen).getChildAt(category).findViewById(R.id.categoryRecyclerView);
    }

    private static String text(View parent, int id) {
        return text(parent.findViewById(id));
    }

    private static String text(PhotoreportActivity screen, int id) {
        return text(screen.findViewById(id));
    }

    private static String text(View view) {
        // Throws ClassCastException if the view is not a TextView.
        return ((TextView) view).getText().toString();
    }
}
